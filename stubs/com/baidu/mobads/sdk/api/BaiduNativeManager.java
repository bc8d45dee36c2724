/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): its feed ad loader. A load answers at
 * once: as many ads as asked for a non-empty place id, an error for an empty one.
 */
package com.baidu.mobads.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final String adPlaceId;

    public BaiduNativeManager(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * Answers within the call with made-up ads; the real SDK fetches them over the network first.
     */
    public void loadFeedAd(int count, FeedAdListener listener) {
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            listener.onNativeFail(40004, "unit id is empty");
            return;
        }
        List<NativeResponse> ads = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            ads.add(new NativeResponse("ssp ad " + i, null, null, false));
        }
        listener.onNativeLoad(ads);
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }
}
