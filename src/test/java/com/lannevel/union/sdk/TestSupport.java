/*
 * Test helper that initialises AdUnionTool with a one-slot waterfall and clears the logs. Later,
 * it reads the reported event names back from the ReportHandler log tag.
 */
package com.lannevel.union.sdk;

import android.os.Looper;

import com.lannevel.adx.sdk.entity.AdSetting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the SDK as an app does and reads back the events it reported.
 */
public final class TestSupport {
    public static final String SLOT = "slot-1";

    /**
     * AdUnionTool.init with an app id per network and, for SLOT, a waterfall with a unit id per
     * network given as name, unit id pairs.
     */
    public static void init(String... networkUnitIds) {
        // Arguments must come in name and unit-id pairs; an odd count throws at networkUnitIds[i +
        // 1]. For example, init("tt", "tt-unit", "gdt", "gdt-unit") maps tt to "tt-app" and gdt to
        // "gdt-app", and adds waterfall positions 1 and 2.
        Map<String, String> appIds = new HashMap<>();
        List<AdSetting.Data.As.Wf.So> entries = new ArrayList<>();
        for (int i = 0; i < networkUnitIds.length; i += 2) {
            appIds.put(networkUnitIds[i], networkUnitIds[i] + "-app");
            entries.add(so(networkUnitIds[i], networkUnitIds[i + 1], i / 2 + 1, 0));
        }
        AdSetting setting = new AdSetting(new AdSetting.Data(Arrays.asList(
                new AdSetting.Data.As(SLOT, new AdSetting.Data.As.Wf(entries)))));
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds, setting);
        // Logs are cleared after init so that events() sees only what the test itself triggers.
        ShadowLog.clear();
    }

    public static AdSetting.Data.As.Wf.So so(String network, String unitId, int pos, long validMs) {
        // The last field is "1" followed by the position, so position 3 gives "13". validMs is
        // passed through exactly as given.
        return new AdSetting.Data.As.Wf.So(network, unitId, pos, validMs, "1" + pos);
    }

    /**
     * Names of the events reported through ReportHandler, in order.
     */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportHandler")) {
            // The event name is the first space-separated word of each logged message.
            events.add(item.msg.split(" ")[0]);
        }
        return events;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
