/*
 * Stand-in for the TT (ByteDance open ad) SDK: a full-screen (draw) video feed ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;

public class TTDrawFeedAd extends TTFeedAd {
    private boolean canInterruptVideoPlay;

    public TTDrawFeedAd(Context context, String title, String description, String buttonText, TTImage icon,
                        Bitmap adLogo, int interactionType, TTImage videoCoverImage, double videoDuration) {
        super(context, title, description, buttonText, icon, adLogo, interactionType, videoCoverImage, videoDuration);
    }

    /**
     * Whether a tap on the video may pause it.
     */
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        // Stored and never read here, so taps change nothing, unlike the real SDK.
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }
}
