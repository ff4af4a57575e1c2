// Stand-in for the Tuya SDK: a Bluetooth mesh the phone is joined to.
package com.tuya.smart.sdk.bean;

public class BlueMeshBean {
}
