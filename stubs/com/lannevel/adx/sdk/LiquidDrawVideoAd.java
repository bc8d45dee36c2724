/*
 * Stand-in for the maker's adx SDK (com.lannevel.adx.sdk), which is not served here:
 * its draw video ad, a plain view that reports its render and show to the caller's listener.
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A draw video ad holding an id, a title, a duration and an empty FrameLayout; render and
 * startVideo call the listener at once, and destroy only drops the listener.
 */
public class LiquidDrawVideoAd {
    private final String id;
    private final String title;
    private final double duration;
    private final View view;
    private InteractionListener interactionListener;

    public LiquidDrawVideoAd(Context context, String id, String title, double duration) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        view = new FrameLayout(context);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public View getView() {
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    public void startVideo() {
        if (interactionListener != null) {
            interactionListener.onAdShow(view, 0);
        }
    }

    public void destroy() {
        interactionListener = null;
    }

    public interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
