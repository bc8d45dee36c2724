/*
 * Video listener for the TT draw feed ad in scenes 1 to 3. Besides relaying each video event to
 * the caller's video listener and reporting play time, completion and errors, it runs the scene-1
 * countdown. Start builds a FeedCountDownTimer from the ad's full duration, pause cancels it when
 * this ad owns it, and continue builds a new one from remainingVideoTime. The timer and
 * countDownOwner are static fields of UnionDrawVideoAdImpl, so every ad instance shares them.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.report.AdEventReporter;

final class RenderFeedVideoListener implements TTFeedAd.VideoAdListener {
    final UnionDrawVideoAdImpl outer;

    RenderFeedVideoListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
        outer.playStartTime = System.currentTimeMillis();
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdStartPlay();
        }
        // The countdown runs only in scene 1 and only when the ad info gives a positive duration;
        // scenes 2 and 3 just relay events.
        if (outer.scene == 1 && outer.adInfo != null && outer.adInfo.durationMs > 0) {
            // Any running timer, whichever ad started it, is stopped first so the single shared
            // field holds only the new one.
            if (UnionDrawVideoAdImpl.countDownTimer != null) {
                UnionDrawVideoAdImpl.countDownTimer.cancel();
                UnionDrawVideoAdImpl.countDownTimer = null;
            }
            // A durationMs of 12000 gives a 12 s timer with ticks a second apart; after three
            // ticks remainingVideoTime is 9000.
            outer.remainingVideoTime = (long) outer.adInfo.durationMs;
            UnionDrawVideoAdImpl.countDownTimer = new FeedCountDownTimer(this, outer.remainingVideoTime);
            UnionDrawVideoAdImpl.countDownTimer.start();
            UnionDrawVideoAdImpl.countDownOwner = outer;
        }
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ttFeedAd) {
        AdEventReporter.reportPlayTime(outer.adInfo, System.currentTimeMillis() - outer.playStartTime);
        outer.playStartTime = 0;
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdPaused();
        }
        // Pause cancels this ad's countdown, and continue builds a new timer from remainingVideoTime.
        // A timer that another ad has started since is left running.
        if (UnionDrawVideoAdImpl.countDownTimer != null && UnionDrawVideoAdImpl.countDownOwner == outer) {
            UnionDrawVideoAdImpl.countDownTimer.cancel();
        }
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
        outer.playStartTime = System.currentTimeMillis();
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdContinuePlay();
        }
        // Continue restarts the countdown only in scene 1 with time left; with 9000 ms left, the
        // new timer counts down from 9 s.
        if (outer.scene == 1 && outer.adInfo != null && outer.remainingVideoTime > 0) {
            // The old timer is cancelled but not set to null here; the next line replaces it.
            if (UnionDrawVideoAdImpl.countDownTimer != null) {
                UnionDrawVideoAdImpl.countDownTimer.cancel();
            }
            UnionDrawVideoAdImpl.countDownTimer = new FeedCountDownTimer(this, outer.remainingVideoTime);
            UnionDrawVideoAdImpl.countDownTimer.start();
            UnionDrawVideoAdImpl.countDownOwner = outer;
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (outer.videoListener != null) {
            outer.videoListener.onProgressUpdate(current, duration);
        }
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ttFeedAd) {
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
    public void onVideoLoad(TTFeedAd ttFeedAd) {
        if (outer.videoListener != null) {
            outer.videoListener.onVideoLoad();
        }
    }
}
