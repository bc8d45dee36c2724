/*
 * Stand-in for the TT (ByteDance open ad) SDK: a native (self-rendered) ad. Its video view is a
 * plain View; registered views report their clicks to the kept interaction listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The real SDK's TTNativeAd is an interface handed out by a load, not constructed.
 */
public class TTNativeAd {
    private final View adView;
    private final String title;
    private final String description;
    private final String buttonText;
    private final TTImage icon;
    private final Bitmap adLogo;
    private final int interactionType;
    private AdInteractionListener adInteractionListener;
    private TTAppDownloadListener downloadListener;

    /**
     * @param interactionType 4 = download (app) ad
     */
    public TTNativeAd(Context context, String title, String description, String buttonText, TTImage icon,
                      Bitmap adLogo, int interactionType) {
        this.adView = new View(context);
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.icon = icon;
        this.adLogo = adLogo;
        this.interactionType = interactionType;
    }

    /**
     * A click on any view of either list is reported as onAdCreativeClick.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        // The container is ignored, and onAdShow and onAdClicked are never called; the real SDK
        // reports clickViews taps as onAdClicked, creativeViews taps as onAdCreativeClick, and the
        // show as onAdShow.
        adInteractionListener = listener;
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdCreativeClick(v, TTNativeAd.this);
                }
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(onClick);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(onClick);
        }
    }

    public AdInteractionListener getAdInteractionListener() {
        return adInteractionListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public View getAdView() {
        return adView;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public TTImage getIcon() {
        return icon;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Drops the kept listeners: a destroyed ad reports nothing more.
     */
    public void destroy() {
        adInteractionListener = null;
        downloadListener = null;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
