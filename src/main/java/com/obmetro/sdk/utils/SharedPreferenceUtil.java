/*
 * Every key lives in one private preferences file; get returns null for an absent key, and put
 * uses apply, so the value reads back at once while the disk write happens later.
 */
package com.obmetro.sdk.utils;

import android.content.Context;

public class SharedPreferenceUtil {
    private static boolean sInit;

    /**
     * True only on the first call in this process, when the saved account is still to be loaded.
     */
    public static boolean init(Context ctx) {
        // sInit lives in process memory, so a new process answers true again.
        if (sInit) return false;
        return sInit = true;
    }

    public static String get(Context ctx, String key) {
        return ctx.getSharedPreferences("ok_sdk", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void put(Context ctx, String key, String value) {
        ctx.getSharedPreferences("ok_sdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Null until saveOaId has stored a value.
     */
    public static String getOaId(Context ctx) {
        return get(ctx, "oaid");
    }

    public static void saveOaId(Context ctx, String oaid) {
        put(ctx, "oaid", oaid);
    }

    /**
     * Marks that this install has opened login; ActivateLoginFlagHandler reads it.
     */
    public static void saveLoginFlag(Context ctx) {
        put(ctx, "login_flag", "1");
    }
}
