/*
 * Handles the close button: it slides the detail card left to translationX -1000 over 300 ms and
 * hands the end of that animation to a CloseAnimatorListener.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final UnionDrawVideoAdImpl outer;

    CloseClickListener(UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    @Override
    public void onClick(View v) {
        outer.drawViewHolder.rl_ad_detail_card.animate().translationX(-1000f).setDuration(300).setListener(new CloseAnimatorListener(this)).start();
    }
}
