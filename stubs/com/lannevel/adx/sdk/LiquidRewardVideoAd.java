/*
 * Stand-in for the maker's adx SDK (com.lannevel.adx.sdk), which is not served here:
 * its reward video ad. A show starts the show callback; the caller's listener is kept so that a
 * caller can play the rest of the ad's part.
 */
package com.lannevel.adx.sdk;

import android.app.Activity;

public class LiquidRewardVideoAd {
    private final String id;
    private InteractionListener interactionListener;
    private boolean skipAllowed;

    public LiquidRewardVideoAd(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    public boolean isSkipAllowed() {
        return skipAllowed;
    }

    public void showRewardVideoAd(Activity activity, boolean skipAllowed) {
        this.skipAllowed = skipAllowed;
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify();

        void onAdClick(int clickType);
    }
}
