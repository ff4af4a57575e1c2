// Stand-in for the logger (com.orhanobut.logger) that the Tuya SDK carries: where a printer's lines go.
package com.orhanobut.logger;

public interface LogAdapter {

    void log(int priority, String tag, String message);
}
