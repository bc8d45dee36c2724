/*
 * Stand-in for the TT (ByteDance open ad) SDK: a reward video ad. Showing it starts the show
 * callbacks (onAdShow) on the kept interaction listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    private final int interactionType;
    private RewardAdInteractionListener rewardAdInteractionListener;
    private TTAppDownloadListener downloadListener;

    /**
     * @param interactionType 4 = download (app) ad
     */
    public TTRewardVideoAd(int interactionType) {
        this.interactionType = interactionType;
    }

    /**
     * Ignores the Activity and only fires onAdShow; the real SDK opens a full-screen player on it
     * and later reports completion, reward and close.
     */
    public void showRewardVideoAd(Activity activity) {
        if (rewardAdInteractionListener != null) {
            rewardAdInteractionListener.onAdShow();
        }
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardAdInteractionListener = listener;
    }

    public RewardAdInteractionListener getRewardAdInteractionListener() {
        return rewardAdInteractionListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
