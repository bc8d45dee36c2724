/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): its splash ad. A load answers at once from
 * the placement id; a show puts the ad's view into the container and starts the show callback; a
 * click and the close are played through the kept listener.
 */
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

public class WindSplashAD {
    private final String placementId;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(String placementId, WindSplashADListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onSplashAdLoadFail(40004, "unit id is empty");
        } else {
            ready = true;
            listener.onSplashAdLoadSuccess();
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Adds an empty view and never closes by itself; the SDK's splash ends when its countdown runs
     * out.
     */
    public void show(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onSplashAdShow();
    }

    public WindSplashADListener getListener() {
        return listener;
    }

    public interface WindSplashADListener {
        void onSplashAdLoadSuccess();

        void onSplashAdLoadFail(int code, String message);

        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashAdClose();
    }
}
