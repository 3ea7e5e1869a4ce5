// Stand-in for the ironSource mediation SDK (see README): the settings the host creates a custom ad with.
package com.ironsource.mediationsdk.model;

public class NetworkSettings {
}
