/*
 * Feed ad contract: a loaded feed ad exposes only its AdInfo, and results arrive in a list through
 * UnionFeedAdListener.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.ad.AdInfo;

import java.util.List;

/**
 * 信息流广告
 */
public interface UnionFeedAd {

    AdInfo getAdInfo();

    /**
     * 信息流广告加载结果
     */
    interface UnionFeedAdListener {
        void onFeedAdLoad(List<UnionFeedAd> ads);

        void onError(int code, String message);
    }
}
