/*
 * One-second countdown for the TT draw feed ad in scene 1. It writes the seconds left into
 * ttViewHolder.ad_video_time and takes 1000 ms off the ad's remainingVideoTime on each tick, so a
 * continued video can restart from what is left.
 */
package com.lannevel.union.sdk.ad;

import android.os.CountDownTimer;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

final class FeedCountDownTimer extends CountDownTimer {
    final RenderFeedVideoListener parent;

    FeedCountDownTimer(RenderFeedVideoListener renderFeedVideoListener, long millisInFuture) {
        super(millisInFuture, 1000);
        parent = renderFeedVideoListener;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            parent.outer.remainingVideoTime -= 1000L;
            if (millisUntilFinished < 0) {
                parent.outer.ttViewHolder.ad_video_time.setText("0s");
            } else {
                // Integer division truncates, so 9400 ms left shows "9s".
                parent.outer.ttViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
            }
        } catch (Exception e) {
        }
        BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
    }
}
