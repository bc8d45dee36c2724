/*
 * Singleton lifecycle callback that keeps a weak reference to the Activity treated as current, so
 * tracking it never keeps a finished Activity alive. Only onActivityResumed and
 * setCurrentNotAdActivity change it; the other callbacks do nothing.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录当前的 Activity：最后一个 resume 的，或最后一次设置的
 */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {
    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        // Returns null before any Activity is recorded or once the recorded one is
        // garbage-collected, so every caller must check for null.
        return currentActivity.get();
    }

    /**
     * 展示广告前记录调用方（非广告）的 Activity
     */
    public void setCurrentNotAdActivity(Activity activity) {
        // This value stays in effect until the next resume replaces it.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
