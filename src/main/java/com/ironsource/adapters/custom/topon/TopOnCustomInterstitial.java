/*
 * Adapts a TopOn ATInterstitial to the mediation BaseInterstitial flow, using code 2 for TopOnUtil
 * lookups and markers. loadAd either reuses an ad already marked loaded for the cached auction, or
 * registers a listener and loads. Both routes call checkPrice, which sets meetsEcpmFloor and
 * reports success or no-fill to the load listener. isAdAvailable needs that flag plus a ready
 * TopOn ad. showAd clears the flag, marks the placement shown and stores the show listener in
 * adListener. The click, show, close and video-error callbacks report to adListener until a close
 * clears it.
 */
package com.ironsource.adapters.custom.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.model.NetworkSettings;

public class TopOnCustomInterstitial extends BaseInterstitial<TopOnCustomAdapter> {
    /**
     * Set only by showAd; the load callbacks report to the listener passed to loadAd instead.
     */
    public InterstitialAdListener adListener;
    public ATInterstitial interstitialAd;
    public String instanceName;
    /**
     * True only between a passed price check and the next showAd or failed check, and
     * isAdAvailable depends on it.
     */
    public boolean meetsEcpmFloor;
    public String placementId;
    public String auctionId;

    public static String simpleName = TopOnCustomInterstitial.class.getSimpleName();

    public static String getTagName() {
        return simpleName;
    }

    public static String getPlacementId(TopOnCustomInterstitial topOnCustomInterstitial) {
        return topOnCustomInterstitial.placementId;
    }

    public static String getAuctionId(TopOnCustomInterstitial topOnCustomInterstitial) {
        return topOnCustomInterstitial.auctionId;
    }

    public static InterstitialAdListener getAdListener(TopOnCustomInterstitial topOnCustomInterstitial) {
        return topOnCustomInterstitial.adListener;
    }

    /**
     * Returns the new value; the close callback passes null here to drop the show listener.
     */
    public static InterstitialAdListener replaceAdListener(TopOnCustomInterstitial topOnCustomInterstitial, InterstitialAdListener interstitialAdListener) {
        topOnCustomInterstitial.adListener = interstitialAdListener;
        return topOnCustomInterstitial.adListener;
    }

    public static String getInstanceName(TopOnCustomInterstitial topOnCustomInterstitial) {
        return topOnCustomInterstitial.instanceName;
    }

