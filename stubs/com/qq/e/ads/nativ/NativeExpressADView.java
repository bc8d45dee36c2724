/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e): a template ad, a view the SDK lays out itself.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Has no render or destroy, unlike the SDK's view.
 */
public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }
}
