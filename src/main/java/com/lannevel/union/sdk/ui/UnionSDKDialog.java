/*
 * Builds an AlertDialog asking the user to confirm an app download and forwards each button press
 * to a two-method listener.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lannevel.union.sdk.ad.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * SDK 的对话框
 */
public final class UnionSDKDialog {

    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }

    /**
     * 确认下载广告应用的对话框，由调用方决定何时显示；对话框建在当前 Activity 上（没有时用 context）
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        // A null adInfo or a null appName gives an empty name, so the message never shows the text
        // "null".
        String appName = adInfo != null && adInfo.appName != null ? adInfo.appName : "";
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // The current Activity is preferred as the dialog's context. The context argument is used
        // only when no Activity is recorded or the recorded one has been collected.
        return new AlertDialog.Builder(activity != null ? activity : context)
                .setMessage("确认下载应用" + appName + "？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clicks call the listener without a null check, so a null listener fails
                        // on the first press. AlertDialog buttons also dismiss the dialog by
                        // default.
                        listener.onCancel();
                    }
                })
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDownload();
                    }
                })
                .create();
    }
}
