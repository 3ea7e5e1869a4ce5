package com.ironsource.adapters.custom.topon;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

public class LogUtil {
    public static final String TAG = "CustomTopOn";

    /**
     * Every log method below writes nothing until this is set to true, and a static boolean starts
     * as false.
     */
    public static boolean debugEnabled;

    public static String describe(AdData adData) {
        return "";
    }

    public static void logError(String str) {
        if (debugEnabled) {
            Log.e(TAG, str);
        }
    }

    public static void logInfo(String str) {
        if (debugEnabled) {
            Log.i(TAG, str);
        }
    }

    public static void logErrorWithTag(String str, String str2) {
        if (debugEnabled) {
            Log.e(str, str2);
        }
    }
}
