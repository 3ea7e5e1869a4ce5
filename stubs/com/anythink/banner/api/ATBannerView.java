// Stand-in for the TopOn SDK (see README): a banner view that loads from ATSDK's demand, holds the loaded ad per
// placement until a view shows it, shows once it is on a window and refreshes itself on the main looper.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ATBannerView extends FrameLayout {
    public static final long REFRESH_INTERVAL_MILLIS = 30_000;

    private static final Map<String, ATAdInfo> readyAds = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::refresh;
    private String placementId;
    private ATBannerExListener listener;
    private ATAdInfo adInfo;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (adInfo != null) {
                listener.onBannerClicked(adInfo);
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    /** Takes key_width and key_height, the size in px. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        setMinimumWidth((Integer) localExtra.get("key_width"));
        setMinimumHeight((Integer) localExtra.get("key_height"));
    }

    /**
     * This stub's loadAd fills or fails at once from ATSDK's demand and calls the listener before
     * it returns, while the TopOn SDK requests the ad over the network and calls back later.
     */
    public void loadAd() {
        AdError adError = ATSDK.loadError(placementId);
        if (adError != null) {
            listener.onBannerFailed(adError);
            return;
        }
        adInfo = ATSDK.fill(placementId);
        readyAds.put(placementId, adInfo);
        listener.onBannerLoaded();
    }

    /** The placement's loaded ad that no view has shown yet. */
    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(placementId == null ? null : readyAds.get(placementId));
    }

    public void destroy() {
        handler.removeCallbacks(refresh);
        if (adInfo != null) {
            readyAds.remove(placementId, adInfo);
        }
        adInfo = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adInfo != null) {
            readyAds.remove(placementId, adInfo);
            listener.onBannerShow(adInfo);
            handler.postDelayed(refresh, REFRESH_INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(refresh);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        AdError adError = ATSDK.loadError(placementId);
        if (adError != null) {
            listener.onBannerAutoRefreshFail(adError);
            return;
        }
        adInfo = ATSDK.fill(placementId);
        listener.onBannerAutoRefreshed(adInfo);
        handler.postDelayed(refresh, REFRESH_INTERVAL_MILLIS);
    }
}
