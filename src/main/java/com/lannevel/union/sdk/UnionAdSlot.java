/*
 * Mutable request descriptor. The caller supplies the slot id; slot type, scene and the
 * third-party fields are set afterwards. LoadSupport.newAdInfo copies unit id, slot id, scene,
 * cpm, wf sort and valid time from it into each ad's AdInfo.
 */
package com.lannevel.union.sdk;

/**
 * 一次广告请求的广告位。调用方设置广告位 id、类型和场景，补余适配器再填入三方的 app id、
 * 广告位 id、数量和瀑布流信息。
 */
public class UnionAdSlot {
    private String slotId;
    /**
     * 1 为模板（渲染）广告
     */
    private int slotType;
    /**
     * Stored as an int; newAdInfo turns it into a string with String.valueOf, so an unset scene
     * becomes "0".
     */
    private int scene;
    private String appId;
    /**
     * Loaders pass this as the platform's unit id and also store it as AdInfo.id.
     */
    private String unitId;
    /**
     * Defaults to one ad. The gdt draw and feed loaders and the ks draw loader pass it as the
     * number of ads to request.
     */
    private int adCount = 1;
    /**
     * Copied unchanged into AdInfo.wfSort.
     */
    private String wf_sort;
    private String wf_switch;
    /**
     * Copied into AdInfo.validTime, which that class documents as milliseconds.
     */
    private long valid_time;
    /**
     * Kept as a string and copied unchanged into AdInfo.cpm, with no parsing.
     */
    private String cpm;

    /**
     * Only the slot id is fixed. Every other field stays at its default (null, 0, or 1 for the ad
     * count) until a setter runs.
     */
    public UnionAdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
