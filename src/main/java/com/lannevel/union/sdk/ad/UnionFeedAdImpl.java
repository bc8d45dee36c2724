/*
 * Wraps one platform feed ad object together with its AdInfo.
 */
package com.lannevel.union.sdk.ad;

import com.lannevel.union.sdk.UnionFeedAd;

/**
 * 一条三方信息流广告及其广告信息
 */
public final class UnionFeedAdImpl implements UnionFeedAd {
    /**
     * Untyped, so it can hold either a gdt NativeExpressADView or a NativeUnifiedADData.
     */
    final Object ad;
    private final AdInfo adInfo;

    public UnionFeedAdImpl(Object ad, AdInfo adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
