/*
 * One shared slot for the game's activity, null until setActivity; RoleDataUploader,
 * LoginModel.onPay and OkUserInfoDbHelper read it instead of taking one.
 */
package com.obmetro.sdk.utils.helper;

import android.app.Activity;

/**
 * The game's activity, kept for calls that are not handed one.
 */
public class Holder {
    private static final Holder INSTANCE = new Holder();
    private Activity activity;

    public static Holder getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
