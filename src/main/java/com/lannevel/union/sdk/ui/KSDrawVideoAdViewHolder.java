/*
 * Holds only a public countdown label that callers assign and update directly.
 */
package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * Countdown label of a KS draw ad. Nothing builds one yet; the KS timers write into it.
 */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
