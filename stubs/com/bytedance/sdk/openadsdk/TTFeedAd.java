/*
 * Stand-in for the TT (ByteDance open ad) SDK: a native feed ad with a video.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;

public class TTFeedAd extends TTNativeAd {
    private final TTImage videoCoverImage;
    private final double videoDuration;
    private VideoAdListener videoAdListener;

    /**
     * @param videoDuration seconds
     */
    public TTFeedAd(Context context, String title, String description, String buttonText, TTImage icon,
                    Bitmap adLogo, int interactionType, TTImage videoCoverImage, double videoDuration) {
        super(context, title, description, buttonText, icon, adLogo, interactionType);
        this.videoCoverImage = videoCoverImage;
        this.videoDuration = videoDuration;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    /**
     * @return the video's length in seconds
     */
    public double getVideoDuration() {
        return videoDuration;
    }

    /**
     * Kept but never called, since this stub plays no video; the real SDK reports play, pause,
     * progress and completion through it.
     */
    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public VideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    @Override
    public void destroy() {
        super.destroy();
        videoAdListener = null;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
