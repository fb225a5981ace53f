/*
 * A single shared instance whose init passes the game's activity straight to the ad SDK's own
 * init; nothing else starts here.
 */
package com.obmetro.sdk.handler;

import android.app.Activity;

import com.obmetro.sdk.AdSDK;

/**
 * Starts the SDKs that come up with platform init: the ad SDK.
 */
public class SdkInitHandler {
    private static final SdkInitHandler INSTANCE = new SdkInitHandler();

    public static SdkInitHandler getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        AdSDK.getInstance().init(activity);
    }
}
