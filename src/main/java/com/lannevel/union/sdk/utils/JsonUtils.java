/*
 * Serialises Bundle entries into a JSONObject one key at a time through JSONObject.wrap.
 */
package com.lannevel.union.sdk.utils;

import android.os.Bundle;

import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Bundle 转成 JSON 对象字符串，null 为 "{}"
     */
    public static String getJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    // A value that fails to convert is skipped, so one bad key drops only itself
                    // and not the whole result.
                    json.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (Exception e) {
                }
            }
        }
        return json.toString();
    }
}
