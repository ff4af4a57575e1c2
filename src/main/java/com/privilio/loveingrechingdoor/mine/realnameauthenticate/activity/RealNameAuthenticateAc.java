/*
 * Shows the user's real-name verification status and sends taps on its two rows to the
 * verification screen or the order-photo screen. initView binds the rows and starts an
 * asynchronous OCR token request, whose success sets hasGotToken, and onClick checks that flag
 * before opening the verification screen. Each onResume sends a CheckAuthen request whose callback
 * rewrites the status label. onClick reads that label's text to block entry while verification is
 * pending or complete. The OCR singleton is released in onDestroy.
 */
package com.privilio.loveingrechingdoor.mine.realnameauthenticate.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.CheckAuthenBean;

import java.util.LinkedHashMap;

/**
 * 实名认证
 */
public class RealNameAuthenticateAc extends BaseTwoActivity {

    private Context context;
    private Intent intent;
    private TextView tv_renzheng;
    private TextView tv_order_photo;
    private LinearLayout ll_shimingrenzheng;
    private LinearLayout ll_order_photo;
    private AlertDialog.Builder alertDialog;

    @Override
    protected void initView() {
        context = this;
        setContentView(R.layout.ac_realname_authenticate);
        mToolbarLayout.setTitle("实名认证");
        tv_renzheng = (TextView) findViewById(R.id.tv_renzheng);
        ll_shimingrenzheng = (LinearLayout) findViewById(R.id.ll_shimingrenzheng);
        ll_shimingrenzheng.setOnClickListener(this);
        tv_order_photo = (TextView) findViewById(R.id.tv_order_photo);
        ll_order_photo = (LinearLayout) findViewById(R.id.ll_order_photo);
        ll_order_photo.setOnClickListener(this);

        alertDialog = new AlertDialog.Builder(this);
        // The token request returns at once. Until its success callback runs, hasGotToken stays
        // false, so taps on the verification row are refused with a toast.
        initAccessTokenWithAkSk();


    }

    @Override
    protected void initData() {
    }

    /**
     * Written only by the OCR success callbacks and read in onClick. It is only ever set to true,
     * never reset.
     */
    private boolean hasGotToken = false;

    /**
     * Returns the flag unchanged. When it is false it also shows the toast, so callers only need
     * to return.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    /**
     * Token request without explicit keys. Within this class it is called only from
     * onRequestPermissionsResult after the permission is granted.
     */
    private void initAccessToken() {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                // On failure the flag stays false, so the verification row stays blocked unless a
                // later request succeeds.
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    private void initAccessTokenWithAkSk() {
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(), "YOUR_API_KEY",
                "YOUR_SECRET_KEY");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. An empty results array counts as a denial and
        // shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessToken();
        } else {
            Toast.makeText(getApplicationContext(), "需要android.permission.READ_PHONE_STATE",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance().release();
    }

    @Override
    public void onClick(View view) {
        if (view == ll_shimingrenzheng) {
            // The gate compares the exact texts that CheckAuthen's callback writes for results "1"
            // and "2", so any change to those strings must be made in both places. Before the
            // first response arrives, the label holds its layout text, and taps pass this check.
            if (tv_renzheng.getText().toString().equals("待审核") || tv_renzheng.getText().toString().equals("已认证"))
                return;//待审核或已认证时，点击不能进入
            if (!checkTokenStatus()) {
                return;
            }
            intent = new Intent(context, AuthenticateAc.class);
            startActivity(intent);
        }
        if (view == ll_order_photo) {
            // The order-photo row needs neither a token nor any verification status.
            intent = new Intent(context, OrderPhotoAc.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume means a status changed on another screen shows up once this
        // screen returns to the foreground.
        CheckAuthen();
    }

    private void CheckAuthen() {
        try {
            RequestBean requestBean = new RequestBean();
            // The map stays empty, so the request carries no parameters.
            LinkedHashMap<String, Object> maps = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(maps);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("CheckAuthen");
            requestBean.setParseClass(CheckAuthenBean.class);
            ServerDataManager mServerDateManageruser = new ServerDataManager(this, getResources().getString(R.string.authen), null, null);
            mServerDateManageruser.getDataFromServer(requestBean, new DataCallback<CheckAuthenBean>() {

                @Override
                public void processData(int type, CheckAuthenBean paramT, String error) {
                    // A null bean is treated as a connection failure, while a non-"0" code shows
                    // the server's own message.
                    if (paramT != null) {
                        if (paramT.getCode().equals("0")) {
                            // Results "1" (pending) and "2" (verified) use the muted colour, and
                            // onClick then blocks entry. Results "3", "4" and "5" (unverified,
                            // failed, expired) use the accent colour and leave entry open. Any
                            // other result leaves the label as it was.
                            if (paramT.getResult().equals("1")) {
                                tv_renzheng.setText("待审核");
                                tv_renzheng.setTextColor(Color.parseColor("#c1c1c1"));
                            }
                            if (paramT.getResult().equals("2")) {
                                tv_renzheng.setText("已认证");
                                tv_renzheng.setTextColor(Color.parseColor("#c1c1c1"));
                            }
                            if (paramT.getResult().equals("3")) {
                                tv_renzheng.setText("未认证");
                                tv_renzheng.setTextColor(Color.parseColor("#1296db"));
                            }
                            if (paramT.getResult().equals("4")) {
                                tv_renzheng.setText("认证失败,请重新认证");
                                tv_renzheng.setTextColor(Color.parseColor("#1296db"));
                            }
                            if (paramT.getResult().equals("5")) {
                                tv_renzheng.setText("已过期,请重新认证");
                                tv_renzheng.setTextColor(Color.parseColor("#1296db"));
                            }
                        } else {
                            showToastShort(paramT.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            // An exception thrown while building or sending the request is only logged, and the
            // label keeps its previous text.
            LogTool.e(TAG, e);
        }
    }

}
