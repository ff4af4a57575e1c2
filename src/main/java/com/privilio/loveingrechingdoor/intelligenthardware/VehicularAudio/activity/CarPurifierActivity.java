/*
 * Shows a car purifier device's sign state, lets the user sign it in, and unbinds it. The type and
 * deviceid extras read in initView feed three server calls (IsSign, BtOrWifiSign and
 * UnbindBtDeviceid), each built the same way on a RequestBean against the smart_url host. The
 * status check and the sign call both post message 1 to the shared handler, which switches the
 * sign button and label to the signed-in state. onClick then reads that label to block a second
 * sign. Unbinding finishes the screen on success and, when an IndexActivity instance exists, asks
 * it to refresh.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.VehicularAudio.activity;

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

/**
 * @describe 车载净化器
 */

public class CarPurifierActivity extends BaseTwoActivity {
    private ImageButton btnUnbind;
    private ImageButton btnSign;
    /**
     * Device type and id come from the launching intent; the status and sign calls send both,
     * while unbind sends only the type.
     */
    private String type;
    private String deviceid;
    /**
     * Label beside the sign button; its text doubles as the sign state that onClick checks.
     */
    private TextView tsSign;

    @Override
    protected void initView() {
        // The layout must be set before findViews, which looks up and wires the buttons.
        setContentView(R.layout.activity_car_purifier);
        findViews();
        mToolbarLayout.setTitle("车载净化器");
        type = getIntent().getStringExtra("type");
        deviceid = getIntent().getStringExtra("deviceid");
        // Queries the sign status as soon as the screen opens, so the button reflects an earlier
        // sign-in.
        IsSign(type,deviceid);

    }

    private void findViews() {
        btnUnbind = (ImageButton) findViewById(R.id.btn_car_purifier_unbind);
        btnSign = (ImageButton) findViewById(R.id.btn_car_purifier_sign);
        tsSign = (TextView) findViewById(R.id.tx_car_purifier_sign);

        // The activity itself is the click listener, and onClick tells the two buttons apart by
        // reference.
        btnUnbind.setOnClickListener(this);
        btnSign.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so server
     * callbacks pass UI changes to it as messages; what 1 means signed in.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only case 1 is handled; it swaps the drawable and sets the exact text that
                    // onClick compares against, so the two strings must stay identical.
                    btnSign.setBackgroundResource(R.drawable.car_purifier_yiqiandao);
                    tsSign.setText("已签到");
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onClick(View v) {
        if(v==btnUnbind){
            unBind(type);
        }else if(v==btnSign){
            // The label text is the only record of a finished sign-in, so a repeat tap shows a
            // toast instead of sending BtOrWifiSign again.
            if(tsSign.getText().toString().equals("已签到")){
                showToastShort("已签到,请勿重复提交");
            }else{
                toSign(type,deviceid);
            }
        }
    }

    /**
     * Asks the server whether this device has already signed in. A reply with code "0" and any
     * message other than the not-signed-in text counts as signed in and posts message 1. A null
     * reply, another code or the not-signed-in message leaves the button unchanged, and no toast
     * is shown.
     */
    private void IsSign(String toSignType,String bt_loud_deviceid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", toSignType);
            map.put("deviceid", bt_loud_deviceid);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("IsSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean parserBean, String response) {
                    if (parserBean != null && parserBean.getCode().equals("0") ) {
                        if( !parserBean.getMessage().equals("未签到")){
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }

                    }
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the sign request. The server message is shown as a toast whatever the code, and only
     * code "0" posts message 1 to flip the button. A null parsed reply is reported as a network
     * failure.
     */
    private void toSign(String toSignType,String bt_loud_deviceid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", toSignType);
            map.put("deviceid", bt_loud_deviceid);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtOrWifiSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean parserBean, String response) {
                    if (parserBean != null) {
                        showToastShort(parserBean.getMessage());
                        if(parserBean.getCode().equals("0")) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    } else {
                        showToastShort("网络连接失败");
                    }
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds by type alone, without the device id, behind a progress dialog that the callback
     * always hides first. On code "0" the message is shown, the screen finishes, and IndexActivity
     * is told to refresh its data when its instance is not null. Other codes only show the
     * message.
     */
    private void unBind(String unBindType) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", unBindType);
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean parserBean, String response) {
                    hideProgressDialog();

                    if (parserBean != null) {
                        if(parserBean.getCode().equals("0")){
                            showToastShort(parserBean.getMessage());
                            // finish only schedules the close, so the IndexActivity refresh that
                            // follows still runs.
                            finish();
                            if(IndexActivity.getInstance() != null){
                                IndexActivity.getInstance().setRefreshData();
                            }
                        }else {
                            showToastShort(parserBean.getMessage());
                        }
                    }else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后",false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
