/*
 * Shows a bracelet device screen that checks on open whether the device is signed in, lets the
 * user sign in, and lets the user unbind it. initView reads type and deviceid from the launching
 * intent, then calls IsSign. Both IsSign and toSign post message 1 to the handler when the reply
 * says the device is signed, and the handler switches the sign button and label to the signed
 * state. The label text serves as shared state: onClick compares it with 已签到 to refuse a second
 * sign request. Unbinding sends only the type, and on success closes this screen and asks the
 * index screen to refresh.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.GeneralEquipment;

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
 * 手环
 */
public class BraceletActivity  extends BaseTwoActivity  {
    /**
     * Both are read from intent extras in initView and reused by every later request; either is
     * null if the extra was absent.
     */
    private String type;
    private String deviceid;
    private ImageButton btnUnbind;
    private ImageButton btnSign;
    private TextView tsSign;

    /**
     * UI changes from the sign-state request callbacks go through this handler; only what value 1
     * is handled, and any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://签到
                    btnSign.setBackgroundResource(R.drawable.pw_yiqiandao);
                    tsSign.setText("已签到");
                    break;
            }
        }
    };

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout;
     * the activity itself is the click listener for both buttons.
     */
    private void findViews() {
        btnUnbind = (ImageButton) findViewById(R.id.btn_pw_unbind);
        btnSign = (ImageButton) findViewById(R.id.btn_pw_sign);
        tsSign = (TextView)findViewById(R.id.tx_pw_sign);
        btnUnbind.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        mToolbarLayout.setTitle("智能设备");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bracelet);
        findViews();
        // The extras are read before IsSign so that the status query carries them.
        type = getIntent().getStringExtra("type");
        deviceid = getIntent().getStringExtra("deviceid");
        IsSign(type, deviceid);
    }

    @Override
    public void onClick(View view) {
        if (view == btnUnbind) {
            unBind(type);
        } else if (view == btnSign) {
            // The label text is the only record of signed state, so once the handler has run, a
            // sign tap is refused locally and sends no request.
            if(tsSign.getText().toString().equals("已签到")){
                showToastShort("已签到,请勿重复提交");
            } else{
                toSign(type, deviceid);
            }
        }
    }

    /**
     * 判断是否签到
     *
     * @param toSignType
     * @param bt_loud_deviceid_1
     */
    private void IsSign(String toSignType, String bt_loud_deviceid_1) {
        try {
            RequestBean bean = new RequestBean();
            // 创建请求参数键值对集合
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", bt_loud_deviceid_1);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("IsSign");// 根据实际功能进行url赋值

            bean.setParseClass(BaseParserBean.class);// 将服务器返回的json格式反序列化成baseparserbean对象实例

            // A new manager is built for each request, using the smart_url string resource as its
            // base address.
            ServerDataManager manager = new ServerDataManager(this, this
                    .getResources().getString(R.string.smart_url),
                    null,
                    null);

            manager.getDataFromServer(bean,
                    new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int paramInt,
                                                BaseParserBean paramT, String paramString) {
                            // Marks the device signed only when code is 0 and the message is
                            // anything other than 未签到; a null reply or a non-zero code leaves the
                            // screen unchanged and shows no toast.
                            if (paramT != null
                                    && paramT.getCode()
                                    .equals("0")) {
                                if (!paramT.getMessage().equals("未签到")) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }, true);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged, and the screen stays
            // as it was.
            e.printStackTrace();
        }
    }

    /**
     * 签到
     *
     * @param toSignType
     * @param bt_loud_deviceid_1
     */
    private void toSign(String toSignType, String bt_loud_deviceid_1) {
        try {
            RequestBean bean = new RequestBean();
            // 创建请求参数键值对集合
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", bt_loud_deviceid_1);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtOrWifiSign");// 根据实际功能进行url赋值

            bean.setParseClass(BaseParserBean.class);// 将服务器返回的json格式反序列化成baseparserbean对象实例

            ServerDataManager manager = new ServerDataManager(this, this
                    .getResources().getString(R.string.smart_url),
                    null,
                    null);

            manager.getDataFromServer(bean,
                    new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int paramInt,
                                                BaseParserBean paramT, String paramString) {
                            // Unlike IsSign, this toasts the server's message whatever the code,
                            // and a null reply is reported as a connection failure.
                            if (paramT != null) {
                                showToastShort(paramT.getMessage());
                                // A code of 0 takes the same handler path as the status query, so
                                // the label becomes 已签到 and later taps are blocked.
                                if (paramT.getCode().equals("0")) {
                                    Message msg_2 = new Message();
                                    msg_2.what = 1;
                                    handler.sendMessage(msg_2);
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
     * 解除绑定
     *
     */
    private void unBind(String unBindType) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // Only type is put in the map; deviceid is not part of the unbind request.
            map.put("type", unBindType);
            // The dialog is shown before the request is sent and hidden first thing in the
            // callback, so every reply, including a null one, dismisses it.
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");

            bean.setParseClass(BaseParserBean.class);

            ServerDataManager manager = new ServerDataManager(this, this
                    .getResources().getString(R.string.smart_url),
                    null,
                    null);


            manager.getDataFromServer(bean,
                    new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int paramInt,
                                                BaseParserBean paramT, String paramString) {
                            hideProgressDialog();
                            if (paramT != null) {
                                if (paramT.getCode().equals("0")) {
                                    showToastShort(paramT.getMessage());
                                    // On success this screen closes, and the index screen, if an
                                    // instance exists, is told to refresh so it can reload its
                                    // data.
                                    finish();
                                    if (IndexActivity.getInstance() != null) {
                                        IndexActivity.getInstance()
                                                .setRefreshData();
                                    }
                                } else {
                                    showToastShort(paramT.getMessage());
                                }
                            } else {
                                // A null reply is reported with the net_not_connect string
                                // resource rather than with the server message.
                                showToastShort(getResources().getString(R.string.net_not_connect));//获取数据失败
                            }
                        }
                    }, "请稍后", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
