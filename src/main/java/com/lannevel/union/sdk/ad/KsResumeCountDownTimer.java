/*
 * Countdown that KsInteractionListener builds when a scene-1 KS video resumes, sized from what was
 * left at the pause. Each one-second tick lowers remainingVideoTime by 1000 and writes the whole
 * seconds left into ksViewHolder.ad_video_time.
 */
package com.lannevel.union.sdk.ad;

import android.os.CountDownTimer;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

final class KsResumeCountDownTimer extends CountDownTimer {
    final KsInteractionListener parent;

    KsResumeCountDownTimer(KsInteractionListener ksInteractionListener, long millisInFuture) {
        super(millisInFuture, 1000);
        parent = ksInteractionListener;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            parent.outer.remainingVideoTime -= 1000L;
            if (millisUntilFinished < 0) {
                parent.outer.ksViewHolder.ad_video_time.setText("0s");
            } else {
                // Integer division truncates, so 9999 ms left shows "9s".
                parent.outer.ksViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
            }
        } catch (Exception e) {
        }
        BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
    }
}
