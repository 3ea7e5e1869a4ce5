// Stand-in for the TopOn SDK (see README): its start, and the demand that this stand-in serves in place of a network.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ATSDK {
    private static final Map<String, Double> demand = new ConcurrentHashMap<>();
    private static boolean initialized;

    public static void init(Context context, String appId, String appKey) {
        initialized = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    /** Sets the publisher revenue at which the placement fills; null takes its demand away. */
    public static void setDemand(String placementId, Double publisherRevenue) {
        if (publisherRevenue == null) {
            demand.remove(placementId);
        } else {
            demand.put(placementId, publisherRevenue);
        }
    }

    /** Why a load of the placement fails now, or null when it fills. */
    public static AdError loadError(String placementId) {
        if (!initialized) {
            return new AdError("2001", "sdk not initialized");
        }
        return placementId != null && demand.containsKey(placementId) ? null : new AdError("3001", "no fill");
    }

    /** The ad that a load of the placement gets; call after loadError said it fills. */
    public static ATAdInfo fill(String placementId) {
        return new ATAdInfo(demand.get(placementId));
    }
}
