/*
 * Supplies MQTT credentials from the logged-in user: topic "smart/mb/" plus the uid, the session
 * as username, and a password cut from an MD5 Base64 digest of the user's ecode.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.device.model.IMqttManager;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.android.user.bean.User;

public class UserMqttManager implements IMqttManager {
    @Override
    public String getUserTopic() {
        User user = TuyaSmartUserManager.getInstance().getUser();
        // With no logged-in user the topic is an empty string rather than null.
        return user != null ? "smart" + "/" + "mb" + "/" + user.getUid() : "";
    }

    @Override
    public String getUsername() {
        // Unlike the other two methods, this one does not check for a logged-in user first.
        return TuyaSmartUserManager.getInstance().getSession();
    }

    @Override
    public String getPassword() {
        User user = TuyaSmartUserManager.getInstance().getUser();
        // substring(8, 24) keeps 16 characters, indices 8 through 23, of the Base64 digest; with
        // no user it returns an empty string.
        return user != null ? MD5Util.md5AsBase64(user.getEcode()).substring(8, 24) : "";
    }
}
