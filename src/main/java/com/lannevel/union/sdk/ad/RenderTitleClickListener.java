/*
 * Title click handler for TT draw feed ads whose interaction type is 4. It builds the download
 * confirmation dialog around a DownloadDialogCallback, tells the custom item listener the
 * interaction type, and shows the dialog only while the current activity is alive and not
 * finishing.
 */
package com.lannevel.union.sdk.ad;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class RenderTitleClickListener implements View.OnClickListener {
    final UnionDrawVideoAdImpl outer;
    final Context context;
    final TTDrawFeedAd ad;

    RenderTitleClickListener(UnionDrawVideoAdImpl unionDrawVideoAd, Context ctx, TTDrawFeedAd ttDrawFeedAd) {
        outer = unionDrawVideoAd;
        context = ctx;
        ad = ttDrawFeedAd;
    }

    @Override
    public void onClick(View v) {
        BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
        // The dialog is built first, and the custom listener is told of the click even when the
        // activity check below keeps the dialog from showing.
        Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new DownloadDialogCallback(this), outer.adInfo);
        if (outer.customItemClickListener != null) {
            outer.customItemClickListener.onTitleClick(ad.getInteractionType());
        }
        if (UnionActivityUtils.getInstance().getCurrentActivity() != null
                && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
            dialog.show();
        }
    }
}
