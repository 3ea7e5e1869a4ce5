/*
 * Gates the adapter's Android logging behind the static debugEnabled flag and formats the AdData
 * settings that log lines append. Each log method drops the message when the flag is false.
 */
package com.ironsource.adapters.custom.topon;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import java.util.StringJoiner;

public class LogUtil {
    public static final String TAG = "CustomTopOn";

    /**
     * A static boolean defaults to false, so nothing is logged until a caller sets this flag.
     */
    public static boolean debugEnabled;

    // The settings that the adapter reads, for the log lines that append it.
    public static String describe(AdData adData) {
        StringJoiner description = new StringJoiner(", ", " [", "]");
        for (String key : new String[] {"instanceName", "placement_id", "app_id"}) {
            String value = adData.getString(key);
            // Keys absent from adData are skipped; if none are present, the result is just " []".
            if (value != null) {
                description.add(key + ": " + value);
            }
        }
        return description.toString();
    }

    public static void logError(String message) {
        if (debugEnabled) {
            Log.e(TAG, message);
        }
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            Log.i(TAG, message);
        }
    }

    public static void logErrorWithTag(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }
}
