/*
 * Stand-in for the KS (Kuaishou) ad SDK (com.kwad.sdk.api): its splash ad, built enabled or not.
 * getView keeps the listener so a caller can play the network's part.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    private final boolean adEnable;
    private SplashScreenAdInteractionListener interactionListener;

    public KsSplashScreenAd(boolean adEnable) {
        this.adEnable = adEnable;
    }

    public boolean isAdEnable() {
        return adEnable;
    }

    /**
     * Returns an empty view and calls no listener method; the SDK's view plays the splash and
     * reports its events.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        interactionListener = listener;
        return new View(context);
    }

    public SplashScreenAdInteractionListener getSplashScreenAdInteractionListener() {
        return interactionListener;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onSkippedAd();
    }
}
