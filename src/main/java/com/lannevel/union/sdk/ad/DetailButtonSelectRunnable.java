/*
 * Posted 5 s after the detail animation starts; it marks the action button selected two seconds
 * after the button became visible.
 */
package com.lannevel.union.sdk.ad;

final class DetailButtonSelectRunnable implements Runnable {
    final DetailAnimatorListener parent;

    DetailButtonSelectRunnable(DetailAnimatorListener detailAnimatorListener) {
        parent = detailAnimatorListener;
    }

    @Override
    public void run() {
        parent.outer.drawViewHolder.btn_video_ad_action.setSelected(true);
    }
}
