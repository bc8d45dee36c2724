/*
 * Posted 3 s after the detail animation starts; it makes visible the action button that render()
 * hid before the animation began.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

final class DetailButtonShowRunnable implements Runnable {
    final DetailAnimatorListener parent;

    DetailButtonShowRunnable(DetailAnimatorListener detailAnimatorListener) {
        parent = detailAnimatorListener;
    }

    @Override
    public void run() {
        parent.outer.drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
    }
}
