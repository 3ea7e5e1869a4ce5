// Stand-in for the TopOn SDK (see README): an interstitial that loads from ATSDK's demand, holds the loaded ad per
// placement, and shows it as a full-screen view over an activity, with a close button.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ATInterstitial {
    private static final Map<String, ATAdInfo> readyAds = new ConcurrentHashMap<>();

    private final String placementId;
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        AdError adError = ATSDK.loadError(placementId);
        if (adError != null) {
            listener.onInterstitialAdLoadFail(adError);
            return;
        }
        readyAds.put(placementId, ATSDK.fill(placementId));
        listener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return readyAds.containsKey(placementId);
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(readyAds.get(placementId));
    }

    // Only a listener set on this object hears the show; a new object for the placement has none until one is set.
    public void show(Activity activity) {
        ATAdInfo adInfo = activity == null ? null : readyAds.remove(placementId);
        if (adInfo == null) {
            if (listener != null) {
                listener.onInterstitialAdVideoError(new AdError("4001", "no ad ready to show"));
            }
            return;
        }
        FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInterstitialAdClicked(adInfo);
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(view -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            if (listener != null) {
                listener.onInterstitialAdClose(adInfo);
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(adView, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) {
            listener.onInterstitialAdShow(adInfo);
        }
    }
}
