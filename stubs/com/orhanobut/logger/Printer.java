// Stand-in for the logger (com.orhanobut.logger) that the Tuya SDK carries: the printer contract.
package com.orhanobut.logger;

public interface Printer {

    void addAdapter(LogAdapter adapter);

    /** 打印一段 json */
    void a(String json);
}
