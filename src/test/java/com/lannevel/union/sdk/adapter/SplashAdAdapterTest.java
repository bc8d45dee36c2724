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
}
