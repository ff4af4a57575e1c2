// Stand-in for the Tuya SDK: what a share gave, as the cloud answers it.
package com.tuya.smart.sdk.bean;

public class AddShareInfoBean {
}
