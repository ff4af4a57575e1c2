/*
 * Static facade over one shared DefaultPrinter: adapters added through addAdapter apply to every
 * later logJson call on that printer.
 */
package com.tuya.smart.common;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Printer;

public final class LogHelper {
    private static Printer printer = new DefaultPrinter();

    private LogHelper() {

    }

    public static void addAdapter(LogAdapter adapter) {
        printer.addAdapter(adapter);
    }

    public static void logJson(String json) {
        printer.a(json);
    }

}
