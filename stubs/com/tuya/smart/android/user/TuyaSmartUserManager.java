// Stand-in for the Tuya SDK: its user manager. With no Tuya cloud, it keeps the accounts it is given:
// registering keeps the uid and password, signing in answers with that user, or with an error.
package com.tuya.smart.android.user;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;

import java.util.HashMap;
import java.util.Map;

public class TuyaSmartUserManager {

    private static final TuyaSmartUserManager instance = new TuyaSmartUserManager();
    /**
     * Accounts live only in this map and vanish with the process; the Tuya cloud keeps them.
     */
    private final Map<String, String> passwords = new HashMap<>();
    private User user;

    public static TuyaSmartUserManager getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    /** 会话由云端签发；没有云端时为空 */
    public String getSession() {
        return null;
    }

    public void registerAccountWithUid(String countryCode, String uid, String passwd, IRegisterCallback callback) {
        synchronized (passwords) {
            if (passwords.containsKey(uid)) {
                callback.onError("USER_NAME_IS_EXIST", "uid already registered");
                return;
            }
            passwords.put(uid, passwd);
        }
        callback.onSuccess(new User(uid));
    }

    public void loginWithUid(String countryCode, String uid, String passwd, ILoginCallback callback) {
        synchronized (passwords) {
            if (uid == null || passwd == null || !passwd.equals(passwords.get(uid))) {
                callback.onError("USER_PASSWD_WRONG", "uid or password wrong");
                return;
            }
        }
        user = new User(uid);
        callback.onSuccess(user);
    }
}
