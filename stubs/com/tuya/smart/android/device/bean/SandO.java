// Stand-in for the Tuya SDK: a LAN control's extra options, passed through unread.
package com.tuya.smart.android.device.bean;

public class SandO {
}
