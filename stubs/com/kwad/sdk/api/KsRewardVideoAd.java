/*
 * Stand-in for the KS (Kuaishou) ad SDK (com.kwad.sdk.api): its reward video ad, built enabled or
 * not. A show starts the play callback on the kept listener.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public class KsRewardVideoAd {
    private final boolean adEnable;
    private RewardAdInteractionListener rewardAdInteractionListener;

    public KsRewardVideoAd(boolean adEnable) {
        this.adEnable = adEnable;
    }

    public boolean isAdEnable() {
        return adEnable;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardAdInteractionListener = listener;
    }

    public RewardAdInteractionListener getRewardAdInteractionListener() {
        return rewardAdInteractionListener;
    }

    /**
     * Ignores the activity and config and opens no screen, unlike the SDK, which plays the ad full
     * screen; only onVideoPlayStart fires.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (rewardAdInteractionListener != null) {
            rewardAdInteractionListener.onVideoPlayStart();
        }
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extraInfo);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
