// Stand-in for the Tuya SDK: a data-point publish of protocol 2.2; it carries what a 2.1 publish carries.
package com.tuya.smart.android.device.bean;

public class PublishBean2_2 extends PublishBean2_1 {
}
