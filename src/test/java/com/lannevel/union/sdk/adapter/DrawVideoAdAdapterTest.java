/*
 * Checks that DrawVideoAdAdapter, given a network name, returns draw video ads through its
 * listener and falls to another network when one cannot fill, each ad carrying the unit id given
 * to TestSupport.init for its network. The shared listener fills loaded and errors, which are read
 * right after requestAd, so every result is expected within that call; only loaded is cleared
 * between requests.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.TestSupport;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdAdapterTest {
    private final List<UnionDrawVideoAd> loaded = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final UnionDrawVideoAd.UnionDrawVideoAdListener listener = new UnionDrawVideoAd.UnionDrawVideoAdListener() {
        @Override
        public void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads) {
            loaded.addAll(ads);
        }

        @Override
        public void onError(int code, String message) {
            errors.add(code + " " + message);
        }
    };

    @Test
    public void eachNetworkFallsToTheNextWithTheUnitIdFromTheSettings() {
        TestSupport.init("tt", "tt-unit", "gdt", "gdt-unit", "ks", "ks-unit");
        // Rows are {requested name, expected source, expected title}: tt should end at gdt, gdt at
        // ks with a null title, and wf at tt.
        String[][] routes = {{"tt", "gdt", "gdt ad 1"}, {"gdt", "ks", null}, {"wf", "tt", "tt ad 1"}};
        for (String[] route : routes) {
            loaded.clear();
            new DrawVideoAdAdapter(new UnionAdSlot(TestSupport.SLOT), listener).requestAd(route[0]);
            assertEquals(1, loaded.size());
            UnionDrawVideoAd ad = loaded.get(0);
            assertEquals(route[1], ad.getSource());
            assertEquals(route[1] + "-unit", ad.getId());
            assertEquals(route[2], ad.getTitle());
            assertEquals(15.0, ad.getVideoDuration(), 0);
        }
        assertEquals(0, errors.size());
    }

    @Test
    public void aFailedNetworkFallsToTheNextAndTwoFillsEndInOneError() {
        // gdt gets an empty unit id; two ads are asked for, and the second is expected from ks.
        TestSupport.init("tt", "tt-unit", "gdt", "", "ks", "ks-unit");
        UnionAdSlot slot = new UnionAdSlot(TestSupport.SLOT);
        slot.setAdCount(2);
        new DrawVideoAdAdapter(slot, listener).requestAd("tt");
        assertEquals(2, loaded.size());
        assertEquals("ks", loaded.get(1).getSource());

        TestSupport.init("tt", "tt-unit", "gdt", "", "ks", "");
        loaded.clear();
        new DrawVideoAdAdapter(new UnionAdSlot(TestSupport.SLOT), listener).requestAd("tt");
        assertEquals(0, loaded.size());
        // errors spans the whole test, so this also proves the first request reported nothing.
        assertEquals(Arrays.asList("40004 unit id is empty"), errors);
    }
}
