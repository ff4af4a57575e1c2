package com.wellelio.nut.api.ble.filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssiFilterTest {

    @Test
    public void singleSpikeIsHeldBackAndOutOfRangeKeepsTheAverage() {
        // Readings are kept per address.
        RssiFilter filter = new RssiFilter();
        String tag = "AA:BB:CC:DD:EE:FF";
        filter.filterRssi(tag, -60);
        filter.filterRssi(tag, -60);
        // Three equal readings average to -60.
        assertEquals(Long.valueOf(-60), filter.filterRssi(tag, -60));
        assertEquals(Long.valueOf(-60), filter.filterRssi(tag, -90));
        // A positive value is out of range and leaves the average as is.
        assertEquals(Long.valueOf(-60), filter.filterRssi(tag, 5));
        // An address with no history whose first value is out of range gets -50.
        assertEquals(Long.valueOf(-50), filter.filterRssi("11:22:33:44:55:66", 5));
    }
}
