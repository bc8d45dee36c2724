/*
 * Stand-in for the maker's adx SDK (com.lannevel.adx.sdk), which is not served here:
 * its entry point. It keeps the app's context and answers unit ids from the AdSetting handed to
 * init, in place of the settings the real SDK fetches from the maker's server.
 */
package com.lannevel.adx.sdk;

import android.content.Context;

import com.lannevel.adx.sdk.entity.AdSetting;

public final class AdTool {
    private static final AdTool INSTANCE = new AdTool();
    private Context context;
    private final AdxManager adxManager = new AdxManager();

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context, AdSetting adSetting) {
        this.context = context.getApplicationContext();
        adxManager.adSetting = adSetting;
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }

    public static final class AdxManager {
        AdSetting adSetting;

        /**
         * The unit id of the network's entry in the slot's waterfall, or "" when there is none.
         */
        public String getAdUnitId(String slotId, String network) {
            if (adSetting == null || adSetting.getData() == null) {
                return "";
            }
            for (AdSetting.Data.As as : adSetting.getData().getAs()) {
                if (as.getId().equals(slotId) && as.getWf() != null) {
                    for (AdSetting.Data.As.Wf.So so : as.getWf().getSo()) {
                        if (so.getId().equals(network)) {
                            return so.getSi();
                        }
                    }
                }
            }
            return "";
        }
    }
}
