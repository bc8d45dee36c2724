/*
 * Stand-in for the heytap ad SDK (com.heytap.msp.mobad.api): its reward video ad, built ready or
 * not ready. A show starts the show callback on the kept listener.
 */
package com.heytap.msp.mobad.api.ad;

public class RewardVideoAd {
    private final boolean ready;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(boolean ready, RewardVideoAdListener listener) {
        this.ready = ready;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only fires onAdShow; the real SDK plays the video first.
     */
    public void showAd() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface RewardVideoAdListener {
        void onAdShow();
    }
}
