package com.obmetro.sdk;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.utils.OkLogger;

/**
 * Interstitial counterpart of AdSDK$1. Load failure and video error give onFail, closing gives
 * onSuccess, and the other events are ignored.
 */
class AdSDK$2 implements ATInterstitialListener {
    final AdSDK sdk;
    final OkCallBackEcho echo;

    AdSDK$2(AdSDK sdk, OkCallBackEcho echo) {
        this.sdk = sdk;
        this.echo = echo;
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        OkLogger.e("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        echo.onFail();
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {

    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        // Reloads before reporting success, so the next showInterstitial has an ad to show.
        sdk.interstitialAd.load();
        echo.onSuccess(null);
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {

    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {

    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        OkLogger.e("onInterstitialAdVideoError:" + adError.getFullErrorInfo());
        echo.onFail();
    }
}
