/*
 * Ad statistics for both attribution SDKs, held in one shared instance. init starts the Gism
 * wrapper before the TurboAgent wrapper, and every event and user id is then sent to both with the
 * same string, the Gism one first. Pay events carry the price in the event name.
 */
package com.obmetro.common.plugin.adstatistics;

import android.content.Context;

/**
 * Ad statistics: each call goes to the UC and the Kuaishou SDKs.
 */
public class CommonOkAdSdk {
    private static final CommonOkAdSdk INSTANCE = new CommonOkAdSdk();
    private final OkUcActionSDK uc = new OkUcActionSDK();
    private final OkKSActionSDK ks = new OkKSActionSDK();

    public static CommonOkAdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        uc.init(ctx);
        ks.init(ctx);
    }

    public void activateApp(Context ctx) {
        onEvent("activate");
    }

    public void registerEvent(Context ctx) {
        onEvent("register");
    }

    public void payEvent(Context ctx, int price) {
        // Price goes into the event name: a price of 600 sends "pay:600".
        onEvent("pay:" + price);
    }

    public void startApp(Context ctx) {
        onEvent("startApp");
    }

    public void onResume(Context ctx) {
        onEvent("resume");
    }

    public void onPause(Context ctx) {
        onEvent("pause");
    }

    public void setUserUniqueID(String uid) {
        uc.setUserUniqueID(uid);
        ks.setUserUniqueID(uid);
    }

    private void onEvent(String event) {
        uc.onEvent(event);
        ks.onEvent(event);
    }
}
