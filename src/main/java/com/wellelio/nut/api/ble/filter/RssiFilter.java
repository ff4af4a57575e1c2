/*
 * Smooths signal-strength readings separately for each device address. filterRssi sends samples in
 * [-120, 0) to filterProcess and answers any other sample with the last stored average, or -50 if
 * there is none. For each address, filterProcess keeps a five-sample window, its last weighted
 * average, a held-back jump value and a flag that marks a pending jump. A sample 7 or more away
 * from the average is held until the next sample shows whether it was a spike or a real change.
 */
package com.wellelio.nut.api.ble.filter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RssiFilter {
    /**
     * Jump threshold: the tests use a strict less-than, so a distance of exactly 7 from the
     * average already counts as abrupt.
     */
    private long FLOAT_MAX = 7;
    /**
     * Window length; rssiAvg reads exactly indices 0 to 4, so a longer window would leave out its
     * newest samples and a shorter one would throw.
     */
    private int FILTER_DATA_LENGTH = 5;
    // 最后一次突变值
    private Map<String, Long> tempRssiMap;
    // 最后一次平均值
    private Map<String, Long> avgRssiMap;
    // 突变标志位
    private Map<String, Boolean> rssiCheckFlag;
    //队列
    private Map<String, List<Long>> rssiFilterMap;

    public RssiFilter() {
        tempRssiMap = new HashMap<>();
        avgRssiMap = new HashMap<>();
        rssiCheckFlag = new HashMap<>();
        rssiFilterMap = new HashMap<>();
    }

    /**
     * Out-of-range samples leave all state unchanged, and they get -50 until a second valid sample
     * has stored an average.
     */
    public Long filterRssi(String address, long rssi) {
        Long rssiNew = null;
        if (rssi >= -120 && rssi < 0) {
            rssiNew = filterProcess(address, rssi);
        } else {
            if (avgRssiMap != null && avgRssiMap.get(address) != null) {
                rssiNew = avgRssiMap.get(address);
            } else {
                rssiNew = new Long(-50);
            }
        }
        return rssiNew;
    }

    /**
     * Returns the stored window itself, so a caller that changes the list alters later averages.
     */
    public List<Long> getRssiHistory(String address) {
        if (!TextUtils.isEmpty(address)) {
            return rssiFilterMap.get(address) != null ? rssiFilterMap.get(address) : null;
        } else {
            return null;
        }
    }

    /**
     * Joins average, held value and window with no separators: average -60, held -75 and five -60s
     * give "-60-75[-60, -60, -60, -60, -60]". Before an average exists, unboxing the missing value
     * throws, the catch swallows it, and the result is empty.
     */
    public String pRssiValue(String address) {
        String result = "";
        if (TextUtils.isEmpty(address)) {
            return result;
        } else {
            StringBuffer sb = new StringBuffer();
            try {
                long avg = avgRssiMap.get(address);
                long temp = tempRssiMap.get(address);
                List<Long> rssiLists = rssiFilterMap.get(address);
                sb.append(avg);
                sb.append(temp);
                sb.append(rssiLists);
            } catch (Exception e) {
            }
            return sb.toString();
        }
    }

    //队列中插入新值
    private List<Long> insertNewValue(List<Long> rssiList, long newValue) {
        // Drops the oldest sample and appends the new one, so the length stays fixed; the list
        // must not be empty.
        rssiList.remove(0);
        rssiList.add(newValue);
        return rssiList;
    }

    //加权平均值
    private long rssiAvg(List<Long> rssiList) {
        // The weights run 5, 10, 15, 20 and 50 percent from oldest to newest. Each term is divided
        // by 100 on its own and truncates toward zero, so five -61 samples give -3-6-9-12-30 =
        // -60. A window of any other size yields 0.
        if (rssiList.size() != FILTER_DATA_LENGTH) {
            return 0;
        } else {
            long result = 0;
            result += rssiList.get(0) * 5 / 100;
            result += rssiList.get(1) * 10 / 100;
            result += rssiList.get(2) * 15 / 100;
            result += rssiList.get(3) * 20 / 100;
            result += rssiList.get(4) * 50 / 100;
            return result;
        }
    }

    /**
     * An empty address returns 0 and changes nothing. The first call fills the window with five
     * copies of the sample and stores no average. The second call therefore sees an average of 0
     * and treats its sample as a jump.
     */
    public long filterProcess(String address, long newRssi) {
        long newAvg = 0;
        if (TextUtils.isEmpty(address)) {
            return newAvg;
        } else {
            long oldAvg = 0;
            long tempRssi = 0;
            List<Long> rssiList = new ArrayList<>();
            boolean isCheckFlag = false;
            try {
                if (avgRssiMap.get(address) != null) {
                    oldAvg = avgRssiMap.get(address);
                } else {
                    oldAvg = 0;
                }
                if (tempRssiMap.get(address) != null) {
                    tempRssi = tempRssiMap.get(address);
                } else {
                    tempRssi = 0;
                }
                if (rssiFilterMap.get(address) != null) {
                    rssiList = rssiFilterMap.get(address);
                } else {
                    rssiList = new ArrayList<>();
                }
                if (rssiCheckFlag.get(address) != null) {
                    isCheckFlag = rssiCheckFlag.get(address);
                } else {
                    isCheckFlag = false;
                }
            } catch (Exception e) {
            }
            if (rssiList.size() < FILTER_DATA_LENGTH) {
                for (int i = 0; i < FILTER_DATA_LENGTH; i++) {
                    rssiList.add(newRssi);
                }
                rssiFilterMap.put(address, rssiList);
                return oldAvg;
            } else {
                // Pending jump: if the new sample turns back from tempRssi toward the old average,
                // it decides whether the jump was a spike; otherwise the jump is accepted.
                if (isCheckFlag) {
                    if (((newRssi < tempRssi) && (tempRssi > oldAvg)) || ((newRssi > tempRssi) && (tempRssi < oldAvg))) {
                        // Average -60, held -75, new -62: the distance is 2 < 7, so -75 is dropped
                        // as a spike and only -62 enters. If the sample is still far away, it
                        // becomes the new held value and the flag stays set.
                        if (Math.abs(oldAvg - newRssi) < FLOAT_MAX) {
                            rssiList = insertNewValue(rssiList, newRssi);
                            isCheckFlag = false;
                        } else {
                            tempRssi = newRssi;
                        }
                    } else {
                        // The sample went on past the held value or matched it, so both enter the
                        // window. Five -60s, held -75 and new -78 give -60,-60,-60,-75,-78 and an
                        // average of -72.
                        rssiList = insertNewValue(rssiList, tempRssi);
                        rssiList = insertNewValue(rssiList, newRssi);
                        isCheckFlag = false;
                    }
                } else   //No abrupt change occurred
                {
                    if (Math.abs(oldAvg - newRssi) < FLOAT_MAX) { //Smooth data
                        rssiList = insertNewValue(rssiList, newRssi);
                    } else {
                        // The jump is held, not entered, so the window and its average stay as
                        // they were for this call.
                        tempRssi = newRssi;
                        isCheckFlag = true;
                    }
                }
                newAvg = rssiAvg(rssiList);
                avgRssiMap.put(address, newAvg);
                tempRssiMap.put(address, tempRssi);
                rssiFilterMap.put(address, rssiList);
                rssiCheckFlag.put(address, isCheckFlag);
            }
            return newAvg;
        }
    }

    @Deprecated
    private List<Long> getRssiByMedianFilter(List<Long> rssilist) {
        // Each output is the median of size/2+1 values: the one at i, then its left and right
        // neighbours in turn, wrapping at the ends. A list shorter than three, or any exception,
        // returns the input unchanged.
        if (rssilist == null || rssilist.size() < 3) return rssilist;
        try {
            int medianSampleCount = rssilist.size() / 2 + 1;
            List<Long> newSample = new ArrayList<>();
            List<Long> medianSample;
            for (int i = 0; i < rssilist.size(); i++) {
                medianSample = new ArrayList<Long>();
                // For [-50,-70,-60,-55,-65] the window size is 3; at i=0 it collects -50, -65
                // (wrapped from index 4) and -70, and the median is -65.
                int j = medianSampleCount, addIndex;
                int step = 1;
                boolean isAdd = true;
                medianSample.add(rssilist.get(i));//插入该值
                while (j > 1) {
                    if (isAdd) {
                        addIndex = i - step;
                        if (addIndex < 0) {
                            addIndex = rssilist.size() - Math.abs(addIndex);
                        }
                    } else {
                        addIndex = i + step;
                        if (addIndex >= rssilist.size()) {
                            addIndex = addIndex - rssilist.size();
                        }
                        step++;
                    }
                    isAdd = isAdd ? false : true;
                    medianSample.add(rssilist.get(addIndex));//插入该值
                    j--;
                }
                Collections.sort(medianSample);
                // With an even window the two middle values are averaged with integer division,
                // which truncates toward zero.
                if (medianSampleCount % 2 == 0) {
                    long middleA = medianSample.get((medianSampleCount / 2) - 1);
                    long middleB = medianSample.get(medianSampleCount / 2);
                    long middleNumber = (middleA + middleB) / 2;
                    newSample.add(middleNumber);
                } else {
                    long middleNumber = medianSample.get(medianSampleCount / 2);
                    newSample.add(middleNumber);
                }
            }
            return newSample;
        } catch (Exception e) {
            return rssilist;
        }
    }
}
