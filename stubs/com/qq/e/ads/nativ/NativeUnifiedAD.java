/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e): the load of native ads. A load answers at once
 * from the position id: video ads for a non-empty one, an error for an empty one.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(40004, "unit id is empty"));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Makes non-app video ads of 15000 ms titled "gdt ad 1" onward, not served ads as the
            // SDK does.
            ads.add(new NativeUnifiedADData("gdt ad " + i, null, false, null, 2, 15000L));
        }
        listener.onADLoaded(ads);
    }

    public interface NativeADUnifiedListener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError error);
    }
}
