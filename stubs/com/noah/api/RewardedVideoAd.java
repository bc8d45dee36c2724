/*
 * Stand-in for the Noah ad SDK (com.noah.api): its rewarded video ad, built valid or not valid.
 * A show starts the show callback on the kept listener.
 */
package com.noah.api;

public class RewardedVideoAd {
    private final boolean valid;
    private final RewardedVideoAdListener listener;

    public RewardedVideoAd(boolean valid, RewardedVideoAdListener listener) {
        this.valid = valid;
        this.listener = listener;
    }

    public boolean isValid() {
        return valid;
    }

    public void show() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface RewardedVideoAdListener {
        void onAdShow();
    }
}
