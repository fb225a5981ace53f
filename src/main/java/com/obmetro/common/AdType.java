/*
 * Enumerates the two ad formats that showAd dispatches on, interstitial and rewarded video;
 * toString gives each constant's name as text.
 */
package com.obmetro.common;

public enum  AdType {
    /**
     * 插屏广告
     */
    Interstitial,
    /**
     * 激励视频
     */
    RewardVideo;

    @Override
    public final String toString() {
        switch (this){
            case Interstitial:
                return "Interstitial";
            case RewardVideo:
                return "RewardVideo";
            default:
                return "undefined";
        }
    }
}
