/*
 * Adapts OkSDK to SdkApi for the okgame platform. Most calls are inherited from OkSDK, and only
 * login and the logout listener are routed to OkSDK methods with other names.
 */
package com.obmetro.common.impl.okgame;

import android.app.Activity;
import android.content.Context;

import com.obmetro.common.api.SdkApi;
import com.obmetro.sdk.OkSDK;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.response.ResponseLoginData;

/**
 * The okgame platform: OkSDK, with the calls it names otherwise.
 */
public class OkGameSdk extends OkSDK implements SdkApi {
    @Override
    public void login(Activity activity, OkCallBackEcho<ResponseLoginData> callback) {
        loginWithUI(activity, callback);
    }

    @Override
    public void setLogoutListener(Context ctx, OkCallBackEcho<Void> callback) {
        registerLogout(ctx, callback);
    }

    @Override
    public boolean hasExitGameDialog(Activity activity) {
        // Always true, so GameActivity's exit button always opens the SDK's exit dialog on this
        // platform.
        return true;
    }
}
