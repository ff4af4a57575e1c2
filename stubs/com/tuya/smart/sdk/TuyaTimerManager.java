// Stand-in for the Tuya SDK: device timers. The Tuya cloud keeps them; here they are kept in memory, by device
// and task name, and answered from there.
package com.tuya.smart.sdk;

import android.text.TextUtils;

import com.tuya.smart.sdk.api.IGetDeviceTimerStatusCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.bean.TimerTaskStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TuyaTimerManager {

    private static final Map<String, Map<String, TimerTask>> tasks = new HashMap<>();
    private static int lastTimerId;

    private static synchronized TimerTask task(String devId, String taskName) {
        Map<String, TimerTask> devTasks = tasks.get(devId);
        return devTasks == null ? null : devTasks.get(taskName);
    }

    public void getTimerTaskStatusWithDeviceId(String devId, IGetDeviceTimerStatusCallback callback) {
        ArrayList<TimerTaskStatus> list = new ArrayList<>();
        synchronized (TuyaTimerManager.class) {
            Map<String, TimerTask> devTasks = tasks.get(devId);
            if (devTasks != null) {
                for (String name : devTasks.keySet()) {
                    list.add(new TimerTaskStatus(name));
                }
            }
        }
        callback.onSuccess(list);
    }

    public void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback) {
        TimerTask task = task(devId, taskName);
        if (task == null) {
            callback.onError("TIMER_NOT_EXIST", "no timer task " + taskName);
        } else {
            callback.onSuccess(task);
        }
    }

    /** Adds a timer to the device's task (made when missing): at time "HH:mm", on the loops' weekdays. */
    public void addTimerWithTask(String taskName, String devId, String loops, String dpId, String time,
                                 IResultStatusCallback callback) {
        synchronized (TuyaTimerManager.class) {
            Map<String, TimerTask> devTasks = tasks.get(devId);
            if (devTasks == null) {
                devTasks = new HashMap<>();
                tasks.put(devId, devTasks);
            }
            TimerTask task = devTasks.get(taskName);
            if (task == null) {
                task = new TimerTask();
                devTasks.put(taskName, task);
            }
            task.getTimerList().add(new Timer(String.valueOf(++lastTimerId), time, loops, dpId));
        }
        callback.onSuccess();
    }

    public void removeTimer(String taskName, String devId, String timerId, IResultStatusCallback callback) {
        boolean removed = false;
        synchronized (TuyaTimerManager.class) {
            TimerTask task = task(devId, taskName);
            Iterator<Timer> it = task == null ? null : task.getTimerList().iterator();
            while (it != null && it.hasNext()) {
                if (TextUtils.equals(it.next().getTimerId(), timerId)) {
                    it.remove();
                    removed = true;
                }
            }
        }
        if (removed) {
            callback.onSuccess();
        } else {
            callback.onError("TIMER_NOT_EXIST", "no timer " + timerId);
        }
    }
}
