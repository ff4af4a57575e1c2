package com.solmeza.multi.entity;

/**
 * iBeacon写入指令的返回码
 */
public class IBeaconRetCode {
    public int ret_code;
}
