/*
 * Static helpers that build publish beans in several formats and AES-encrypt or decrypt payloads
 * and requests with a local key through AESUtil. Each cipher method creates its own AESUtil, sets
 * the algorithm and key bytes, and shares no state with other calls. The usual order is to build a
 * bean with a create method, then pass it or its serialized form to an encrypt method. An empty or
 * null key skips the cipher step. A cipher failure is printed and swallowed, never thrown.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.smart.android.common.utils.AESUtil;
import com.tuya.smart.android.device.bean.PublishBean;
import com.tuya.smart.android.device.bean.PublishBean2_1;
import com.tuya.smart.android.device.bean.PublishBean2_2;
import com.tuya.smart.android.hardware.intranet.api.response.HDpResponse;
import com.tuya.smart.security.device.request.HRequest2;

public class PublishCipher {
    /**
     * The bean's data stays plaintext here; encryptPublishBean replaces it with ciphertext
     * afterwards.
     */
    public static PublishBean createPublishBean(String gwId, long currentTimeStamp, String lpv, int protocol, String data) {
        PublishBean publishBean = new PublishBean();
        publishBean.setPv(lpv);
        publishBean.setT(currentTimeStamp);
        publishBean.setGwId(gwId);
        publishBean.setProtocol(protocol);
        publishBean.setData(data);
        return publishBean;
    }

    /**
     * Works in place and returns the same bean. With an empty key or a failed encryption, the data
     * stays plaintext, and the caller cannot tell this from success.
     */
    public static PublishBean encryptPublishBean(PublishBean publishBean, String localKey) {
        String originalData = publishBean.getData();
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            // String.getBytes uses the platform default charset, so the key bytes depend on it;
            // every method here builds its key the same way.
            aes.setKeyValue(localKey.getBytes());
            try {
                String aesData = aes.encrypt(originalData);
                publishBean.setData(aesData);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return publishBean;
    }

    /**
     * Mirror of encryptPublishBean, also in place. On failure the data is left as the ciphertext
     * it was given.
     */
    public static PublishBean decryptPublishBean(PublishBean publishBean, String localKeyV) {
        String aesData = publishBean.getData();
        if (!TextUtils.isEmpty(localKeyV)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            aes.setKeyValue(localKeyV.getBytes());
            try {
                String originalData = aes.decrypt(aesData);
                publishBean.setData(originalData);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return publishBean;
    }

    public static String encryptJsonToBase64(PublishBean2_1 publishBean, String localKey) {
        //Serialize the PublishBean object
        String serializedData = JSONObject.toJSONString(publishBean, SerializerFeature.WriteMapNullValue);
        // Unlike the bean methods, this returns null, not the input, when the key is empty or
        // encryption fails. The JSON above keeps null fields as explicit null values.
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            aes.setKeyValue(localKey.getBytes());
            try {
                return aes.encryptWithBase64(serializedData);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    //decrypt the base64 string that is encrypted by the "encryptJsonToBase64#method", to get the original string data.
    public static String decryptBase64(String aesStr, String localKeyV) {
        // Returns null both for an empty key and for a failed decryption, so null alone does not
        // say which happened.
        if (!TextUtils.isEmpty(localKeyV)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            aes.setKeyValue(localKeyV.getBytes());
            try {
                return aes.decryptWithBase64(aesStr);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Holds only data, protocol and timestamp, with no gateway id or version. Data is an Object
     * that is serialized later by encryptJsonToBase64.
     */
    public static PublishBean2_1 createPublishBean2_1(long currentTimeStamp, int protocol, Object data) {
        PublishBean2_1 publishBean_2_1 = new PublishBean2_1();
        publishBean_2_1.setData(data);
        publishBean_2_1.setProtocol(protocol);
        publishBean_2_1.setT(currentTimeStamp);
        return publishBean_2_1;
    }

    /**
     * The request bytes are decoded to a String and the ciphertext is encoded back, both in the
     * default charset. The request is updated in place; on failure its original bytes stay.
     */
    public static HRequest2 encryptRequest(HRequest2 request, String localKey) {
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            aes.setKeyValue(localKey.getBytes());
            try {
                String data = aes.encrypt(new String(request.getData()));
                request.setData(data.getBytes());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return request;
    }

    /**
     * Same flow as encryptRequest, but the request ends up holding the Base64 text form of the
     * ciphertext.
     */
    public static HRequest2 encryptRequestBase64(HRequest2 request, String localKey) {
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            aes.setKeyValue(localKey.getBytes());
            try {
                String data = aes.encryptWithBase64(new String(request.getData()));
                request.setData(data.getBytes());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return request;
    }

    /**
     * Decrypts the Base64 text and parses the JSON into HDpResponse. It returns null for an empty
     * key and for a failure in either decryption or parsing.
     */
    public static HDpResponse decryptToHDpResponse(String aesStr, String localKeyV) {
        if (!TextUtils.isEmpty(localKeyV)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            aes.setKeyValue(localKeyV.getBytes());
            try {
                String originData = aes.decryptWithBase64(aesStr);
                return JSONObject.parseObject(originData, HDpResponse.class);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    public static String buildSignature(String lpv, String data, String localKey) {
        // For example, data "abc", lpv "3.1" and key K give the signed input
        // "data=abc||lpv=3.1||K".
        StringBuilder sb = new StringBuilder();
        sb.append("data=").append(data);
        sb.append("||lpv=").append(lpv);
        sb.append("||").append(localKey);
        String strSign = SignatureUtil.sign(sb.toString());
        // only characters 8..24 of the lower-cased sign are used
        return strSign == null ? null : strSign.toLowerCase().substring(8, 24);
    }

    /**
     * create PublishBean 2_2 object
     */
    public static PublishBean2_2 createPublishBean2_2(long currentTimeStamp, int protocol, Object data) {
        // Same fields as createPublishBean2_1, filled in the same order, but for the 2_2 bean
        // type.
        PublishBean2_2 publishBean_2_2 = new PublishBean2_2();
        publishBean_2_2.setData(data);
        publishBean_2_2.setProtocol(protocol);
        publishBean_2_2.setT(currentTimeStamp);
        return publishBean_2_2;
    }

    /**
     * encrypt PublishBean 2_2 to bytes
     */
    public static byte[] encryptBean2_2ToBytes(PublishBean2_2 publishBean, String localKey) {
        //Serialize the PublishBean object
        String serializedData = JSONObject.toJSONString(publishBean, SerializerFeature.WriteMapNullValue);
        // Returns raw cipher bytes rather than a string, or null when the key is empty or
        // encryption fails.
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            aes.setKeyValue(localKey.getBytes());
            try {
                return aes.encryptWithBytes(serializedData);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * decrypt algorithm corresponds to encrypt bean 2_2 to bytes
     */
    public static String decryptBytes(byte[] aesBytes, String localKeyV) {
        // Returns the decrypted string, or null when the key is empty or decryption fails.
        if (!TextUtils.isEmpty(localKeyV)) {
            AESUtil aes = new AESUtil();
            aes.setALGO("AES");
            aes.setKeyValue(localKeyV.getBytes());
            try {
                return aes.decrypt(aesBytes);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }
}
