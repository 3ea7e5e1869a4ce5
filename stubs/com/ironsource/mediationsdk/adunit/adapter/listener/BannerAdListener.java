// Stand-in for the ironSource mediation SDK (see README): the host's side of a custom banner.
package com.ironsource.mediationsdk.adunit.adapter.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public interface BannerAdListener {
    void onAdLoadSuccess(View view, FrameLayout.LayoutParams layoutParams);

    void onAdLoadFailed(AdapterErrorType type, int code, String message);

    void onAdOpened();

    void onAdClicked();
}
