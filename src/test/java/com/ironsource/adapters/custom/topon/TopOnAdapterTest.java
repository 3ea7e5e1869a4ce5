/*
 * Robolectric tests that drive TopOnCustomBanner and TopOnCustomInterstitial as the ironSource
 * host would, with one Recorder as host, and compare its event list with expected strings.
 * ATSDK.setDemand decides whether and at what revenue a placement fills, and
 * IronSource.reportImpression sets the eCPM floor for an instance name. Attaching a banner view to
 * the activity is what makes it show. Timed banner refreshes run only when a test advances the
 * main looper with idle.
 */
package com.ironsource.adapters.custom.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdapterTest {
    /**
     * Expected when the fill's revenue is below the last impression revenue reported for the
     * instance.
     */
    private static final String FLOOR_REFUSED = "onAdLoadFailed ADAPTER_ERROR_TYPE_NO_FILL 1 no meet ecpm floor";
    /**
     * A standard 320x50 banner at Robolectric's default density of 1, where dp equal px.
     */
    private static final String BANNER_LOADED = "onAdLoadSuccess 320x50 gravity 17";
    private static final String NO_FILL = "onAdLoadFailed ADAPTER_ERROR_TYPE_NO_FILL 3001 code: 3001, desc: no fill";

    private final Recorder host = new Recorder(null);
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes this activity the one the interstitial show uses;
        // interstitialShowsOnTheActiveActivityUntilClosed later swaps it.
        ContextProvider.getInstance().updateActiveActivity(activity);
        // Initializes ATSDK with both keys before each test, since without them every load fails
        // with 2001. Its own Recorder keeps onInitSuccess out of host.
        new TopOnCustomAdapter().init(new AdData(Map.of("app_id", "app", "app_key", "key")), activity, new Recorder(null));
    }

    // Each test names its own placements; the placement id is also the instance name.
    private static AdData adData(String placementId) {
        return new AdData(Map.of("instanceName", placementId, "placement_id", placementId));
    }

    private TopOnCustomBanner loadBanner(String placementId, ISBannerSize size) {
        TopOnCustomBanner banner = new TopOnCustomBanner(new NetworkSettings());
        banner.loadAd(adData(placementId), activity, size, host);
        return banner;
    }

    private TopOnCustomInterstitial loadInterstitial(String placementId) {
        TopOnCustomInterstitial interstitial = new TopOnCustomInterstitial(new NetworkSettings());
        interstitial.loadAd(adData(placementId), activity, host);
        return interstitial;
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock and runs whatever comes due, such as the banner view's
        // refresh, which is posted 30 seconds after the view shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void initStartsTopOnWithTheAppKeysAndCachesImpressions() {
        ATSDK.setDemand("init", 1.0);
        // Without app_key ATSDK stays uninitialized, so the next load fails with TopOn's 2001.
        new TopOnCustomAdapter().init(new AdData(Map.of("app_id", "app")), activity, host);
        loadBanner("init", ISBannerSize.BANNER);
        assertEquals("onAdLoadFailed ADAPTER_ERROR_TYPE_NO_FILL 2001 code: 2001, desc: sdk not initialized", host.last());

        new TopOnCustomAdapter().init(new AdData(Map.of("app_id", "app", "app_key", "key")), activity, host);
        assertEquals("onInitSuccess", host.last());
        // Revenue 2.0 for instance init is above the 1.0 demand, so the reload is refused. The
        // refusal shows that the impression listener registered by init is in place.
        IronSource.reportImpression(new ImpressionData("auction-init", "init", 2.0));
        loadBanner("init", ISBannerSize.BANNER);
        assertEquals(FLOOR_REFUSED, host.last());
    }

    @Test
    public void bannerLoadsCenteredAtItsSize() {
        ATSDK.setDemand("banner", 1.0);
        TopOnCustomBanner banner = loadBanner("banner", ISBannerSize.BANNER);
        assertEquals(List.of(BANNER_LOADED), host.events);
        assertSame(banner.bannerView, host.bannerView);
    }

    @Test
    public void bannerEventsReachTheHost() {
        ATSDK.setDemand("events", 1.0);
        loadBanner("events", ISBannerSize.BANNER);
        // Attaching the view shows it, which gives onAdOpened and starts the 30-second refresh.
        activity.addContentView(host.bannerView, host.bannerLayoutParams);
        host.bannerView.performClick();
        // The first refresh fills again and reaches the host as a second onAdOpened.
        idle(30);
        ATSDK.setDemand("events", null);
        // With demand removed the next refresh fails, and its 3001 reaches the host as a load
        // failure. No further refresh is posted after a failure.
        idle(30);
        assertEquals(List.of(BANNER_LOADED, "onAdOpened", "onAdClicked", "onAdOpened", NO_FILL), host.events);
    }

    @Test
    public void destroyAdDestroysTheTopOnView() {
        ATSDK.setDemand("destroy", 1.0);
        TopOnCustomBanner banner = loadBanner("destroy", ISBannerSize.BANNER);
        activity.addContentView(host.bannerView, host.bannerLayoutParams);
        // The view is destroyed while attached. The 90 seconds span three refresh intervals, and
        // the event list shows that none of them ran.
        banner.destroyAd(adData("destroy"));
        idle(90);
        assertNull(banner.bannerView.checkAdStatus().getATTopAdInfo());
        assertEquals(List.of(BANNER_LOADED, "onAdOpened"), host.events);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerSizesFollowTheTableInPixels() {
        ATSDK.setDemand("sizes", 1.0);
        // At xhdpi (density 2) each dp size doubles: LARGE 320x90 gives 640x180, and RECTANGLE
        // 300x250 gives 600x500. SMART on this narrow screen is 320x50 and gives 640x100. The
        // custom 200x100 gives 400x200.
        for (ISBannerSize size : new ISBannerSize[] {ISBannerSize.LARGE, ISBannerSize.RECTANGLE, ISBannerSize.SMART, new ISBannerSize(200, 100)}) {
            loadBanner("sizes", size);
        }
        assertEquals(List.of("onAdLoadSuccess 640x180 gravity 17", "onAdLoadSuccess 600x500 gravity 17",
                "onAdLoadSuccess 640x100 gravity 17", "onAdLoadSuccess 400x200 gravity 17"), host.events);
    }

    @Test
    @Config(qualifiers = "w1024dp")
    public void smartBannerIsALeaderboardOnAWideScreen() {
        ATSDK.setDemand("smart", 1.0);
        // On a 1024dp-wide screen SMART becomes a 728x90 leaderboard, still at density 1.
        loadBanner("smart", ISBannerSize.SMART);
        assertEquals("onAdLoadSuccess 728x90 gravity 17", host.last());
    }

    @Test
    public void emptyPlacementFailsInternalAndTopOnFailuresAreHandedOn() {
        String empty = "onAdLoadFailed ADAPTER_ERROR_TYPE_INTERNAL 0 placementId is empty";
        // A missing placement_id and, next, an empty one both give the adapter's own INTERNAL
        // error with code 0.
        new TopOnCustomBanner(new NetworkSettings()).loadAd(new AdData(Map.of("instanceName", "x")), activity, ISBannerSize.BANNER, host);
        new TopOnCustomInterstitial(new NetworkSettings()).loadAd(new AdData(Map.of("placement_id", "")), activity, host);
        // no-demand has no setDemand, so TopOn's 3001 no-fill is handed on for both ad types.
        loadBanner("no-demand", ISBannerSize.BANNER);
        loadInterstitial("no-demand");
        assertEquals(List.of(empty, empty, NO_FILL, NO_FILL), host.events);
    }

    @Test
    public void floorRefusesALowerBidAndPassesAnEqualOne() {
        ATSDK.setDemand("floor", 1.0);
        // Banner and interstitial share the instance name floor, so one impression sets the floor
        // for both, and 1.0 demand against a 1.5 floor is refused.
        IronSource.reportImpression(new ImpressionData("auction-high", "floor", 1.5));
        loadBanner("floor", ISBannerSize.BANNER);
        TopOnCustomInterstitial refused = loadInterstitial("floor");
        assertFalse(refused.isAdAvailable(adData("floor")));
        // A floor equal to the bid passes, so only revenue strictly below the floor is refused.
        IronSource.reportImpression(new ImpressionData("auction-equal", "floor", 1.0));
        loadBanner("floor", ISBannerSize.BANNER);
        loadInterstitial("floor");
        assertEquals(List.of(FLOOR_REFUSED, FLOOR_REFUSED, BANNER_LOADED, "onAdLoadSuccess"), host.events);
    }

    @Test
    public void loadInAnAuctionAlreadyLoadedMakesNoRequestUntilShown() {
        ATSDK.setDemand("shortcut", 1.0);
        // This sets a floor of 0.5 in auction auction-shortcut. The first load at 1.0 passes and
        // marks the placement as loaded in that auction.
        IronSource.reportImpression(new ImpressionData("auction-shortcut", "shortcut", 0.5));
        TopOnCustomInterstitial interstitial = loadInterstitial("shortcut");
        // A new request would now be refused; the ad loaded in this auction passes.
        ATSDK.setDemand("shortcut", 0.1);
        interstitial.loadAd(adData("shortcut"), activity, host);
        assertEquals(List.of("onAdLoadSuccess", "onAdLoadSuccess"), host.events);
        interstitial.showAd(adData("shortcut"), host);
        // Showing cleared the mark, so this load makes a new request at 0.1, which is below the
        // 0.5 floor.
        interstitial.loadAd(adData("shortcut"), activity, host);
        assertEquals(FLOOR_REFUSED, host.last());

        // A banner takes the same shortcut, and its show clears the mark too.
        ATSDK.setDemand("shortcut", 1.0);
        TopOnCustomBanner banner = loadBanner("shortcut", ISBannerSize.BANNER);
        View loaded = host.bannerView;
        ATSDK.setDemand("shortcut", 0.1);
        banner.loadAd(adData("shortcut"), activity, ISBannerSize.BANNER, host);
        assertEquals(BANNER_LOADED, host.last());
        activity.addContentView(loaded, host.bannerLayoutParams);
        // Demand goes back to 1.0, so the fresh request made after the show passes the 0.5 floor.
        ATSDK.setDemand("shortcut", 1.0);
        banner.loadAd(adData("shortcut"), activity, ISBannerSize.BANNER, host);
        assertEquals(BANNER_LOADED, host.last());
    }

    @Test
    public void interstitialLoadsAndIsAvailable() {
        ATSDK.setDemand("interstitial", 1.0);
        TopOnCustomInterstitial interstitial = loadInterstitial("interstitial");
        assertEquals(List.of("onAdLoadSuccess"), host.events);
        assertTrue(interstitial.isAdAvailable(adData("interstitial")));
    }

    @Test
    public void interstitialShowsOnTheActiveActivityUntilClosed() {
        ATSDK.setDemand("show", 1.0);
        TopOnCustomInterstitial interstitial = loadInterstitial("show");
        // A second activity is made active after the load. This shows that the ad goes to whatever
        // activity is active at show time, not to the one passed to loadAd.
        Activity active = Robolectric.buildActivity(Activity.class).setup().get();
        ContextProvider.getInstance().updateActiveActivity(active);
        interstitial.showAd(adData("show"), host);
        assertFalse(interstitial.isAdAvailable(adData("show")));
        ViewGroup content = active.findViewById(android.R.id.content);
        // The ad view is the last child that the show added to content; its child 0 is the close
        // button.
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        adView.getChildAt(0).performClick();
        assertNull(interstitial.adListener);
        assertEquals(List.of("onAdLoadSuccess", "onAdOpened", "onAdClicked", "onAdClosed"), host.events);
    }

    @Test
    public void showWithoutAnActivityFailsWith1000() {
        ATSDK.setDemand("no-activity", 1.0);
        TopOnCustomInterstitial interstitial = loadInterstitial("no-activity");
        // With no active activity the TopOn show fails with 4001, and the host gets code 1000 with
        // TopOn's full error text.
        ContextProvider.getInstance().updateActiveActivity(null);
        interstitial.showAd(adData("no-activity"), host);
        assertEquals("onAdShowFailed 1000 code: 4001, desc: no ad ready to show", host.last());
    }

    @Test
    public void logsOnlyWhenDebugIsEnabled() {
        // An empty placement id still goes through loadAd, yet with debug off nothing is logged
        // under LogUtil.TAG.
        loadBanner("", ISBannerSize.BANNER);
        assertTrue(ShadowLog.getLogsForTag(LogUtil.TAG).isEmpty());
        LogUtil.debugEnabled = true;
        // The finally block resets the static flag, so a failing load cannot leave logging on for
        // later tests.
        try {
            loadBanner("logged", ISBannerSize.BANNER);
        } finally {
            LogUtil.debugEnabled = false;
        }
        assertEquals("TopOnCustomBanner loadAd --  [instanceName: logged, placement_id: logged]",
                ShadowLog.getLogsForTag(LogUtil.TAG).get(1).msg);
    }
}
