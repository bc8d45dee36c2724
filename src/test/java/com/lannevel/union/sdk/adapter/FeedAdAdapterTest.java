/*
 * Checks which network FeedAdAdapter fills a feed request from, given a network name or a dispatch
 * name, by turning every listener call into one string in results. Each entry is added inside the
 * call that caused it, so one list comparison checks both the outcomes and their order.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.TestSupport;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedAdAdapterTest {
    private final List<String> results = new ArrayList<>();
    private final UnionFeedAd.UnionFeedAdListener listener = new UnionFeedAd.UnionFeedAdListener() {
        @Override
        public void onFeedAdLoad(List<UnionFeedAd> ads) {
            // One entry per load, not per ad: ads are joined as source:id:title with no separator
            // between them.
            StringBuilder s = new StringBuilder();
            for (UnionFeedAd ad : ads) {
                s.append(ad.getAdInfo().source).append(':').append(ad.getAdInfo().id).append(':').append(ad.getAdInfo().title);
            }
            results.add(s.toString());
        }

        @Override
        public void onError(int code, String message) {
            results.add(code + " " + message);
        }
    };

    private UnionAdSlot slot(int type) {
        UnionAdSlot slot = new UnionAdSlot(TestSupport.SLOT);
        slot.setSlotType(type);
        // Five ads are asked for, yet each expected entry holds a single ad.
        slot.setAdCount(5);
        return slot;
    }

    @Test
    public void eachNameFillsOneAdFromItsNetwork() {
        TestSupport.init("tt", "tt-unit", "gdt", "gdt-unit", "ssp", "ssp-unit");
        UnionAdSlot template = slot(1);
        new FeedAdAdapter(template, listener).requestAd("tt");
        new FeedAdAdapter(slot(0), listener).requestAd("tt");
        new FeedAdAdapter(slot(0), listener).requestAd("ks");
        new FeedAdAdapter(slot(0), listener).dispatchAd("__sdk__ssp", "ks");

        assertEquals(Arrays.asList("gdt:gdt-unit:null", "gdt:gdt-unit:gdt ad 1", "tt:tt-unit:tt ad 1",
                "ssp:ssp-unit:ssp ad 1"), results);
        // The slot passed in is expected to come back with gdt's app id set on it.
        assertEquals("gdt-app", template.getAppId());
    }

    @Test
    public void aNetworkWithoutUnitIdGivesOneError() {
        TestSupport.init("gdt", "gdt-unit");
        new FeedAdAdapter(slot(0), listener).requestAd("gdt");

        assertEquals(Arrays.asList("40004 code id is empty"), results);
    }
}
