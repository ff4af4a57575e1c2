// Stand-in for the Tuya SDK: the user who shared a device.
package com.tuya.smart.sdk.bean;

public class SharerInfoBean {
}
