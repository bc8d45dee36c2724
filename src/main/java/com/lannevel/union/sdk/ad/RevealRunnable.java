/*
 * Reveals an ad info container: it waits another 500 ms, makes the container visible and slides it
 * up over 400 ms from one full own height below its place to its place.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class RevealRunnable implements Runnable {
    final UnionDrawVideoAdImpl adImpl;
    final RelativeLayout layout;

    RevealRunnable(UnionDrawVideoAdImpl unionDrawVideoAd, RelativeLayout relativeLayout) {
        adImpl = unionDrawVideoAd;
        layout = relativeLayout;
    }

    @Override
    public void run() {
        if (layout != null) {
            // Both Y values are RELATIVE_TO_SELF, so a 120 px tall container starts 120 px lower
            // and ends at its laid-out position.
            final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(400);
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(animation);
                }
            }, 500);
        }
    }
}
