/*
 * Runs the adapter end to end as the ironSource host would and prints each host callback through
 * named Recorders next to the adapter's log, so the flow can be read in the console. The banner
 * loads, shows and is reloaded under an impression floor. The interstitial loads, shows, is
 * clicked and is closed. Last comes the banner's destroy.
 */
package com.ironsource.adapters.custom.topon;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** Does the ironSource host's part: run with mvn -q test -Dtest=TopOnExample */
@RunWith(RobolectricTestRunner.class)
public class TopOnExample {
    @Test
    public void run() {
        // Sends Robolectric's captured android.util.Log output to the console, and debugEnabled
        // makes the adapter write to it.
        ShadowLog.stream = System.out;
        LogUtil.debugEnabled = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextProvider.getInstance().updateActiveActivity(activity);
        // Demand is keyed by placement id, while impressions are keyed by the instance names in
        // the AdData below.
        ATSDK.setDemand("banner-placement", 1.0);
        ATSDK.setDemand("interstitial-placement", 2.0);
        new TopOnCustomAdapter().init(new AdData(Map.of("app_id", "example-app", "app_key", "example-key")), activity, new Recorder("network"));

        AdData bannerData = new AdData(Map.of("instanceName", "topon-banner", "placement_id", "banner-placement"));
        TopOnCustomBanner banner = new TopOnCustomBanner(new NetworkSettings());
        Recorder bannerHost = new Recorder("banner");
        banner.loadAd(bannerData, activity, ISBannerSize.BANNER, bannerHost);
        // Only a successful load hands over a view, and attaching it is what shows the banner.
        if (bannerHost.bannerView != null) {
            activity.addContentView(bannerHost.bannerView, bannerHost.bannerLayoutParams);
        }
        System.out.println("ironSource reports an impression of topon-banner at revenue 1.5");
        // This sets a floor of 1.5 for topon-banner, above the banner placement's 1.0 demand, so
        // the reload that follows prints a floor refusal.
        IronSource.reportImpression(new ImpressionData("auction-1", "topon-banner", 1.5));
        banner.loadAd(bannerData, activity, ISBannerSize.BANNER, bannerHost);

        AdData interstitialData = new AdData(Map.of("instanceName", "topon-interstitial", "placement_id", "interstitial-placement"));
        TopOnCustomInterstitial interstitial = new TopOnCustomInterstitial(new NetworkSettings());
        Recorder interstitialHost = new Recorder("interstitial");
        interstitial.loadAd(interstitialData, activity, interstitialHost);
        System.out.println("interstitial: isAdAvailable " + interstitial.isAdAvailable(interstitialData));
        interstitial.showAd(interstitialData, interstitialHost);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of content is the ad view. A click on it and then on its close button
        // gives onAdClicked and then onAdClosed.
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        adView.getChildAt(0).performClick();
        System.out.println("interstitial: isAdAvailable " + interstitial.isAdAvailable(interstitialData));

        banner.destroyAd(bannerData);
        System.out.println("banner: destroyed, TopOn ad left " + banner.bannerView.checkAdStatus().getATTopAdInfo());
    }
}
