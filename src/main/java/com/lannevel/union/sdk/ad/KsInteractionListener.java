/*
 * Bridges the KS draw ad's callbacks to the caller's listeners and to event reports. In scene 1 it
 * also drives the countdown: start builds a KsStartCountDownTimer from the full duration, pause
 * cancels the timer if this ad owns it, and resume builds a KsResumeCountDownTimer from the time
 * left. Play time is stamped on start and resume and reported on pause. The timer and its owner
 * are static on UnionDrawVideoAdImpl, so every ad instance shares them.
 */
package com.lannevel.union.sdk.ad;

import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class KsInteractionListener implements KsDrawAd.AdInteractionListener {
    final UnionDrawVideoAdImpl outer;

    KsInteractionListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    @Override
    public void onAdShow() {
        if (null != outer.interactionListener) {
            outer.interactionListener.onAdShow(null, 0);
        }
        AdEventReporter.reportShow(outer.adInfo);
        AdEventReporter.reportExposure(outer.adInfo);
        AdManager.getInstance().preloadDrawAdWf(outer.adSlot);
    }

    @Override
    public void onAdClicked() {
        if (null != outer.interactionListener) {
            outer.interactionListener.onAdClick(null, 0);
        }
        AdEventReporter.reportClick(outer.adInfo);
    }

    @Override
    public void onVideoPlayStart() {
        outer.playStartTime = System.currentTimeMillis();
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdStartPlay();
        }
        BLogger.d("UAD_LOG", "onVideoPlayStart");
        // Only scene 1 with a positive duration in the ad info counts down; other scenes just
        // forward the events.
        if (outer.scene == 1 && outer.adInfo != null && outer.adInfo.durationMs > 0) {
            // Whatever timer is running, even one another ad started, is cancelled and cleared
            // first, so the shared field holds only the new countdown.
            if (UnionDrawVideoAdImpl.countDownTimer != null) {
                UnionDrawVideoAdImpl.countDownTimer.cancel();
                UnionDrawVideoAdImpl.countDownTimer = null;
            }
            // For a 15000 ms duration the timer runs 15 s with one tick a second, and each tick
            // lowers remainingVideoTime by 1000.
            outer.remainingVideoTime = (long) outer.adInfo.durationMs;
            UnionDrawVideoAdImpl.countDownTimer = new KsStartCountDownTimer(this, outer.remainingVideoTime);
            UnionDrawVideoAdImpl.countDownTimer.start();
            UnionDrawVideoAdImpl.countDownOwner = outer;
        }
    }

    @Override
    public void onVideoPlayPause() {
        BLogger.d("UAD_LOG", "onVideoPlayPause");
        AdEventReporter.reportPlayTime(outer.adInfo, System.currentTimeMillis() - outer.playStartTime);
        outer.playStartTime = 0;
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdPaused();
        }
        // Pause keeps remainingVideoTime, and resume builds a new timer from it. A timer that
        // another ad has started since is left running.
        if (UnionDrawVideoAdImpl.countDownTimer != null && UnionDrawVideoAdImpl.countDownOwner == outer) {
            UnionDrawVideoAdImpl.countDownTimer.cancel();
        }
    }

    @Override
    public void onVideoPlayResume() {
        BLogger.d("UAD_LOG", "onVideoPlayResume");
        outer.playStartTime = System.currentTimeMillis();
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdContinuePlay();
        }
        // If a pause left 9000 ms, the new timer counts down from 9 s. With nothing left, resume
        // does not restart the countdown.
        if (outer.scene == 1 && outer.adInfo != null && outer.remainingVideoTime > 0) {
            if (UnionDrawVideoAdImpl.countDownTimer != null) {
                UnionDrawVideoAdImpl.countDownTimer.cancel();
                UnionDrawVideoAdImpl.countDownTimer = null;
            }
            UnionDrawVideoAdImpl.countDownTimer = new KsResumeCountDownTimer(this, outer.remainingVideoTime);
            UnionDrawVideoAdImpl.countDownTimer.start();
            UnionDrawVideoAdImpl.countDownOwner = outer;
        }
    }

    @Override
    public void onVideoPlayEnd() {
        AdEventReporter.reportVideoComplete(outer.adInfo);
        if (outer.videoListener != null) {
            outer.videoListener.onVideoAdComplete();
        }
    }

    @Override
    public void onVideoPlayError() {
        // The KS error callback carries no code, so a fixed 403 fills both the error and the extra
        // field, giving "403:403" in the report.
        int errCode = 403;
        if (outer.videoListener != null) {
            outer.videoListener.onVideoError(errCode, errCode);
        }
        AdEventReporter.reportError(outer.adInfo.id, "ks", 60009, errCode + ":" + errCode);
    }
}
