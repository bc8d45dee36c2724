/*
 * Handles the two buttons of the download confirmation dialog opened by a title click. Cancel is
 * passed on to the custom item listener, while download first clicks the registered action view
 * and then notifies that listener.
 */
package com.lannevel.union.sdk.ad;

import com.lannevel.union.sdk.ui.UnionSDKDialog;

final class DownloadDialogCallback implements UnionSDKDialog.OnDownloadDialogBtnClickListener {
    final RenderTitleClickListener parent;

    DownloadDialogCallback(RenderTitleClickListener renderTitleClickListener) {
        parent = renderTitleClickListener;
    }

    @Override
    public void onCancel() {
        if (parent.outer.customItemClickListener != null) {
            parent.outer.customItemClickListener.onCancel();
        }
    }

    @Override
    public void onDownload() {
        parent.outer.ttViewHolder.layoutAction.performClick();
        if (parent.outer.customItemClickListener != null) {
            parent.outer.customItemClickListener.onDownload();
        }
    }
}
