package com.tuya.smart.common;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Printer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志打印：json 排版后交给 android.util.Log 和加入的 LogAdapter
 */
public class DefaultPrinter implements Printer {
    private static final String TAG = "Tuya";
    private final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    @Override
    public void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    @Override
    public void a(String json) {
        String message;
        try {
            message = JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            message = json;
        }
        Log.d(TAG, message);
        for (LogAdapter adapter : adapters) {
            adapter.log(Log.DEBUG, TAG, message);
        }
    }
}
