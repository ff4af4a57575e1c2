// Stand-in for the Tuya SDK: a user a device is shared with.
package com.tuya.smart.sdk.bean;

public class DevShareUserBean {
}
