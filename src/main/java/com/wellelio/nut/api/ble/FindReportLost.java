/*
 * Keeps two in-memory maps keyed by address: whether a found lost device was reported, and the
 * time of its last report. get lists the unreported addresses, and isExist throttles repeat
 * reports to one per five minutes.
 */
package com.wellelio.nut.api.ble;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 存储发现走失设备上报服务器结果
 */
public class FindReportLost {
    private Map<String, Boolean> findDeviceM = new HashMap<>();
    private Map<String, Long> lastTime = new HashMap<>();

    // 记录查找提交上报服务器的结果
    public void insert(String address, boolean isReported) {
        if(!TextUtils.isEmpty(address) && findDeviceM != null) {
            findDeviceM.put(address, isReported);
        }
    }

    // 返回未上报服务器的走失设备
    public ArrayList<String> get() {
        // Returns null, not an empty list, when nothing has been recorded.
        ArrayList<String> findList = null;

        if(findDeviceM != null && !findDeviceM.isEmpty()) {
            findList = new ArrayList<>();
            for(Map.Entry<String, Boolean> e:findDeviceM.entrySet()) {
                String address = e.getKey();
                boolean isFinish = e.getValue();

                if(!isFinish) {
                    findList.add(address);
                }
            }
        }
        return findList;
    }

    // 记录上报的时间
    public void insert(String address, long time) {
        if(!TextUtils.isEmpty(address)) {
            lastTime.put(address, time);
        }
    }

    public long getLastTime(String address) {
        if(!TextUtils.isEmpty(address) && lastTime.get(address) != null) {
            return lastTime.get(address);
        }
        return 0;
    }

    // 已有上报记录且距上次上报不足5分钟时返回true
    public boolean isExist(String address) {
        if(findDeviceM != null) {
            Boolean isExist = findDeviceM.get(address);
            if(isExist != null) {
                // isExist is true only if a flag exists (true or false) and a time was recorded
                // less than 300000 ms ago. With no recorded time, getLastTime returns 0, so the
                // check fails.
                if(System.currentTimeMillis() - getLastTime(address) < 5*60*1000) {
                    return true;
                }
            }
        }

        return false;
    }
}
