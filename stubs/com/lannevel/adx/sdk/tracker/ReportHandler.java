/*
 * Stand-in for the maker's adx SDK (com.lannevel.adx.sdk), which is not served here:
 * its event tracker. Instead of sending an event to the maker's server it writes the event and
 * its values to the log, under the tag "ReportHandler".
 */
package com.lannevel.adx.sdk.tracker;

import android.util.Log;

import java.util.Map;

public final class ReportHandler {

    public static void onEvent(String event, Map<String, String> params) {
        Log.i("ReportHandler", event + " " + params);
    }
}
