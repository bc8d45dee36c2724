/*
 * Stand-in for the maker's adx SDK (com.lannevel.adx.sdk), which is not served here:
 * its splash ad, a plain view with the caller's listener kept.
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;

public class LiquidSplashAd {
    private final View view;
    private InteractionListener interactionListener;

    public LiquidSplashAd(Context context) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdSkip();

        void onAdTimeOver();
    }
}
