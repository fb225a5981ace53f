/*
 * Memory copies of the saved account and token, loaded from SharedPreferenceUtil by initAccount;
 * until then both getters return null, and both ignore their context.
 */
package com.obmetro.sdk.utils;

import android.content.Context;

/**
 * The account and token of the last login, saved for the switch-account dialog.
 */
public class AccountHelper {
    private static String sAccount, sToken;

    public static void initAccount(Context ctx) {
        sAccount = SharedPreferenceUtil.get(ctx, "account");
        sToken = SharedPreferenceUtil.get(ctx, "token");
    }

    public static String getAccount(Context ctx) {
        return sAccount;
    }

    public static String getToken(Context ctx) {
        return sToken;
    }

    public static void saveAccount(Context ctx, String account, String token) {
        // Each value goes to memory and preferences together; passing null, as onPay does, removes
        // the saved key.
        SharedPreferenceUtil.put(ctx, "account", sAccount = account);
        SharedPreferenceUtil.put(ctx, "token", sToken = token);
    }
}
