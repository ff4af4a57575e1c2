package com.solmeza.multi.nativeprotocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmeza.multi.nativedatabase.DBHelper;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallBackJsonRunnableTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts on a new database and callback list.
        SdkTestSupport.initSdk();
    }

    /**
     * The device's reply arrives as UTF-8 JSON bytes under the event's index.
     */
    private void deviceSends(ProtocolEvt evt, String json) {
        Protocol.getInstance().CallBackJsonData(json.getBytes(Charset.forName("UTF-8")), evt.toIndex(), 0);
    }

    /**
     * Only the total changes between calls, so two syncs of the same day can be told apart.
     */
    private String sleepJson(int totalSleepMinutes) {
        return "{\"year\":2024,\"month\":3,\"day\":5,\"sleepEndedTimeH\":7,\"sleepEndedTimeM\":10,"
                + "\"totalSleepMinutes\":" + totalSleepMinutes + ",\"lightSleepMinutes\":250,\"deepSleepMinutes\":150,"
                + "\"items\":[{\"offsetMinute\":30,\"sleepStatus\":2},{\"offsetMinute\":45,\"sleepStatus\":3}]}";
    }

    /**
     * Hour and minute of the item's time as minutes since midnight, e.g. 01:15 gives 75.
     */
    private static int minuteOfDay(healthSleepItem item) {
        Calendar c = Calendar.getInstance();
        c.setTime(item.getDate());
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    @Test
    public void syncedSleepJsonIsStoredOncePerDayAndHandedToListeners() {
        deviceSends(ProtocolEvt.TRAN_JSON_HEALTH_SLEEP, sleepJson(420));
        // The same day again: its record replaces the first one.
        deviceSends(ProtocolEvt.TRAN_JSON_HEALTH_SLEEP, sleepJson(430));

        ProtocolUtils utils = ProtocolUtils.getInstance();
        healthSleep stored = utils.getHealthSleepByDay(2024, 3, 5);
        assertEquals(430, stored.totalSleepMinutes);
        assertEquals(150, stored.deepSleepMinutes);
        List<healthSleepItem> items = DBHelper.getInstance().getHealthSleepItemByDay(utils.getBindId(), 2024, 3, 5);
        // Two, not four: the second sync replaces the day's items instead of adding to them.
        assertEquals(2, items.size());
        // Sleep ends at 07:10 (minute 430) after 430 minutes, so it starts at 00:00; offsets add
        // up: 30, then 30 + 45 = 75. The later item comes first.
        assertEquals(75, minuteOfDay(items.get(0)));
        assertEquals(3, items.get(0).getSleepStatus());
        assertEquals(30, minuteOfDay(items.get(1)));

        // Index 0 is the method name, so 1 and 2 are the first two arguments.
        Object[] onSleep = SdkTestSupport.lastCall("onSleepData");
        assertEquals(430, ((healthSleep) onSleep[1]).totalSleepMinutes);
        assertEquals(2, ((healthSleepAndItems) onSleep[2]).items.size());
        Object[] onSysEvt = SdkTestSupport.lastCall("onSysEvt");
        assertEquals(ProtocolEvt.TRAN_JSON_HEALTH_SLEEP.toIndex(), onSysEvt[2]);
    }

    @Test
    public void sportReplyWithoutADateStoresNothingAndReportsNoData() {
        // A zero year, month and day counts as no date.
        deviceSends(ProtocolEvt.TRAN_JSON_HEALTH_SPORT, "{\"year\":0,\"month\":0,\"day\":0,\"totalStepCount\":500}");

        Object[] onSport = SdkTestSupport.lastCall("onHealthSport");
        // Both data arguments are null.
        assertNull(onSport[1]);
        assertNull(onSport[2]);
        assertTrue(DBHelper.getInstance().getAllHealthSport(ProtocolUtils.getInstance().getBindId()).isEmpty());
    }
}
