/*
 * A screen for one camera device that shows and changes its sign-in state and can unbind it. The
 * device is identified by the intent extras "type" and "deviceid". On creation it asks the server
 * whether the device has signed in and, if so, sets the label to "已签到". The sign button posts a
 * sign-in request unless the label already shows that text. The unbind button posts an unbind
 * request, closes the screen and asks IndexActivity to refresh. Every request goes through a new
 * ServerDataManager against the smart_url resource with HTTP type 4, no encryption, and a reply
 * parsed into BaseParserBean.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentCamera.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.util.LinkedHashMap;

/**
 * Extends BaseTwoActivity, which supplies the toolbar, progress dialog and toast helpers used
 * below, and calls initView and initData.
 */
public class SurveillanceCamera extends BaseTwoActivity {
    private ImageButton btnTsUnbindCamera, btnTsSign;
    private TextView txTsSignCamera;
    /**
     * The intent's "type" value, sent unchanged with all three requests.
     */
    private String type;
    /**
     * The intent's "deviceid" with its spaces removed; sent with the sign-in query and the sign
     * request, but not with unbind.
     */
    private String deviceid;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_surveillance_camera);
        type = getIntent().getStringExtra("type");
        // Removes every space, so an extra of "AB 12 CD" is stored and sent as "AB12CD".
        deviceid = getIntent().getStringExtra("deviceid").replace(" ","");
        mToolbarLayout.setTitle("智能摄像头");
        btnTsUnbindCamera = (ImageButton) findViewById(R.id.btn_ts_unbind_camera);
        btnTsUnbindCamera.setOnClickListener(this);
        btnTsSign = (ImageButton) findViewById(R.id.btn_ts_sign);
        btnTsSign.setOnClickListener(this);
        txTsSignCamera = (TextView) findViewById(R.id.tx_ts_sign_camera);
        // Runs once per creation, so the label reflects the server only as of when the screen
        // opened.
        IsSign(type,deviceid);
    }

    /**
     * Queries the "IsSign" endpoint. The callback can only move the label to signed: a code of "0"
     * with any message other than "未签到" sets it. A null result, a non-zero code or that exact
     * message leaves the label as laid out, and no toast is shown.
     */
    private void IsSign(String toSignType,String bt_loud_deviceid_1) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("type", toSignType);
            requestDataMap.put("deviceid", bt_loud_deviceid_1);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("IsSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager baseServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            baseServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {


                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            if (!result.getMessage().equals("未签到")) {
                                txTsSignCamera.setText("已签到");
                            }
                        }
                    }
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts "UnbindBtDeviceid" with only the type. The progress dialog is shown before the request
     * and hidden first thing in the callback, so it closes on success, on an error code and on a
     * null result alike.
     */
    private void unBind(String unBindType) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("type", unBindType);
            showProgressDialog();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UnbindBtDeviceid");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager baseServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            baseServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {


                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    hideProgressDialog();
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            showToastShort(result.getMessage());
                            // Closes this screen before refreshing the index screen; the refresh
                            // is skipped when IndexActivity has no live instance.
                            finish();
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }
                        } else {
                            showToastShort(result.getMessage());
                        }
                    } else {
                        // A null result is reported as a lost connection, using the text from the
                        // net_not_connect resource.
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts "BtOrWifiSign". Any non-null reply has its message toasted. The label changes only on
     * code "0", and that change is what blocks later taps in onClick.
     */
    private void toSign(String toSignType,String bt_loud_deviceid_1) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("type", toSignType);
            requestDataMap.put("deviceid", bt_loud_deviceid_1);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtOrWifiSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager baseServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            baseServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {


                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    if (result == null) {
                        // A null result gets a fixed connection-failure toast instead of the
                        // resource string used by unBind.
                        showToastShort("网络连接失败");
                    } else {
                        showToastShort(result.getMessage());
                        if (result.getCode().equals("0")) {
                            txTsSignCamera.setText("已签到");
                        }

                    }
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the views found in initView, not by view id.
        if (v == btnTsUnbindCamera) {
            unBind(type);
        } else if (v == btnTsSign) {
            // The label text is the only guard against a repeat sign request. It depends on IsSign
            // or toSign having set exactly "已签到".
            if (txTsSignCamera.getText().toString().equals("已签到")) {
                showToastShort("已签到,请勿重复提交");
            } else {
                toSign(type,deviceid);
            }
        }
    }
}
