/*
 * 支付宝支付页面：把调用方放在 KEY_OBJECT 的订单交给支付宝 SDK（PayTask.payV2，它要等支付宝回答，所以在子线程里调用）。
 * 支付宝回答 9000（支付成功）时以 RESULT_OK 结束（不带 KEY_FLAG），其他回答（取消、失败、处理中）以 RESULT_CANCELED
 * 结束，调用方当作没有付款。
 */
package com.privilio.loveingrechingdoor.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import java.util.Map;

public class AliPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String orderInfo = new Gson().toJson(getIntent().getSerializableExtra("KEY_OBJECT"));
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(AliPayActivity.this).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setResult("9000".equals(result.get("resultStatus")) ? RESULT_OK : RESULT_CANCELED);
                        finish();
                    }
                });
            }
        }).start();
    }
}
