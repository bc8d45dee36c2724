/*
 * Reward video ad contract: ad data getters, a show call that needs an Activity, and an
 * interaction listener for show, click, close, completion, error, reward and skip events.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.ad.AdInfo;

/**
 * 激励视频广告
 */
public interface UnionRewardVideoAd {

    int getAdIndex();

    String getId();

    String getCpm();

    boolean isValid();

    String getWfSort();

    String getCacheTime();

    boolean isApp();

    boolean isClose();

    int getProType();

    String source();

    AdInfo getAdInfo();

    void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener);

    void setAdInfo(AdInfo adInfo);

    UnionRewardAdInteractionListener getAdInteractionListener();

    /**
     * Needs a live Activity; the example passes one that has been through setup().
     */
    void showRewardVideoAd(Activity activity);

    interface UnionRewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        /**
         * Carries whether the reward verified, the ad's index and the reward's amount and name.
         */
        void onRewardVerify(boolean rewardVerify, int adIndex, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
