/*
 * Relays the express ad's video events to the caller's video listener and measures play time.
 * Start and continue stamp playStartTime; pause reports the time since the stamp and clears it.
 * Completion and errors are reported as well.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.report.AdEventReporter;

final class ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    final UnionDrawVideoAdImpl outer;

    ExpressVideoListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    @Override
    public void onVideoLoad() {
        if (outer.videoListener != null) {
            outer.videoListener.onVideoLoad();
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        if (outer.videoListener != null) {
            outer.videoListener.onVideoError(errorCode, extraCode);
        }
        // Reads adInfo.id directly, so adInfo must be set by the time a video error arrives.
        AdEventReporter.reportError(outer.adInfo.id, "tt", 60009, errorCode + ":" + extraCode);

    }

    @Override
    public void onVideoAdStartPlay() {
        // The stamp is taken before the listener runs. For example, a start at 10000 and a pause
        // at 16000 reports 6000 ms.
        outer.playStartTime = System.currentTimeMillis();
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdStartPlay();
        }
    }

    @Override
    public void onVideoAdPaused() {
        AdEventReporter.reportPlayTime(outer.adInfo, System.currentTimeMillis() - outer.playStartTime);
        // Reset to 0 after reporting; the next continue sets a fresh stamp.
        outer.playStartTime = 0;
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdPaused();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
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
    public void onVideoAdComplete() {
        // The completion report goes out before the caller's listener is told.
        AdEventReporter.reportVideoComplete(outer.adInfo);
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdComplete();
        }
    }

    @Override
    public void onClickRetry() {

    }
}
