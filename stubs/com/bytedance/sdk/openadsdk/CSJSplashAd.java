/*
 * Stand-in for the TT (ByteDance open ad) SDK: a splash ad. Its view is a plain View; a click on
 * it is reported to the kept splash listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
    private final View splashView;
    private final int interactionType;
    private SplashAdListener splashAdListener;
    private TTAppDownloadListener downloadListener;

    /**
     * @param interactionType 4 = download (app) ad
     */
    public CSJSplashAd(Context context, int interactionType) {
        // A blank View; nothing here ever calls onSplashAdShow or onSplashAdClose, which the real
        // SDK reports when the ad is shown and closed.
        this.splashView = new View(context);
        this.interactionType = interactionType;
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashAdListener != null) {
                    splashAdListener.onSplashAdClick(CSJSplashAd.this);
                }
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    public SplashAdListener getSplashAdListener() {
        return splashAdListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }
}
