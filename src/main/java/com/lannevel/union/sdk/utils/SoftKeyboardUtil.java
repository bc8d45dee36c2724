/*
 * A singleton runs a self-reposting Runnable on the main looper that hides the soft keyboard of
 * the Activity captured at start, every 500 ms, until stop is called. Start always stops first, so
 * only one loop runs at a time and it targets the newest current Activity.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

/**
 * 激励视频展示期间，持续收起其后面 Activity 的软键盘
 */
public final class SoftKeyboardUtil {
    private static final SoftKeyboardUtil INSTANCE = new SoftKeyboardUtil();
    private static final long CHECK_INTERVAL = 500L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && activity.getWindow() != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
            // Reposting here keeps the loop alive; only removeCallbacks in stopCheckKeyboardStatus
            // ends it.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public static SoftKeyboardUtil getInstance() {
        return INSTANCE;
    }

    public void startCheckKeyboardStatus() {
        stopCheckKeyboardStatus();
        activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (activity != null) {
            handler.post(checkRunnable);
        }
    }

    public void stopCheckKeyboardStatus() {
        handler.removeCallbacks(checkRunnable);
        activity = null;
    }
}
