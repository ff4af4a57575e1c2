/*
 * Single-method callback with no arguments or result, for refresh events.
 */
package com.lornera.elementlib.control.listener;

/**
 * 刷新接口
 */
public interface OnRefreshListener { 
    public void onRefresh();
}
