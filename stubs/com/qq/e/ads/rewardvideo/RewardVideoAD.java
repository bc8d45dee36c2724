/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e): its reward video ad, built valid or not
 * valid. A show starts the show callback on the kept listener.
 */
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    private final boolean valid;
    private final RewardVideoADListener listener;

    public RewardVideoAD(boolean valid, RewardVideoADListener listener) {
        this.valid = valid;
        this.listener = listener;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Only onADShow fires here; the SDK also reports reward and close.
     */
    public void showAD() {
        if (listener != null) {
            listener.onADShow();
        }
    }

    public interface RewardVideoADListener {
        void onADShow();
    }
}
