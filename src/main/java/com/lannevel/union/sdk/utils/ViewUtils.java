/*
 * Removes a tagged hint view from the current Activity's window by searching its decor view for
 * CLICK_VIEW_TIPS_TAG.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /**
     * 点击提示 View 的 tag
     */
    public static final String CLICK_VIEW_TIPS_TAG = "click_view_tips";

    /**
     * 从当前 Activity 中移除点击提示 View（如果有）
     */
    public static void removeClickViewTips() {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // With no current Activity or no window there is nothing to search, so it returns quietly.
        // A tagged view whose parent is not a ViewGroup is left in place.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View tips = activity.getWindow().getDecorView().findViewWithTag(CLICK_VIEW_TIPS_TAG);
        if (tips != null && tips.getParent() instanceof ViewGroup) {
            ((ViewGroup) tips.getParent()).removeView(tips);
        }
    }
}
