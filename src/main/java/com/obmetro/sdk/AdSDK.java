/*
 * Wraps one rewarded-video ad and one interstitial ad from the AT ad library behind a lazily
 * created singleton. init must run first: it sets up the library, creates both ad objects for the
 * given activity and starts loading them, and until then both show methods answer with onFail.
 * Each show call attaches a new listener bound to the caller's echo, then shows the ad if it is
 * ready, or else starts another load and fails at once. The listeners turn load or play errors
 * into onFail and closing into onSuccess, and they reload the closed ad.
 */
package com.obmetro.sdk;

import android.app.Activity;

import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.OkLogger;

import java.util.HashMap;
import java.util.Map;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.interstitial.api.ATInterstitialListener;

public class AdSDK {

    private volatile static AdSDK instance;
    private AdSDK() {
    }

    /**
     * Double-checked locking. The unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating one.
     * volatile makes the fully built instance visible to other threads.
     */
    public static AdSDK getInstance() {
        if (instance == null) {
            synchronized (AdSDK.class) {
                if (instance == null) {
                    instance = new AdSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Both ads stay null until init runs. The show methods test for that and call echo.onFail
     * instead of throwing.
     */
    ATRewardVideoAd rewardVideoAd;
    ATInterstitial interstitialAd;

    public void init(Activity activity) {
        ATSDK.setNetworkLogDebug(true);
        OkLogger.d("TopOn SDK version: "+ATSDK.getSDKVersionName());
        ATSDK.integrationChecking(activity.getApplicationContext());
        ATSDK.init(activity.getApplicationContext(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

        //激励视频
        rewardVideoAd = new ATRewardVideoAd(activity, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        //插屏
        interstitialAd = new ATInterstitial(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Only the rewarded ad gets this extra map, which carries the cached user id. The
        // interstitial is loaded without one.
        Map<String, Object> localExtra = new HashMap();
        localExtra.put("user_id", DataCacheHandler.getUserId());
        localExtra.put("user_custom_data", "test_user_data");
        rewardVideoAd.setLocalExtra(localExtra);
        // Both loads start here so that a later show can find an ad ready. A show made before a
        // load completes takes the not-ready branch.
        rewardVideoAd.load();
        interstitialAd.load();
    }

    public void showInterstitial(Activity act, final OkCallBackEcho<Void> echo) {
        if (interstitialAd == null) {
            echo.onFail();
            return;
        }

        // The listener is replaced on every call, so only the newest echo receives events. An
        // earlier caller whose ad is still on screen will not hear its close.
        interstitialAd.setAdListener(new InterstitialListener(this, echo));
        if (interstitialAd.isAdReady()) {
            interstitialAd.show(act);
        } else {
            // Not ready: start a load for a later call and fail this one now. The listener set
            // above stays attached, so if this load fails, onInterstitialAdLoadFail calls onFail
            // on the same echo a second time.
            interstitialAd.load();
            echo.onFail();
        }
}
    public void showRewardVideo(Activity act, final OkCallBackEcho<Void> echo) {
        if (rewardVideoAd == null) {
            echo.onFail();
            return;
        }
        // The same pattern as showInterstitial: the listener is replaced first, so a failed
        // background load below also reaches this echo's onFail.
        rewardVideoAd.setAdListener(new RewardVideoListener(this, echo));
        if (rewardVideoAd.isAdReady()) {
           rewardVideoAd.show(act);
        } else {
            rewardVideoAd.load();
            echo.onFail();
        }
    }

    /**
     * Maps rewarded-video events onto the echo. Load and play failures give onFail, and closing
     * gives onSuccess. Load, start, end, click and reward events are ignored, so onSuccess means
     * the ad closed, not that a reward was granted.
     */
    static class RewardVideoListener implements ATRewardVideoListener {
        final AdSDK sdk;
        final OkCallBackEcho echo;

        RewardVideoListener(AdSDK sdk, OkCallBackEcho echo) {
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
            // The reload starts before success is reported, so a following showRewardVideo may
            // find a new ad ready.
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

    /**
     * Interstitial counterpart of RewardVideoListener. Load failure and video error give onFail, closing gives
     * onSuccess, and the other events are ignored.
     */
    static class InterstitialListener implements ATInterstitialListener {
        final AdSDK sdk;
        final OkCallBackEcho echo;

        InterstitialListener(AdSDK sdk, OkCallBackEcho echo) {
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
            // The reload starts before success is reported, so the next showInterstitial may find
            // an ad ready.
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
}
