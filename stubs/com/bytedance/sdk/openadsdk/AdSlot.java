/*
 * Stand-in for the TT (ByteDance open ad) SDK: an ad request, by code (unit) id and ad count.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int adCount;

    /**
     * The real SDK builds this through AdSlot.Builder.
     */
    public AdSlot(String codeId, int adCount) {
        this.codeId = codeId;
        this.adCount = adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }
}
