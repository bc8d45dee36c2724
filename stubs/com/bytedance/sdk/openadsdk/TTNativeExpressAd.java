/*
 * Stand-in for the TT (ByteDance open ad) SDK: an express (template) ad, laid out by the SDK in
 * its own view. render() reports success to the kept interaction listener at once.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View expressAdView;
    private final int interactionType;
    private boolean canInterruptVideoPlay;
    private ExpressAdInteractionListener expressAdInteractionListener;
    private ExpressVideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;

    /**
     * @param interactionType 4 = download (app) ad
     */
    public TTNativeExpressAd(Context context, int interactionType) {
        this.expressAdView = new View(context);
        this.interactionType = interactionType;
    }

    /**
     * Reports success at once with the view's current size, which is 0 by 0 for a view never laid
     * out, and never calls onRenderFail; the real SDK renders asynchronously and may fail.
     */
    public void render() {
        if (expressAdInteractionListener != null) {
            expressAdInteractionListener.onRenderSuccess(expressAdView, expressAdView.getWidth(), expressAdView.getHeight());
        }
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Whether a tap on the video may pause it.
     */
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        // Stored and never read here, unlike the real SDK.
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressAdInteractionListener = listener;
    }

    public ExpressAdInteractionListener getExpressAdInteractionListener() {
        return expressAdInteractionListener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public ExpressVideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * Drops the kept listeners: a destroyed ad reports nothing more.
     */
    public void destroy() {
        expressAdInteractionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
