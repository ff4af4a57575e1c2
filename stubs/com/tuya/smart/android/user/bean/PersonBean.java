// Stand-in for the Tuya SDK: a user that shares with, or is shared to, the signed-in user.
package com.tuya.smart.android.user.bean;

public class PersonBean {
}
