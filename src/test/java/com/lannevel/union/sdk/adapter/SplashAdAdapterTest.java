/*
 * Checks SplashAdAdapter's three paths: walking a waterfall of TestSupport.so entries until one
 * loads, reporting one error when every entry fails, and loading a named network directly through
 * dispatchAd. Every test starts from the tt, gdt and ks unit ids set in setUp, passes 3000 as the
 * adapter's last argument, and reads loaded and errors only after TestSupport.idle() returns.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.TestSupport;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashAdAdapterTest {
    private final List<UnionSplashAd> loaded = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final UnionSplashAd.UnionSplashAdListener listener = new UnionSplashAd.UnionSplashAdListener() {
        @Override
        public void onSplashAdLoad(UnionSplashAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onError(int code, String message) {
            errors.add(code + " " + message);
        }
    };

    @Before
    public void setUp() {
        TestSupport.init("tt", "tt-unit", "gdt", "gdt-unit", "ks", "ks-unit");
    }

    @Test
    public void waterfallFallsThroughAFailedEntryToTheNext() {
        UnionAdSlot slot = new UnionAdSlot(TestSupport.SLOT);
        // The tt entry has an empty unit id and is expected to fail; the ad is expected to carry
        // the gdt entry's own unit id gdt-unit-9, not setUp's gdt-unit, and that entry's sort 2 as
        // its wfSort.
        List<AdSetting.Data.As.Wf.So> waterfall = new ArrayList<>(Arrays.asList(
                TestSupport.so("tt", "", 1, 0), TestSupport.so("gdt", "gdt-unit-9", 2, 60000)));
        new SplashAdAdapter(slot, waterfall, listener, 3000).requestAd("wf");
        TestSupport.idle();

        assertEquals(0, errors.size());
        assertEquals(1, loaded.size());
        UnionSplashAd ad = loaded.get(0);
        assertEquals("gdt", ad.source());
        assertEquals("gdt-unit-9", ad.getId());
        assertEquals("2", ad.getWfSort());
        assertEquals("12", ad.getCpm());
        assertEquals("gdt-app", slot.getAppId());
        assertTrue(ad.isValid());
    }

    @Test
    public void usedUpWaterfallGivesExactlyOneError() {
        // Every entry has an empty unit id, yet three failures are expected to end in a single
        // error.
        List<AdSetting.Data.As.Wf.So> waterfall = new ArrayList<>(Arrays.asList(
                TestSupport.so("ks", "", 1, 0), TestSupport.so("gdt", "", 2, 0), TestSupport.so("tt", "", 3, 0)));
        new SplashAdAdapter(new UnionAdSlot(TestSupport.SLOT), waterfall, listener, 3000).requestAd("wf");
        TestSupport.idle();

        assertEquals(0, loaded.size());
        assertEquals(Arrays.asList("40004 code id is empty"), errors);
    }

    @Test
    public void directFillLoadsTheNamedNetworkWithItsAdxUnitIdAndLeavesTheWaterfall() {
        UnionAdSlot slot = new UnionAdSlot(TestSupport.SLOT);
        // A resizable list, since a bare Arrays.asList is fixed-size, so the adapter could change
        // it and the size check below still expects one entry.
        List<AdSetting.Data.As.Wf.So> waterfall = new ArrayList<>(Arrays.asList(TestSupport.so("smb", "smb-unit", 1, 0)));
        SplashAdAdapter adapter = new SplashAdAdapter(slot, waterfall, listener, 3000);
        // The __sdk__ prefix plus a network name is expected to load that network with its setUp
        // unit id, bypassing the waterfall.
        adapter.dispatchAd("__sdk__ks", "direct");
        adapter.dispatchAd("__sdk__gdt", "direct");
        assertEquals("gdt-app", slot.getAppId());
        // A name with no configured network is expected to be served by tt.
        adapter.dispatchAd("__sdk__other", "direct");
        TestSupport.idle();

        assertEquals(1, waterfall.size());
        assertEquals(0, errors.size());
        assertEquals(3, loaded.size());
        assertEquals("ks ks-unit", loaded.get(0).source() + " " + loaded.get(0).getId());
        assertEquals("gdt gdt-unit", loaded.get(1).source() + " " + loaded.get(1).getId());
        assertEquals("tt tt-unit", loaded.get(2).source() + " " + loaded.get(2).getId());
    }
}
