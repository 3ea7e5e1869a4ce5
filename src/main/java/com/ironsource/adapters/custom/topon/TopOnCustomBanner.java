/*
 * Wraps a TopOn ATBannerView as a mediation BaseBanner. loadAd reads the placement id and looks up
 * cached impression data through TopOnUtil with code 3. It then either reuses an ad already marked
 * loaded for that auction, or sets up the view's listener and pixel size and starts a TopOn load.
 * Both the reuse path and the TopOn loaded callback go through checkPrice. checkPrice compares the
 * top TopOn ad's publisher revenue with the cached impression revenue, then reports success with a
 * centered layout or a no-fill failure. Loaded and shown markers per placement live in TopOnUtil,
 * and destroyAd releases the view.
 */
package com.ironsource.adapters.custom.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.BaseBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.HashMap;
import java.util.Map;

public class TopOnCustomBanner extends BaseBanner<TopOnCustomAdapter> {

    /**
     * Replaced on every loadAd that passes the placement check; checkPrice reads its top ad and
     * destroyAd releases it.
     */
    public ATBannerView bannerView;

    public String placementId;

    /**
     * Pixel width and height are set only on the full load path in loadAd; checkPrice turns them
     * into the layout params given to the listener.
     */
    public int width;

    public int height;

    public String instanceName;

    /**
     * Reset to empty on each load and replaced by the cached auction id when the cached revenue is
     * positive; onBannerLoaded records the placement as loaded under this id.
     */
    public String auctionId;

    public static String simpleName = TopOnCustomBanner.class.getSimpleName();

    public TopOnCustomBanner(NetworkSettings networkSettings) {
        super(networkSettings);
        LogUtil.logError(simpleName + " call constructor method");
    }

    public static String getTagName() {
        return simpleName;
    }

    public static String getInstanceName(TopOnCustomBanner topOnCustomBanner) {
        return topOnCustomBanner.instanceName;
    }

