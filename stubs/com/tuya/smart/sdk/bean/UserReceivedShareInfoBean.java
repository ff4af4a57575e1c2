// Stand-in for the Tuya SDK: what another user has shared to the signed-in user.
package com.tuya.smart.sdk.bean;

public class UserReceivedShareInfoBean {
}
