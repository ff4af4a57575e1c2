/*
 * Stand-in for Baidu OCR's OCR (com.baidu.ocr.sdk). The OCR service can't be reached here: no access
 * token is granted and nothing is recognised; each call answers through its listener's onError,
 * with a message that says "error" (the app checks the message for that word).
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static final OCR INSTANCE = new OCR();

    public static OCR getInstance() {
        return INSTANCE;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(new OCRError("access token error: no OCR service here"));
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        listener.onError(new OCRError("access token error: no OCR service here"));
    }

    public void recognizeIDCard(IDCardParams param, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError("recognize error: no OCR service here to read the "
                + param.getIdCardSide() + " side"));
    }

    /** Nothing is held, so nothing is released. */
    public void release() {
    }
}
