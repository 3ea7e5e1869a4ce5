// Stand-in for the ironSource mediation SDK (see README): the host's side of a network adapter's init.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface NetworkInitializationListener {
    void onInitSuccess();
}
