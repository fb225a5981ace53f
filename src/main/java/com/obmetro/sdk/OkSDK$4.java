package com.obmetro.sdk;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.utils.OkAppUtil;

/**
 * Exit-dialog callback: confirming kills the game process, and cancelling leaves the game running.
 */
class OkSDK$4 implements OkCallBackEcho{
    final OkSDK sdk;
    final Activity activity;

    OkSDK$4(OkSDK sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        OkAppUtil.exitGameProcess(activity);
    }

    @Override
    public void onFail() {
    }
}
