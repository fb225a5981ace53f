package com.obmetro.sdk;

import com.obmetro.sdk.callback.OkCallBackEcho;

/**
 * Passes the init result straight to the game's callback, with null as the success data.
 */
class OkSDK$2 implements OkCallBackEcho<Void> {
    final OkSDK sdk;
    final OkCallBackEcho echo;

    OkSDK$2(OkSDK sdk, OkCallBackEcho echo) {
        this.sdk = sdk;
        this.echo = echo;
    }

    @Override
    public void onSuccess(Void data) {
        echo.onSuccess(null);
    }

    @Override
    public void onFail() {
        echo.onFail();
    }
}
