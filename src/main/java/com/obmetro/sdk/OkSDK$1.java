package com.obmetro.sdk;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.dialog.OkLoginDialog;
import com.obmetro.sdk.entity.response.ResponseLoginData;

/**
 * Switch-account result: success goes to the game's callback, and switching (onFail) opens the
 * login dialog for the same callback.
 */
class OkSDK$1 implements OkCallBackEcho<ResponseLoginData> {
    final OkSDK sdk;
    final Activity activity;
    final OkCallBackEcho<ResponseLoginData> echo;

    OkSDK$1(OkSDK sdk, Activity activity, OkCallBackEcho<ResponseLoginData> echo) {
        this.sdk = sdk;
        this.activity = activity;
        this.echo = echo;
    }

    @Override
    public void onSuccess(ResponseLoginData data) {
        echo.onSuccess(data);
    }

    @Override
    public void onFail() {
        new OkLoginDialog(activity, echo).show();
    }
}