    // Reports the ad as loaded only if the top TopOn ad pays at least the given impression revenue.
    private void checkPrice(ImpressionData impressionData, InterstitialAdListener interstitialAdListener) {
        ATAdInfo aTTopAdInfo = interstitialAd.checkAdStatus().getATTopAdInfo();
        // A missing top ad counts as zero and missing impression data as a zero floor. For
        // example, a top ad of 0.8 against a floor of 0.5 passes and sets meetsEcpmFloor.
        double publisherRevenue = (aTTopAdInfo != null) ? aTTopAdInfo.getPublisherRevenue().doubleValue() : 0;
        double impressionRevenue = (impressionData != null) ? impressionData.getRevenue().doubleValue() : 0;

        if (publisherRevenue >= impressionRevenue) {
            LogUtil.logError(simpleName + " instanceName: " + instanceName + ", check price, meet ecpm floor -- \n");
            meetsEcpmFloor = true;
            if (interstitialAdListener != null) {
                interstitialAdListener.onAdLoadSuccess();
            }
        } else {
            LogUtil.logError(simpleName + " instanceName: " + instanceName + ", check price, no meet ecpm floor -- \n");
            meetsEcpmFloor = false;
            if (interstitialAdListener != null) {
                interstitialAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 1, "no meet ecpm floor");
            }
        }
    }

    public static void checkInterstitialPrice(TopOnCustomInterstitial topOnCustomInterstitial, ImpressionData impressionData, InterstitialAdListener interstitialAdListener) {
        topOnCustomInterstitial.checkPrice(impressionData, interstitialAdListener);
    }

    public TopOnCustomInterstitial(NetworkSettings networkSettings) {
        super(networkSettings);
        LogUtil.logError(simpleName + " call constructor method");
    }

    @Override
    public boolean isAdAvailable(AdData adData) {
        // Stays false after showAd until checkPrice passes again, even if TopOn still reports the
        // ad as ready.
        boolean isAvailable = meetsEcpmFloor && interstitialAd != null && interstitialAd.isAdReady();
        LogUtil.logError(simpleName + " isAdAvailable -- " + isAvailable + LogUtil.describe(adData));
        return isAvailable;
    }

    @Override
    public void loadAd(AdData adData, Activity activity, InterstitialAdListener interstitialAdListener) {
        LogUtil.logError(simpleName + " loadAd -- " + LogUtil.describe(adData));
        placementId = adData.getString("placement_id");

        if (TextUtils.isEmpty(placementId)) {
            if (interstitialAdListener != null) {
                interstitialAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 0, "placementId is empty");
            }
            return;
        }

        auctionId = "";
        instanceName = adData.getString("instanceName");

        // Built from the application context, while load later receives the activity itself.
        interstitialAd = new ATInterstitial(activity.getApplicationContext(), placementId);
        ImpressionData impressionData = TopOnUtil.getImpressionData(instanceName, placementId, interstitialAdListener, 2);

        if (impressionData != null && impressionData.getRevenue() > 0) {
            auctionId = impressionData.getAuctionId();
            // When this auction is already marked loaded, checkPrice runs on the new object and
            // the method returns without registering a TopOn listener or calling load.
            if (TopOnUtil.hasLoaded(placementId, 2, auctionId)) {
                LogUtil.logInfo(simpleName + " instanceName: " + instanceName + ", hasLoaded -- check price");
                checkPrice(impressionData, interstitialAdListener);
                return;
            }
        }

        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo aTAdInfo) {
                // A close reports only when a show listener is set, then clears it, so later
                // callbacks have no target until the next showAd.
                if (adListener != null) {
                    adListener.onAdClosed();
                    replaceAdListener(TopOnCustomInterstitial.this, null);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtil.logInfo(TopOnCustomInterstitial.getTagName() + " onInterstitialAdLoadFail, instanceName: " + getInstanceName(TopOnCustomInterstitial.this) + ", " + adError.getFullErrorInfo());
                // Load failures go to the loadAd listener as no-fill; the TopOn error code must be
                // numeric, or parseInt throws.
                if (interstitialAdListener != null) {
                    interstitialAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.logInfo(TopOnCustomInterstitial.getTagName() + " onInterstitialAdLoaded, instanceName: " + getInstanceName(TopOnCustomInterstitial.this) + ", loaded -- check price");
                // Records the placement as loaded under this load's auction id, so a later loadAd
                // with the same cached auction takes the reuse path.
                TopOnUtil.markLoaded(getPlacementId(TopOnCustomInterstitial.this), 2, getAuctionId(TopOnCustomInterstitial.this));
                checkInterstitialPrice(TopOnCustomInterstitial.this, impressionData, interstitialAdListener);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo aTAdInfo) {
                TopOnUtil.markShown(getPlacementId(TopOnCustomInterstitial.this), 2);
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                if (adListener != null) {
                    // Playback video errors are reported as show failures with the fixed code
                    // 1000.
                    adListener.onAdShowFailed(1000, adError.getFullErrorInfo());
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean result) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            }
        });

        interstitialAd.load(activity);
    }

    @Override
    public void showAd(AdData adData, InterstitialAdListener interstitialAdListener) {
        LogUtil.logError(simpleName + " showAd -- instanceName: " + instanceName + LogUtil.describe(adData));
        // The flag is cleared and the placement marked shown even when interstitialAd is null and
        // nothing is shown, so isAdAvailable returns false afterwards.
        meetsEcpmFloor = false;
        TopOnUtil.markShown(placementId, 2);

        if (interstitialAd != null) {
            adListener = interstitialAdListener;
            // Shown on the activity that ContextProvider reports as currently active, since showAd
            // receives no activity.
            interstitialAd.show(ContextProvider.getInstance().getCurrentActiveActivity());
        }
    }
}
