/*
 * Stand-in for the KS (Kuaishou) ad SDK (com.kwad.sdk.api): its draw video ad. It keeps the
 * interaction listener so a caller can play the network's part.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd {
    private final long videoDuration;
    private AdInteractionListener adInteractionListener;

    /**
     * @param videoDuration 视频时长，毫秒
     */
    public KsDrawAd(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /**
     * A new blank View per call; the real one plays the video and reports through the listener.
     */
    public View getDrawView(Context context) {
        return new View(context);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        adInteractionListener = listener;
    }

    public AdInteractionListener getAdInteractionListener() {
        return adInteractionListener;
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