    // Reports the banner as loaded only if the top TopOn ad pays at least the given impression revenue.
    private void checkPrice(ImpressionData impressionData, BannerAdListener bannerAdListener) {
        ATAdInfo aTAdInfo = this.bannerView.checkAdStatus().getATTopAdInfo();
        // A missing top ad counts as zero revenue and missing impression data as a zero floor, so
        // with both absent 0 >= 0 passes. A top ad of 1.2 against a floor of 1.5 fails with
        // no-fill code 1.
        double publisherRevenue = aTAdInfo != null ? aTAdInfo.getPublisherRevenue().doubleValue() : 0.0d;
        double impressionRevenue = impressionData != null ? impressionData.getRevenue().doubleValue() : 0.0d;
        if (publisherRevenue >= impressionRevenue) {
            LogUtil.logError(simpleName + " instanceName: " + this.instanceName + ", check price, meet ecpm floor -- \n");
            if (bannerAdListener != null) {
                // The ad view is centered in a box of the pixel size computed in loadAd.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
                layoutParams.gravity = Gravity.CENTER;
                bannerAdListener.onAdLoadSuccess(this.bannerView, layoutParams);
            }
        } else {
            LogUtil.logError(simpleName + " instanceName: " + this.instanceName + ", check price, no meet ecpm floor -- \n");
            if (bannerAdListener != null) {
                bannerAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 1, "no meet ecpm floor");
            }
        }
    }

    public static String getPlacementId(TopOnCustomBanner topOnCustomBanner) {
        return topOnCustomBanner.placementId;
    }

    public static String getAuctionId(TopOnCustomBanner topOnCustomBanner) {
        return topOnCustomBanner.auctionId;
    }

    /**
     * Entry point that the load listener in loadAd calls to run checkPrice on this instance.
     */
    public static void checkBannerPrice(TopOnCustomBanner topOnCustomBanner, ImpressionData impressionData, BannerAdListener bannerAdListener) {
        topOnCustomBanner.checkPrice(impressionData, bannerAdListener);
    }

    @Override
    public void destroyAd(AdData adData) {
        // The thread check only feeds the log line; destroy runs on whichever thread called.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        LogUtil.logError(simpleName + " destroyAd -- " + LogUtil.describe(adData) + ", in main thread: " + isMainThread);
        ATBannerView aTBannerView = this.bannerView;
        // Null if no loadAd has passed the placement check yet, in which case nothing is
        // destroyed.
        if (aTBannerView != null) {
            aTBannerView.destroy();
        }
    }

    @Override
    public void loadAd(AdData adData, Activity activity, ISBannerSize iSBannerSize, BannerAdListener bannerAdListener) {
        LogUtil.logError(simpleName + " loadAd -- " + LogUtil.describe(adData));
        this.placementId = adData.getString("placement_id");
        // An empty or missing placement fails at once with internal error code 0, before any field
        // other than placementId changes.
        if (TextUtils.isEmpty(this.placementId)) {
            if (bannerAdListener != null) {
                bannerAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 0, "placementId is empty");
            }
            return;
        }
        // Cleared before the lookup, so onBannerLoaded never records an auction id left over from
        // an earlier load.
        this.auctionId = "";
        this.instanceName = adData.getString("instanceName");
        this.bannerView = new ATBannerView(activity);
        // Banner calls in this class use code 3 for every TopOnUtil lookup and marker.
        ImpressionData cachedImpressionData = TopOnUtil.getImpressionData(this.instanceName, this.placementId, bannerAdListener, 3);
        // Only a cached entry with positive revenue sets the auction id and may take the reuse
        // path. Otherwise the later price check uses this entry's revenue as the floor, or zero
        // when the entry is null.
        if (cachedImpressionData != null && cachedImpressionData.getRevenue() > 0.0d) {
            String cachedAuctionId = cachedImpressionData.getAuctionId();
            this.auctionId = cachedAuctionId;
            // If this placement and auction were already marked loaded, the view gets only its
            // placement, so the price check sees the ad TopOn holds for it, and the method returns
            // before the listener, size or loadAd is set up, so no new request is made.
            if (TopOnUtil.hasLoaded(this.placementId, 3, cachedAuctionId)) {
                LogUtil.logInfo(simpleName + " instanceName: " + this.instanceName + ", hasLoaded -- check price");
                this.bannerView.setPlacementId(this.placementId);
                checkPrice(cachedImpressionData, bannerAdListener);
                return;
            }
        }
        this.bannerView.setPlacementId(this.placementId);
        // The listener captures this call's cachedImpressionData and bannerAdListener, so each
        // callback reports against this load's floor and listener.
        this.bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onDeeplinkCallback(boolean isRefresh, ATAdInfo aTAdInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // Auto-refresh failures are reported as no-fill load failures; the TopOn error
                // code must be a numeric string, or parseInt throws.
                LogUtil.logInfo(TopOnCustomBanner.getTagName() + "onBannerAutoRefreshFail, instanceName: " + TopOnCustomBanner.getInstanceName(TopOnCustomBanner.this) + ", " + adError.getFullErrorInfo());
                if (bannerAdListener != null) {
                    bannerAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo aTAdInfo) {
                // A refreshed banner is treated like onBannerShow: the placement is marked shown
                // and the listener is told the ad opened.
                TopOnUtil.markShown(TopOnCustomBanner.getPlacementId(TopOnCustomBanner.this), 3);
                if (bannerAdListener != null) {
                    bannerAdListener.onAdOpened();
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo aTAdInfo) {
                if (bannerAdListener != null) {
                    bannerAdListener.onAdClicked();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtil.logInfo(TopOnCustomBanner.getTagName() + " onBannerFailed, instanceName: " + TopOnCustomBanner.getInstanceName(TopOnCustomBanner.this) + ", " + adError.getFullErrorInfo());
                if (bannerAdListener != null) {
                    bannerAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }
            }

            @Override
            public void onBannerLoaded() {
                LogUtil.logInfo(TopOnCustomBanner.getTagName() + " onBannerLoaded, instanceName: " + TopOnCustomBanner.getInstanceName(TopOnCustomBanner.this) + ", loaded -- check price");
                // Marks the placement loaded under this load's auction id, so a later loadAd with
                // the same cached auction skips the request and goes straight to checkPrice.
                TopOnUtil.markLoaded(TopOnCustomBanner.getPlacementId(TopOnCustomBanner.this), 3, TopOnCustomBanner.getAuctionId(TopOnCustomBanner.this));
                TopOnCustomBanner.checkBannerPrice(TopOnCustomBanner.this, cachedImpressionData, bannerAdListener);
            }

            @Override
            public void onBannerShow(ATAdInfo aTAdInfo) {
                TopOnUtil.markShown(TopOnCustomBanner.getPlacementId(TopOnCustomBanner.this), 3);
                if (bannerAdListener != null) {
                    bannerAdListener.onAdOpened();
                }
            }
        });
        // Custom sizes convert their own dp width and height. LARGE is 320x90 dp and RECTANGLE is
        // 300x250. SMART uses 728x90 when the screen's pixel width exceeds the 720 dp converted
        // value, and 320x50 otherwise. Any other size falls back to 320x50.
        if (TextUtils.equals(iSBannerSize.getDescription(), "CUSTOM")) {
            this.width = TopOnUtil.dpToPx(activity, iSBannerSize.getWidth());
            this.height = TopOnUtil.dpToPx(activity, iSBannerSize.getHeight());
        } else if (iSBannerSize == ISBannerSize.LARGE) {
            this.width = TopOnUtil.dpToPx(activity, 320.0f);
            this.height = TopOnUtil.dpToPx(activity, 90.0f);
        } else if (iSBannerSize == ISBannerSize.RECTANGLE) {
            this.width = TopOnUtil.dpToPx(activity, 300.0f);
            this.height = TopOnUtil.dpToPx(activity, 250.0f);
        } else if (iSBannerSize == ISBannerSize.SMART) {
            if (activity.getResources().getDisplayMetrics().widthPixels > TopOnUtil.dpToPx(activity, 720.0f)) {
                this.width = TopOnUtil.dpToPx(activity, 728.0f);
                this.height = TopOnUtil.dpToPx(activity, 90.0f);
            } else {
                this.width = TopOnUtil.dpToPx(activity, 320.0f);
                this.height = TopOnUtil.dpToPx(activity, 50.0f);
            }
        } else {
            this.width = TopOnUtil.dpToPx(activity, 320.0f);
            this.height = TopOnUtil.dpToPx(activity, 50.0f);
        }
        // The pixel sizes are handed to TopOn under key_width and key_height before loadAd starts
        // the request.
        Map<String, Object> map = new HashMap<>(4);
        map.put("key_width", Integer.valueOf(this.width));
        map.put("key_height", Integer.valueOf(this.height));
        this.bannerView.setLocalExtra(map);
        this.bannerView.loadAd();
    }
}
