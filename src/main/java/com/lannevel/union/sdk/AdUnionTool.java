/*
 * Holds the SDK's process-wide state: the application context and the map from platform name to
 * app id. Both are set by init, which also initialises the adx AdTool with the ad setting and
 * registers the activity lifecycle callbacks. Loaders and helpers read the context through
 * getAdTool().getContext(), so init must run first.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 聚合广告 SDK 入口：应用启动时调用 init，传入各三方平台的 app id 和 adx 的广告配置。
 */
public final class AdUnionTool {
    /**
     * Created eagerly on class load, so getAdTool never returns null, although its context is null
     * until init runs.
     */
    private static final AdUnionTool INSTANCE = new AdUnionTool();
    private Context context;
    private final Map<String, String> appIds = new HashMap<>();

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    /**
     * @param appIds 平台名（tt、gdt、ks、noah、smb 等）到该平台 app id
     */
    public void init(Context context, Map<String, String> appIds, AdSetting adSetting) {
        // Keeps the application context, not the caller's, so that the cast to Application below
        // holds for any context passed in.
        this.context = context.getApplicationContext();
        // Clearing first means a repeated init replaces the old ids instead of merging with them.
        this.appIds.clear();
        this.appIds.putAll(appIds);
        AdTool.getAdTool().init(this.context, adSetting);
        ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    /**
     * Returns null for a platform that was not in the map passed to init.
     */
    public String getAppId(String network) {
        return appIds.get(network);
    }

    public Context getContext() {
        return context;
    }
}
