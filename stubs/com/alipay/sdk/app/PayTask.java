/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, alipaySdk): the call that hands an
 * order to Alipay and blocks until Alipay answers, with its resultStatus ("9000" paid, "6001"
 * cancelled by the user, ...). Alipay can't be reached here, so every order answers not paid
 * (6001). Only a test may make it answer paid (9000), through answerPaidForTest().
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean paid;

    /** For tests only: whether the next payments answer paid. */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public PayTask(Activity activity) {
    }

    /** Pays orderInfo; called off the main thread. Answers resultStatus (and memo). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
