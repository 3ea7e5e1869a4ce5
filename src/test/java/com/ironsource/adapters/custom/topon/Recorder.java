/*
 * Test double for the ironSource host: one object serves as the init, banner and interstitial
 * listener, and it appends each callback with its arguments as a string to events, which the tests
 * compare with expected lists. A banner's load success also keeps the view and its layout params,
 * so a test can attach them to an activity and so make the banner show.
 */
package com.ironsource.adapters.custom.topon;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import java.util.ArrayList;
import java.util.List;

/** The host's side of the adapter: records each callback, and prints it too when it has a name. */
class Recorder implements NetworkInitializationListener, BannerAdListener, InterstitialAdListener {
    /**
     * Kept in arrival order; nothing clears it, so one Recorder covers a whole test.
     */
    final List<String> events = new ArrayList<>();
    final String name;
    View bannerView;
    FrameLayout.LayoutParams bannerLayoutParams;

    Recorder(String name) {
        this.name = name;
    }

    /**
     * The newest event, or null before the first.
     */
    String last() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    private void record(String event) {
        events.add(event);
        // A null name, as TopOnAdapterTest uses, keeps the recorder silent.
        if (name != null) {
            System.out.println(name + ": " + event);
        }
    }

    @Override
    public void onInitSuccess() {
        record("onInitSuccess");
    }

    @Override
    public void onAdLoadSuccess(View view, FrameLayout.LayoutParams layoutParams) {
        bannerView = view;
        bannerLayoutParams = layoutParams;
        // Gives for example "onAdLoadSuccess 320x50 gravity 17", where 17 is Gravity.CENTER.
        record("onAdLoadSuccess " + layoutParams.width + "x" + layoutParams.height + " gravity " + layoutParams.gravity);
    }

    @Override
    public void onAdLoadSuccess() {
        record("onAdLoadSuccess");
    }

    @Override
    public void onAdLoadFailed(AdapterErrorType type, int code, String message) {
        record("onAdLoadFailed " + type + " " + code + " " + message);
    }

    @Override
    public void onAdOpened() {
        record("onAdOpened");
    }

    @Override
    public void onAdClicked() {
        record("onAdClicked");
    }

    @Override
    public void onAdClosed() {
        record("onAdClosed");
    }

    @Override
    public void onAdShowFailed(int code, String message) {
        record("onAdShowFailed " + code + " " + message);
    }
}
