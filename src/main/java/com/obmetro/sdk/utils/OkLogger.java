/*
 * Logs under one tag: debug messages only after setDebug(true), since debug starts false, and
 * errors always.
 */
package com.obmetro.sdk.utils;

import android.util.Log;

public class OkLogger {
    private static final String TAG = "OkSDK";
    private static boolean debug;

    public static void setDebug(boolean debug) {
        OkLogger.debug = debug;
    }

    public static void d(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
