// Stand-in for the ironSource mediation SDK (see README): the host's side of a custom interstitial.
package com.ironsource.mediationsdk.adunit.adapter.listener;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public interface InterstitialAdListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(AdapterErrorType type, int code, String message);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdShowFailed(int code, String message);
}
