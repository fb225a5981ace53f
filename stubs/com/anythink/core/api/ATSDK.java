/*
 * Only init's flag matters here; its ids are ignored, and the version is fixed.
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TopOn ad SDK (closed, not served by a registry): ads load only after init.
 */
public class ATSDK {
    static boolean initialized;
    private static boolean debug;

    public static void setNetworkLogDebug(boolean debug) {
        ATSDK.debug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context ctx) {
        if (debug) Log.d("ATSDK", "integration of " + ctx.getPackageName() + ": stand-in");
    }

    public static void init(Context ctx, String appId, String appKey) {
        initialized = true;
    }
}
