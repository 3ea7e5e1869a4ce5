package com.ironsource.adapters.custom.topon;

import android.content.Context;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TopOnUtil {
    // The last impression that ironSource reported, by instance name.
    private static final Map<String, ImpressionData> impressions = Collections.synchronizedMap(new HashMap<>());

    // The auction in which a placement loaded, by placement id and ad type (3 banner, 2 interstitial).
    private static final Map<String, String> loadedAuctions = Collections.synchronizedMap(new HashMap<>());

    private static String markKey(String placementId, int adType) {
        return placementId + "_" + adType;
    }

    public static void cacheImpressionData(ImpressionData impressionData) {
        impressions.put(impressionData.getInstanceName(), impressionData);
    }

    /**
     * Returns the last impression reported for the instance, or null before there is one. Its
     * revenue is the eCPM floor of the load, and its auction id keys the loaded marks.
     */
    public static ImpressionData getImpressionData(String instanceName, String placementId, Object adListener, int adType) {
        return impressions.get(instanceName);
    }

    public static void markLoaded(String placementId, int adType, String auctionId) {
        loadedAuctions.put(markKey(placementId, adType), auctionId);
    }

    public static boolean hasLoaded(String placementId, int adType, String auctionId) {
        String loadedAuctionId = loadedAuctions.get(markKey(placementId, adType));
        return loadedAuctionId != null && loadedAuctionId.equals(auctionId);
    }

    // Clears the loaded mark, so the next load of the placement makes a new request.
    public static void markShown(String placementId, int adType) {
        loadedAuctions.remove(markKey(placementId, adType));
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
