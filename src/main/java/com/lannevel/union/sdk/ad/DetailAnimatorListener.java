/*
 * Listens to the detail animator that render() starts. When the animator starts, it schedules the
 * action button to appear after 3 s and to be selected after 5 s; when it ends, it shows the
 * detail card and slides it in to translationX 0.
 */
package com.lannevel.union.sdk.ad;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

final class DetailAnimatorListener implements Animator.AnimatorListener {
    final UnionDrawVideoAdImpl outer;

    DetailAnimatorListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The no-argument Handler posts to the looper of the thread that runs this animator
        // callback.
        new Handler().postDelayed(new DetailButtonShowRunnable(this), 3000);
        new Handler().postDelayed(new DetailButtonSelectRunnable(this), 5000);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        outer.drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
        outer.drawViewHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
