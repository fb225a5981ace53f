/*
 * Reads values from the application's manifest meta-data, turning any type into text with
 * toString; a missing key, no meta-data or an unknown package gives null.
 */
package com.obmetro.sdk.utils.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the meta-data the game sets in its manifest.
 */
public class MetadataHelper {
    public static String get(Context ctx, String key) {
        try {
            Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getOKPlatform(Context ctx) {
        return get(ctx, "OK_PLATFORM");
    }

    public static boolean isOaidEnable(Context ctx) {
        // Only the exact text true turns a feature on; a boolean true also prints as true, while a
        // missing value leaves it off.
        return "true".equals(get(ctx, "OK_OAID_ENABLE"));
    }

    public static boolean isRebateEnable(Context ctx) {
        return "true".equals(get(ctx, "OK_REBATE_ENABLE"));
    }
}
