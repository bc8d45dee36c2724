/*
 * Runs when the detail card's slide-out animation ends. Only if the card sits fully out at
 * translationX -1000 does it slide the detail layout back to 0 over 300 ms, reversing what the
 * close click started.
 */
package com.lannevel.union.sdk.ad;

import android.animation.Animator;

final class CloseAnimatorListener implements Animator.AnimatorListener {
    final CloseClickListener parent;
    CloseAnimatorListener(CloseClickListener closeClickListener) {
        parent = closeClickListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (parent.outer.drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000f) {
            parent.outer.drawViewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
