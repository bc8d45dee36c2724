/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): its reward video ad, built ready or not
 * ready. A show keeps its options and starts the show callback on the kept listener.
 */
package com.sigmob.windad.rewardVideo;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final boolean ready;
    private final WindRewardVideoAdListener listener;
    private HashMap<String, String> showOptions;

    public WindRewardVideoAd(boolean ready, WindRewardVideoAdListener listener) {
        this.ready = ready;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only onAdShow fires; the SDK goes on to report reward and close.
     */
    public void show(HashMap<String, String> options) {
        showOptions = options;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public HashMap<String, String> getShowOptions() {
        return showOptions;
    }

    public interface WindRewardVideoAdListener {
        void onAdShow();
    }
}
