/*
 * Shows a Bluetooth speaker device screen where the user can check in for the device or unbind it.
 * The device type and id come from the launching intent, and the check-in state is fetched from
 * the server as soon as the view is built. Each of the three server calls builds a RequestBean
 * with a parameter map and an endpoint name, then hands it to a new ServerDataManager. Successful
 * "IsSign" and "BtOrWifiSign" responses post message 1 to the handler, which switches the button
 * and label to the signed look. That label text is later read back to block repeat check-ins.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothAudio.activity;

import android.os.Handler;
import android.os.Message;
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

public class ToothSpeakerActivity extends BaseTwoActivity {
    private ImageButton btnUnbind, btnSign;
    private TextView tsSign;

    /**
     * Intent extras read in initView and reused for every request; if an extra is absent the value
     * is null and is sent as is.
     */
    private String type;
    private String deviceid;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tooth_speaker);
        mToolbarLayout.setTitle("蓝牙音箱");
        findViews();
        // The extras must be read before IsSign runs because they are its arguments.
        type = getIntent().getStringExtra("type");
        deviceid = getIntent().getStringExtra("deviceid");
        // Runs after findViews, because a positive result reaches the handler, which touches
        // btnSign and tsSign.
        IsSign(type, deviceid);
    }

    private void findViews() {
        btnUnbind = (ImageButton) findViewById(R.id.btn_ts_unbind);
        btnSign = (ImageButton) findViewById(R.id.btn_ts_sign);
        tsSign = (TextView) findViewById(R.id.tx_ts_sign);
        btnUnbind.setOnClickListener(this);
        btnSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnUnbind) {
            unBind(type);
        } else if (v == btnSign) {
            // The label text doubles as the signed flag: only handler case 1 sets it to this exact
            // string, so until the server confirms, the sign request is sent again on each tap.
            if (!tsSign.getText().toString().equals("已签到")) {
                toSign(type, deviceid);
            } else {
                showToastShort("已签到,请勿重复提交");
            }
        }
    }

    /**
     * Built during activity construction on the main thread, so messages are handled there and can
     * touch views; any what value other than 1 is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    btnSign.setBackgroundResource(R.drawable.audio_signed);
                    tsSign.setText("已签到");
                    break;
            }
        }
    };

    //判断是否签到
    private void IsSign(String toSignType, String bt_loud_deviceid_1) {
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", bt_loud_deviceid_1);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("IsSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(ToothSpeakerActivity.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean result, String url) {
                    // Marks the device signed only when the result is non-null, its code is "0"
                    // and its message differs from the not-signed text. Every other outcome leaves
                    // the default UI with no message to the user.
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            if (!result.getMessage().equals("未签到")) {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //签到
    private void toSign(String toSignType, String bt_loud_deviceid_1) {
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", bt_loud_deviceid_1);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtOrWifiSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(ToothSpeakerActivity.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean result, String url) {
                    if (result != null) {
                        // The server message is shown for any non-null reply, success or failure,
                        // before the code is checked.
                        showToastShort(result.getMessage());
                        if (result.getCode().equals("0")) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // A null result is treated as a network failure.
                        showToastShort("网络连接失败");
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解除绑定
    private void unBind(String unBindType) {
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // Unbinding sends only the type, not the device id.
            map.put("type", unBindType);
            // The dialog is shown before the request, and the callback hides it first whatever the
            // result.
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(ToothSpeakerActivity.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean result, String url) {
                    hideProgressDialog();
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            showToastShort(result.getMessage());
                            // The screen closes before the index refresh, and getInstance is
                            // checked because that activity may not be alive.
                            ToothSpeakerActivity.this.finish();
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }
                        } else {
                            showToastShort(result.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
