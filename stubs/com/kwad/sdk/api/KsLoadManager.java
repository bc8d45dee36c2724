/*
 * Stand-in for the KS (Kuaishou) ad SDK (com.kwad.sdk.api): its load calls. A load answers at once
 * from the position id: ads for a non-empty one, an error for an empty one.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public final class KsLoadManager {

    public static void loadDrawAd(String posId, int adNum, DrawAdListener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onError(40004, "unit id is empty");
            return;
        }
        List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < adNum; i++) {
            ads.add(new KsDrawAd(15000L));
        }
        listener.onDrawAdLoad(ads);
    }

    public static void loadSplashScreenAd(String posId, SplashScreenAdListener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onError(40004, "unit id is empty");
            return;
        }
        listener.onSplashScreenAdLoad(new KsSplashScreenAd(true));
    }

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> ads);

        void onError(int code, String msg);
    }

    public interface SplashScreenAdListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);

        void onError(int code, String msg);
    }
}
