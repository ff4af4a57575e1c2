/*
 * Screen for a single smart plug that lets the user check in against a device or unbind it, using
 * the type and deviceid taken from the launching intent. On creation it asks the server whether a
 * check-in already exists, and the two buttons send their own requests through ServerDataManager.
 * The check-in callbacks never change views themselves: they post message 1 to the handler, which
 * swaps the button image and sets the label text. That label text is then the shared state that
 * onClick reads to refuse a repeat check-in.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SinglePlug.activity;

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

public class PlatooninsertActivity extends BaseTwoActivity{
    private ImageButton btnUnbind;
    private ImageButton btnSign;
    private TextView tsSign;
    private String type;
    private String deviceid;
    /**
     * Main-thread handler whose only case, what 1, puts the screen in its signed-in look; after
     * that the label text makes onClick refuse further check-ins.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    btnSign.setBackgroundResource(R.drawable.pw_yiqiandao);
                    tsSign.setText("已签到");
                    break;
            }
        }
    };

    /**
     * Looks up the two buttons and the label and routes their clicks to this activity's onClick;
     * it must run after setContentView, or the lookups find nothing.
     */
    private void findViews(){
        btnUnbind = (ImageButton)findViewById(R.id.btn_pw_unbind);
        btnSign = (ImageButton)findViewById(R.id.btn_pw_sign);
        tsSign = (TextView)findViewById(R.id.tx_pw_sign);
        btnUnbind.setOnClickListener(this);
        btnSign.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_platooninsert);
        findViews();
        mToolbarLayout.setTitle("智能单插");
        // type and deviceid are read once here and reused by every request below; when the extras
        // are missing, both are null.
        type = getIntent().getStringExtra("type");
        deviceid = getIntent().getStringExtra("deviceid");
        // The status query starts before any click, so the label can switch to signed in a moment
        // after the screen appears.
        IsSign(type,deviceid);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v==btnUnbind){
            unBind(type);

        }else if(v==btnSign){
              // The label text doubles as the sign-in flag: handler message 1 sets exactly this
              // wording, so a match means the server has already confirmed a check-in.
              if (tsSign.getText().toString().equals("已签到")){
                  showToastShort("已签到,请勿重复提交");
              }else {
                  toSign(type,deviceid);
              }
        }
    }

    /**
     * @Description 获取用户是否已经签到
     */
    private void IsSign(String toSignType,String deviceId) {
        // Builds a status request carrying type and deviceid, sends it to the IsSign endpoint on
        // the smart_url server with httpType 4 and no encryption, and parses the reply as
        // BaseParserBean.
        try {
            RequestBean requestBean = new RequestBean();

            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", deviceId);

            requestBean.setRequestDataMap(map);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("IsSign");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(this,
                    this.getResources().getString(R.string.smart_url), null, null);
            dataManager.getDataFromServer(requestBean,
                    new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int paramInt,
                                                final BaseParserBean paramT, String text) {

                            if(paramT != null) {

                                // Code 0 alone is not enough, because a reply can carry code 0
                                // with the not-signed-in message. The signed-in state is set only
                                // when the code is 0 and the message differs. A null reply is
                                // ignored and the screen stays unsigned.
                                if(paramT.getCode().equals("0") && !paramT.getMessage().equals("未签到")){

                                    // The UI change goes through the handler rather than touching
                                    // views inside the callback.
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
     * @Description 签到
     */
    private void toSign(String toSignType,String deviceId) {
        // Same request shape as IsSign, but aimed at BtOrWifiSign, which performs the check-in
        // itself.
        try {
            RequestBean requestBean = new RequestBean();

            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", deviceId);

            requestBean.setRequestDataMap(map);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtOrWifiSign");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(this,
                    this.getResources().getString(R.string.smart_url), null, null);
            dataManager.getDataFromServer(requestBean,
                    new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int paramInt,
                                                final BaseParserBean paramT, String text) {

                            if(paramT != null) {
                                // The server's message is shown whether the check-in succeeded or
                                // failed; only code 0 then marks the screen as signed in.
                                showToastShort(paramT.getMessage());
                                if(paramT.getCode().equals("0")){

                                    Message msg = new Message();
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                }
                            }else {

                                // A null parsed reply is reported as a failed network connection.
                                showToastShort("网络连接失败");

                            }

                        }
                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 与设备解绑
     *
     * */
    private void unBind(String unBindType) {
        // Only type is sent to UnbindBtDeviceid; deviceid is not part of this request.
        try {
            RequestBean requestBean = new RequestBean();

            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", unBindType);
            // The progress dialog is shown before the request and hidden first thing in the
            // callback, whatever the reply.
            showProgressDialog();
            requestBean.setRequestDataMap(map);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UnbindBtDeviceid");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(this,
                    this.getResources().getString(R.string.smart_url), null, null);
            dataManager.getDataFromServer(requestBean,
                    new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int paramInt,
                                                final BaseParserBean paramT, String text) {
                            hideProgressDialog();
                            if (paramT != null) {

                                if (paramT.getCode().equals("0")) {

                                    showToastShort(paramT.getMessage());
                                    // On code 0 this screen closes, and the index screen, if its
                                    // instance exists, is asked to refresh its data.
                                    finish();
                                   if (IndexActivity.getInstance()!=null){
                                   IndexActivity.getInstance().setRefreshData();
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
            e.printStackTrace();
        }
    }
}
