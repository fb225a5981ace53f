/*
 * A single shared wrapper over the Unicorn customer-service library: init binds it to the
 * application context, and both the button and a returning service intent open the same service
 * screen.
 */
package com.obmetro.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.qiyukf.unicorn.api.Unicorn;

/**
 * The Qiyu customer service.
 */
public class OkQiyuSdk {
    private static final OkQiyuSdk INSTANCE = new OkQiyuSdk();

    public static OkQiyuSdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Unicorn.init(activity.getApplicationContext());
    }

    public void openService(Activity activity) {
        Unicorn.openServiceActivity(activity, "在线客服");
    }

    /**
     * Opens the service screen when the intent comes from the customer service, else does nothing.
     */
    public void onNewIntent(Intent intent, Activity activity) {
        // A null intent, or one without the service extra, is ignored.
        if (intent != null && intent.hasExtra(Unicorn.EXTRA_FROM_SERVICE)) openService(activity);
    }
}
