/*
 * Video listener for the TT draw feed ad in its detail-card layout, used when the scene is not 1
 * to 3. It relays each video event to the caller's video listener, stamps playStartTime on start
 * and continue, reports the span since the stamp on pause, and reports completion and errors. This
 * layout has no countdown, so nothing here touches the shared timer.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.report.AdEventReporter;

final class InteractionFeedVideoListener implements TTFeedAd.VideoAdListener {
    final UnionDrawVideoAdImpl outer;

    InteractionFeedVideoListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        // With a stamp at 20000 and a pause at 23500, reportPlayTime receives 3500 ms.
        outer.playStartTime = System.currentTimeMillis();
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdStartPlay();
        }
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        AdEventReporter.reportPlayTime(outer.adInfo, System.currentTimeMillis() - outer.playStartTime);
        // Cleared after the report; only a later start or continue stamps it again.
        outer.playStartTime = 0;
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdPaused();
        }
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        outer.playStartTime = System.currentTimeMillis();
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdContinuePlay();
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (outer.videoListener != null) {
            outer.videoListener.onProgressUpdate(current, duration);
        }
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        // Completion is reported before the caller hears of it.
        AdEventReporter.reportVideoComplete(outer.adInfo);
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdComplete();
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        if (outer.videoListener != null) {
            outer.videoListener.onVideoError(errorCode, extraCode);
        }
        // Reads adInfo.id directly, so adInfo must be set when a video error arrives.
        AdEventReporter.reportError(outer.adInfo.id, "tt", 60009, errorCode + ":" + extraCode);
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        if (outer.videoListener != null) {
            outer.videoListener.onVideoLoad();
        }
    }
}
