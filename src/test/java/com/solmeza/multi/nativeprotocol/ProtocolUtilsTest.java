package com.solmeza.multi.nativeprotocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solmeza.multi.nativedatabase.HealthSportItem;
import com.solmeza.multi.nativedatabase.healthSleep;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtocolUtilsTest {

    private ProtocolUtils utils;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.initSdk();
        utils = ProtocolUtils.getInstance();
    }

    private healthSleep sleep(int day, int totalMinutes) {
        healthSleep sleep = new healthSleep();
        sleep.setDId(utils.getBindId());
        sleep.setSleepDataId(utils.getBindId());
        sleep.setYear(2024);
        sleep.setMonth(3);
        sleep.setDay(day);
        sleep.setTotalSleepMinutes(totalMinutes);
        sleep.setDate(new GregorianCalendar(2024, 2, day).getTime());
        return sleep;
    }

    private HealthSportItem sportItem(int day, int hour, int minute, int steps) {
        HealthSportItem item = new HealthSportItem();
        item.setSportDataId(utils.getBindId());
        item.setStepCount(steps);
        item.setDate(new GregorianCalendar(2024, 2, day, hour, minute, 0).getTime());
        return item;
    }

    @Test
    public void healthDataIsReadBackByItsOwnDay() {
        utils.addHealthSleep(sleep(5, 420));
        utils.addHealthSleep(sleep(6, 380));
        assertEquals(420, utils.getHealthSleepByDay(2024, 3, 5).totalSleepMinutes);
        assertEquals(380, utils.getHealthSleepByDay(2024, 3, 6).totalSleepMinutes);
        assertNull(utils.getHealthSleepByDay(2024, 3, 7));

        utils.addHealthSportItem(sportItem(4, 23, 59, 50));
        utils.addHealthSportItem(sportItem(5, 0, 0, 100));
        utils.addHealthSportItem(sportItem(5, 23, 45, 200));
        utils.addHealthSportItem(sportItem(6, 0, 0, 300));
        List<HealthSportItem> day5 = utils.getHealthSportItemByDay(2024, 3, 5);
        assertEquals(2, day5.size());
        assertEquals(100, day5.get(0).getStepCount());
        assertEquals(200, day5.get(1).getStepCount());

        utils.deleteHealthSportItemByDate(2024, 3, 5);
        assertEquals(0, utils.getHealthSportItemByDay(2024, 3, 5).size());
        assertEquals(1, utils.getHealthSportItemByDay(2024, 3, 6).size());
    }
}
