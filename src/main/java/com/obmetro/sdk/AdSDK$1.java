package com.obmetro.sdk;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.utils.OkLogger;

/**
 * Forwards reward video outcomes to one caller's echo. Load or play failure gives onFail, closing
 * gives onSuccess, and reward and click events are ignored.
 */
class AdSDK$1 implements ATRewardVideoListener {
    final AdSDK sdk;
    final OkCallBackEcho echo;

    AdSDK$1(AdSDK sdk, OkCallBackEcho echo) {
        this.sdk = sdk;
        this.echo = echo;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        OkLogger.e("onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
        echo.onFail();
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        OkLogger.e("onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
        echo.onFail();
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        // Starts loading the next ad before reporting success, so a later showRewardVideo can find
        // one ready.
        sdk.rewardVideoAd.load();
        echo.onSuccess(null);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

    }

    @Override
    public void onReward(ATAdInfo entity) {

    }
}
