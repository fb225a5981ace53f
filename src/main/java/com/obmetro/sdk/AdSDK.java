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

public class AdSDK {

    /**
     * The volatile field is needed for the double-checked lock in getInstance to publish a fully
     * built instance.
     */
    private volatile static AdSDK instance;
    private AdSDK() {
    }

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
     * Both ads stay null until init runs, and the show methods report onFail in that case.
     */
    ATRewardVideoAd rewardVideoAd;
    ATInterstitial interstitialAd;

    /**
     * Must run before either show method. It loads one reward video and one interstitial up front
     * so they can be ready when shown.
     */
    public void init(Activity activity) {
        ATSDK.setNetworkLogDebug(true);
        OkLogger.d("TopOn SDK version: "+ATSDK.getSDKVersionName());
        ATSDK.integrationChecking(activity.getApplicationContext());
        ATSDK.init(activity.getApplicationContext(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

        //激励视频
        rewardVideoAd = new ATRewardVideoAd(activity, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        //插屏
        interstitialAd = new ATInterstitial(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Local extras are attached only to the reward video, before its first load.
        Map<String, Object> localExtra = new HashMap();
        localExtra.put("user_id", DataCacheHandler.getUserId());
        localExtra.put("user_custom_data", "test_user_data");
        rewardVideoAd.setLocalExtra(localExtra);
        rewardVideoAd.load();
        interstitialAd.load();
    }

    public void showInterstitial(Activity act, final OkCallBackEcho<Void> echo) {
        if (interstitialAd == null) {
            echo.onFail();
            return;
        }

        // Each call replaces the previous listener, so only the latest echo receives results.
        interstitialAd.setAdListener(new AdSDK$2(this, echo));
        if (interstitialAd.isAdReady()) {
            interstitialAd.show(act);
        } else {
            // With no ad ready, the caller gets onFail at once while a fresh load starts for the
            // next attempt.
            interstitialAd.load();
            echo.onFail();
        }
}
    public void showRewardVideo(Activity act, final OkCallBackEcho<Void> echo) {
        if (rewardVideoAd == null) {
            echo.onFail();
            return;
        }
        rewardVideoAd.setAdListener(new AdSDK$1(this, echo));
        if (rewardVideoAd.isAdReady()) {
           rewardVideoAd.show(act);
        } else {
            rewardVideoAd.load();
            echo.onFail();
        }
    }
}
