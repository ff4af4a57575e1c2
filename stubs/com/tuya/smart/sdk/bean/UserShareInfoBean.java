// Stand-in for the Tuya SDK: what the signed-in user shares to another user.
package com.tuya.smart.sdk.bean;

public class UserShareInfoBean {
}
