/*
 * Mutable record of one ad. The slot-derived fields are filled by LoadSupport.newAdInfo, and
 * platform fields such as title, isApp, appName and durationMs are added by the loaders. Wrappers
 * and reporters read it.
 */
package com.lannevel.union.sdk.ad;

/**
 * 一条广告的信息，由加载器按广告位和三方广告填写，供各广告包装类读取和上报。
 */
public class AdInfo {
    /**
     * Holds the unit id from the slot, not the slot id.
     */
    public String id;
    public String slotId;
    public String sceneId;
    public String source;
    public String cpm;
    public String ctestCpm;
    public String wfSort;
    public String cacheTime;
    public String title;
    public String appName;
    public String packageName;
    public String iconUrl;
    public boolean isApp;
    public boolean skipAllowed;
    /**
     * "1" 表示已关闭
     */
    public String closeFlag;
    public int proType;
    public int tipsType;
    /**
     * 有效期，毫秒
     */
    public long validTime;
    /**
     * 视频时长，毫秒
     */
    public double durationMs;
}
