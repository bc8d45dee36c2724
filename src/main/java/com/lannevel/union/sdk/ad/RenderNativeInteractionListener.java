/*
 * Interaction callbacks of the TT draw feed ad in scenes 1 to 3. A creative click is reported and
 * passed on with type 0. A show is passed on with a null view, reported as show and exposure,
 * triggers a preload of the slot's next draw ad and, in scene 3, schedules the hidden info
 * container to be revealed.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class RenderNativeInteractionListener implements TTNativeAd.AdInteractionListener {
    final UnionDrawVideoAdImpl outer;

    RenderNativeInteractionListener(final UnionDrawVideoAdImpl unionDrawVideoAd) {
        outer = unionDrawVideoAd;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        AdEventReporter.reportClick(outer.adInfo);
        if (null != outer.interactionListener) {
            outer.interactionListener.onAdClick(view, 0);
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (null != outer.interactionListener) {
            outer.interactionListener.onAdShow(null, 0);
        }
        AdEventReporter.reportShow(outer.adInfo);
        AdEventReporter.reportExposure(outer.adInfo);
        AdManager.getInstance().preloadDrawAdWf(outer.adSlot);
        // The holder may be null, in which case no reveal is scheduled.
        RelativeLayout adInfoContainer = null;
        if (outer.ttViewHolder != null) {
            adInfoContainer = outer.ttViewHolder.adInfoContainer;
        }
        if (adInfoContainer != null) {
            try {
                // setInteractionListener set the container to GONE for scene 3. RevealRunnable
                // waits a further 500 ms, so the container appears about 3.5 s after the show.
                if (outer.scene == 3) {
                    adInfoContainer.postDelayed(new RevealRunnable(outer, adInfoContainer), 3000L);
                }
            } catch (Exception e) {
            }
        }
    }
}
