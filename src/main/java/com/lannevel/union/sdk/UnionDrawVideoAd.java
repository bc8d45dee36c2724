/*
 * Draw video ad contract shared by all platforms: ad data getters, lifecycle calls and three
 * listener kinds. Loaders deliver these ads in a list through UnionDrawVideoAdListener. Callers
 * then set an InteractionListener and call render(), and the outcome arrives through
 * onRenderSuccess or onRenderFail.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.ad.AdInfo;

import java.util.List;

/**
 * Draw 视频广告
 */
public interface UnionDrawVideoAd {

    AdInfo getAdInfo();

    void destroy();

    String getCacheTime();

    String getCpm();

    /**
     * The view to place in the caller's layout; the example reads it after calling render().
     */
    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void release();

    /**
     * Returns nothing; success or failure is reported through the InteractionListener, so set that
     * listener first.
     */
    void render();

    void resume();

    void setAdInfo(AdInfo adInfo);

    void setCustomItemClickListener(CustomItemClickListener listener);

    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener listener);

    String source();

    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Playback events. onProgressUpdate carries the current position together with the total
     * duration.
     */
    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    interface CustomItemClickListener {
        void onCancel();

        void onDownload();

        void onTitleClick(int type);
    }

    /**
     * Draw 视频广告加载结果
     */
    interface UnionDrawVideoAdListener {
        /**
         * The gdt and ks loaders build this list with one wrapper per platform ad, so its size
         * matches the platform's result and can be zero.
         */
        void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads);

        /**
         * Loaders call this only when LoadSupport.handOn declines to pass the failure on to the
         * next platform.
         */
        void onError(int code, String message);
    }
}
