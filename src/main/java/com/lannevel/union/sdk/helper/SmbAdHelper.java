/*
 * Shows a Sigmob splash ad in the given container.
 */
package com.lannevel.union.sdk.helper;

import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;

/**
 * Sigmob（smb）广告展示
 */
public final class SmbAdHelper {

    public static void show(WindSplashAD ad, ViewGroup container) {
        ad.show(container);
    }
}
