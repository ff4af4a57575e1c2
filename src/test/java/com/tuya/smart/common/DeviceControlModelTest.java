package com.tuya.smart.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.security.device.request.HRequest2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceControlModelTest {

    static class Account implements ILoginCallback, IRegisterCallback {
        @Override
        public void onSuccess(User user) {
        }

        @Override
        public void onError(String code, String error) {
        }
    }

    @Test
    public void controlV31CarriesVersionSignatureAndEncryptedCommand() throws Exception {
        // Registers and logs in as uid u1; the command below carries that uid.
        TuyaSmartUserManager.getInstance().registerAccountWithUid("86", "u1", "pw", new Account());
        TuyaSmartUserManager.getInstance().loginWithUid("86", "u1", "pw", new Account());
        final List<HRequest2> sent = new ArrayList<>();
        // The transport records each request instead of sending it.
        DeviceControlModel model = new DeviceControlModel((request, callback) -> sent.add(request));
        String localKey = "0123456789abcdef";

        model.sendControlV31("dev1", localKey, "3.1", Collections.<String, Object>singletonMap("1", true), null);

        // Layout: "3.1" (3 chars), a 16-char signature (3 to 19), then the encrypted body.
        String data = new String(sent.get(0).getData());
        assertTrue(data.startsWith("3.1"));
        String signature = data.substring(3, 19);
        String body = data.substring(19);
        // The signature is hex chars 8 to 24 of the MD5 of "data=<body>||lpv=3.1||<localKey>",
        // zero-padded to 32 hex chars.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("data=" + body + "||lpv=3.1||" + localKey).getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)).substring(8, 24), signature);
        // The body decrypts with the same local key to the JSON command.
        JSONObject command = JSONObject.parseObject(PublishCipher.decryptBase64(body, localKey));
        assertEquals("dev1", command.getString("devId"));
        assertEquals("u1", command.getString("uid"));
        assertEquals(true, command.getJSONObject("dps").get("1"));
    }
}
