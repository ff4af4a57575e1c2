/*
 * Drives a five-channel power strip (four sockets, keyed "1" to "4", and a USB port, keyed "5")
 * through the Tuya SDK, and tracks a sign-in and unbind state on the app's own server. initView
 * binds the views, asks the server whether this device is already signed, then logs in to Tuya
 * with credentials built from the app account id. It registers the account first if that login
 * fails, then logs in again. A successful login reads a cached data-point snapshot (getInfo) and
 * registers a listener for live updates (getStatus). Both of those, and each switch tap, write the
 * shared k1..k4/usb state strings and repaint the matching row.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.alibaba.fastjson.JSONObject;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Screen state lives in the k1..k4 and usb strings, each "true", "false", or null before any state
 * has arrived. Every path that changes a channel recolours the same five widgets of that row:
 * background, socket icon, label, timer icon and switch icon. On means a white background and
 * black text; off means a black background and white text.
 */
public class TuyaScoketHomeActivity extends BaseTwoActivity{
    /**
     * Tuya login uid, built in initView from the app account id. login and register read it.
     */
    private String uid;
    /**
     * Tuya password: the uid with the same suffix appended a second time.
     */
    private String password;
    private TextView sign;
    private TextView unbind;
    /**
     * Sign/unbind type taken from the launching intent. It is sent unchanged to the IsSign,
     * BtOrWifiSign and UnbindBtDeviceid requests.
     */
    private String type;
    /**
     * Device id from the launching intent, with all spaces stripped. It is used only for the
     * server sign requests, not for Tuya calls, which read the "devid" preference instead.
     */
    private String deviceid;
    /**
     * Last known state of socket 1 as a string. The other k fields and usb follow the same scheme;
     * null counts as off when a switch is tapped.
     */
    private String k1;
    private String k2;
    private String k3;
    private String k4;
    private String usb;
    private LinearLayout k1_background;
    private LinearLayout k2_background;
    private LinearLayout k3_background;
    private LinearLayout k4_background;
    private LinearLayout usb_background;
    /**
     * Data-point key of the channel being toggled. onClick sets it immediately before
     * sendOnCommand or sendOffCommand, which both read it, so those two must not be called without
     * setting it first.
     */
    private String switchNo;
    private ImageView k1_scokect;
    private ImageView k2_scokect;
    private ImageView k3_scokect;
    private ImageView k4_scokect;
    private ImageView usb_scokect;
    private ImageView k1_switch;
    private ImageView k2_switch;
    private ImageView k3_switch;
    private ImageView k4_switch;
    private ImageView usb_switch;
    private ImageView k1_timing;
    private ImageView k2_timing;
    private ImageView k3_timing;
    private ImageView k4_timing;
    private ImageView usb_timing;
    private TextView k1_text;
    private TextView k2_text;
    private TextView k3_text;
    private TextView k4_text;
    private TextView usb_text;
    /**
     * Matches broadcasts whose action is "wzc.broadcast.action". The receiver below is registered
     * against this filter inside initView.
     */
    IntentFilter filter = new IntentFilter("wzc.broadcast.action");
    /**
     * Any matching broadcast reruns the full initView. That inflates the layout again, rebinds the
     * listeners, repeats the sign check and the Tuya login, and so refreshes all channel state.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initView();
        }
    };
    @Override
    protected void initView() {
        // The content view is inflated here rather than in a lifecycle callback, so each rerun
        // from the receiver replaces the whole view tree. That is why every widget field is looked
        // up again below.
        setContentView(R.layout.activity_tuya_register);
        mToolbarLayout.setTitle("智能插排");
        mToolbarLayout.setRightTxt("配置WIFI");

        usb_switch = (ImageView) findViewById(R.id.usb_switch);
        usb_switch.setOnClickListener(this);

        k1_switch = (ImageView) findViewById(R.id.k1_switch);
        k1_switch.setOnClickListener(this);

        k2_switch = (ImageView) findViewById(R.id.k2_switch);
        k2_switch.setOnClickListener(this);

        k3_switch = (ImageView) findViewById(R.id.k3_switch);
        k3_switch.setOnClickListener(this);

        k4_switch = (ImageView) findViewById(R.id.k4_switch);
        k4_switch.setOnClickListener(this);

        k1_background = (LinearLayout) findViewById(R.id.k1_background);
        k2_background = (LinearLayout) findViewById(R.id.k2_background);
        k3_background = (LinearLayout) findViewById(R.id.k3_background);
        k4_background = (LinearLayout) findViewById(R.id.k4_background);
        usb_background = (LinearLayout) findViewById(R.id.usb_background);

        // Registered on each initView run. onDestroy makes a single unregister call for this same
        // receiver object.
        registerReceiver(broadcastReceiver, filter);

        k1_scokect = (ImageView) findViewById(R.id.k1_socket);
        k2_scokect = (ImageView) findViewById(R.id.k2_socket);
        k3_scokect = (ImageView) findViewById(R.id.k3_socket);
        k4_scokect = (ImageView) findViewById(R.id.k4_socket);
        usb_scokect = (ImageView) findViewById(R.id.usb_scokect);

        k1_text = (TextView) findViewById(R.id.k1_text);
        k2_text = (TextView) findViewById(R.id.k2_text);
        k3_text = (TextView) findViewById(R.id.k3_text);
        k4_text = (TextView) findViewById(R.id.k4_text);
        usb_text = (TextView) findViewById(R.id.usb_text);

        k1_timing = (ImageView) findViewById(R.id.k1_timing);
        k1_timing.setOnClickListener(this);

        k2_timing = (ImageView) findViewById(R.id.k2_timing);
        k2_timing.setOnClickListener(this);

        k3_timing = (ImageView) findViewById(R.id.k3_timing);
        k3_timing.setOnClickListener(this);

        k4_timing = (ImageView) findViewById(R.id.k4_timing);
        k4_timing.setOnClickListener(this);

        usb_timing = (ImageView) findViewById(R.id.usb_timing);
        usb_timing.setOnClickListener(this);

        sign = (TextView) findViewById(R.id.Tuyasign);
        sign.setOnClickListener(this);

        unbind = (TextView) findViewById(R.id.Tuyaunbid);
        unbind.setOnClickListener(this);

        // Both extras are read without a null check. A launch without "deviceid" throws on the
        // replace call before the login below is reached.
        type=getIntent().getStringExtra("type");
        deviceid=getIntent().getStringExtra("deviceid").replace(" ", "");
        // Fires the asynchronous server check now. Its callback may later relabel the sign view as
        // signed, independently of the Tuya login that follows.
        IsSign(type,deviceid);
        // Tuya account credentials are derived from the app account id
        uid = Utility.getLoginParserBean(this).getUser().getAccountid() + "10623547asm";
        // The password is derived from the uid, so the same account id always yields the same Tuya
        // credentials. Repeat logins and the register fallback therefore agree.
        password=uid+"10623547asm";
        // Starts the Tuya chain: login, then getInfo and getStatus on success, or register and
        // another login on failure.
        login();
    }

    @Override
    protected void initData() {

    }
    /**
     * Fallback used by login's error path. It creates the Tuya account with country code "86" and
     * the same uid and password, then calls login again on success. A registration error is only
     * logged, so the chain stops there and no channel state is loaded.
     */
    public void register(){
        TuyaUser.getUserInstance().registerAccountWithUid("86", uid, password, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                login();
            }
            @Override
            public void onError(String code, String error) {
                Log.i("s1",error);
            }
        });
    }
    /**
     * Asks the app server, at the "IsSign" endpoint under the smart_url base, whether this
     * type/deviceid pair is already signed. It only ever changes the label to the signed text; it
     * never sets it back. A null result or a non-zero code leaves the label unchanged.
     */
    private void IsSign(String toSignType, String bt_loud_deviceid_1) {
        try {
            RequestBean bean = new RequestBean();
            // A LinkedHashMap keeps "type" before "deviceid" in the request map, in insertion
            // order.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", bt_loud_deviceid_1);

            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("IsSign");

            Class<BaseParserBean> parserClass = BaseParserBean.class;
            bean.setParseClass(parserClass);

            // A new ServerDataManager is built for each request, against the base URL from the
            // smart_url string resource.
            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.smart_url),
                    null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, BaseParserBean arg1, String arg2) {
                    if (arg1 != null)
                        Log.i("arg11",arg1.getMessage());
                    Log.i("arg21",arg2);
                    // A response counts as signed only when the code is "0" and the message is not
                    // the "not signed" text. For example, code "0" with the "not signed" message
                    // leaves the label untouched, while code "0" with any other message sets it.
                    if (arg1 != null&&arg1.getCode().equals("0")&&!arg1.getMessage().equals("未签到")) {
                        Log.i("sign","已签到");
                        sign.setText("已签到");
                    }
                }
            }, true);

        } catch (Exception e) {
            // A failure while building or sending the request is only printed; the label keeps its
            // layout text.
            e.printStackTrace();
        }

    }
    /**
     * Submits a sign request to "BtOrWifiSign" with the same type/deviceid map that IsSign uses.
     * onClick calls it only when the label does not already read as signed.
     */
    private void toSign(String toSignType, String bt_loud_deviceid_1) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", bt_loud_deviceid_1);

            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtOrWifiSign");

            Class<BaseParserBean> parserClass = BaseParserBean.class;
            bean.setParseClass(parserClass);

            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.smart_url),
                    null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, BaseParserBean arg1, String arg2) {
                    if (arg1 != null)
                        Log.i("arg1",arg1.getMessage());
                    Log.i("arg2",arg2);
                    // Any non-null response has its message toasted, whatever the code. Only code
                    // "0" also flips the label, which then blocks further submissions through
                    // onClick's check. A null response shows the network-failure toast.
                    if (arg1 != null) {
                        showToastShort(arg1.getMessage());
                        if(arg1.getCode().equals("0")){
                            sign.setText("已签到");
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
     * Asks the server to unbind through "UnbindBtDeviceid", sending only the type and not the
     * device id. onClick calls this right after remov(), so the Tuya removal and the server unbind
     * run at the same time without waiting for each other.
     */
    private void unBind(String unBindType) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", unBindType);
            // The progress dialog is shown before the request is sent. The callback hides it first
            // on every path, including a null response, so it never stays on screen after a reply.
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");

            Class<BaseParserBean> parserClass = BaseParserBean.class;
            bean.setParseClass(parserClass);

            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.smart_url),
                    null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, BaseParserBean arg1, String arg2) {
                    hideProgressDialog();
                    if (arg1 != null) {
                        // On code "0" this screen closes, and the index screen is asked to refresh
                        // only if its static instance exists. Any other code only toasts the
                        // server's message and keeps the screen open.
                        if (arg1.getCode().equals("0")) {
                            showToastShort(arg1.getMessage());
                            finish();
                            if (IndexActivity.getInstance() != null)
                                IndexActivity.getInstance().setRefreshData();
                        }else{
                            showToastShort(arg1.getMessage());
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
    /**
     * Fills the state strings and the rows from the Tuya SDK's cached data-point map for the
     * device stored under the "devid" preference. Each key "1" to "5" is compared with Boolean
     * true and false in turn. A value that matches neither leaves that channel's string and row
     * unchanged.
     */
    public void getInfo(){

        // Only a null map is guarded. Every lookup below calls getDps again for the same id and
        // then calls equals on the value, so each key is expected to be present.
        if(TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid"))!=null) {
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("1").equals(true)) {
                k1 = "true";
                k1_background.setBackgroundColor(getResources().getColor(R.color.white));
                k1_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                k1_text.setTextColor(getResources().getColor(R.color.black));
                k1_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                k1_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                // In this method only the socket 1 branches set the toolbar's connected label. The
                // live listener in getStatus sets it based on the USB value instead.
                mToolbarLayout.setRightTxt("设备连接成功");
            }
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("1").equals(false)) {
                k1 = "false";
                k1_background.setBackgroundColor(getResources().getColor(R.color.black));
                k1_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                k1_text.setTextColor(getResources().getColor(R.color.white));
                k1_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                k1_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                mToolbarLayout.setRightTxt("设备连接成功");
            }
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("2").equals(true)) {
                k2 = "true";
                k2_background.setBackgroundColor(getResources().getColor(R.color.white));
                k2_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                k2_text.setTextColor(getResources().getColor(R.color.black));
                k2_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                k2_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
            }
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("2").equals(false)) {
                k2 = "false";
                k2_background.setBackgroundColor(getResources().getColor(R.color.black));
                k2_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                k2_text.setTextColor(getResources().getColor(R.color.white));
                k2_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                k2_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
            }
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("3").equals(true)) {
                k3 = "true";
                k3_background.setBackgroundColor(getResources().getColor(R.color.white));
                k3_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                k3_text.setTextColor(getResources().getColor(R.color.black));
                k3_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                k3_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
            }
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("3").equals(false)) {
                k3 = "false";
                k3_background.setBackgroundColor(getResources().getColor(R.color.black));
                k3_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                k3_text.setTextColor(getResources().getColor(R.color.white));
                k3_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                k3_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
            }
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("4").equals(true)) {
                k4 = "true";
                k4_background.setBackgroundColor(getResources().getColor(R.color.white));
                k4_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                k4_text.setTextColor(getResources().getColor(R.color.black));
                k4_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                k4_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
            }
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("4").equals(false)) {
                k4 = "false";
                k4_background.setBackgroundColor(getResources().getColor(R.color.black));
                k4_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                k4_text.setTextColor(getResources().getColor(R.color.white));
                k4_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                k4_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
            }
            // Key "5" is the USB port. It uses the USB-specific socket drawables, but the same
            // timer and switch icons as the sockets.
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("5").equals(true)) {
                usb = "true";
                usb_background.setBackgroundColor(getResources().getColor(R.color.white));
                usb_scokect.setImageDrawable(getResources().getDrawable(R.drawable.tuyacp_usb_scoket));
                usb_text.setTextColor(getResources().getColor(R.color.black));
                usb_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                usb_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
            }
            if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("devid")).get("5").equals(false)) {
                usb = "false";
                usb_background.setBackgroundColor(getResources().getColor(R.color.black));
                usb_scokect.setImageDrawable(getResources().getDrawable(R.drawable.tuyacp_usb_kaiguan));
                usb_text.setTextColor(getResources().getColor(R.color.white));
                usb_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                usb_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
            }
        }
    }
    /**
     * Registers a listener on a new TuyaDevice for the stored "devid" so that pushed data-point
     * changes repaint the rows. It is called once per successful login; nothing in this class
     * unregisters the listener.
     */
    public void getStatus(){
        TuyaDevice device = new TuyaDevice(SharedPreferencesHelper.getString("devid"));
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.i("dpStr",dpStr);
                // dpStr is a JSON object that carries only the changed keys. Keys that are absent
                // keep their previous string. For example, {"1":true,"5":false} sets k1 to "true"
                // and usb to "false" through fastjson's toString conversion, and leaves k2..k4 as
                // they were.
                JSONObject jsStr = JSONObject.parseObject(dpStr);
                if (jsStr.containsKey("1")) k1 =jsStr.getString("1");
                if (jsStr.containsKey("2")) k2 =jsStr.getString("2");
                if (jsStr.containsKey("3")) k3 =jsStr.getString("3");
                if (jsStr.containsKey("4")) k4 =jsStr.getString("4");
                if (jsStr.containsKey("5")) usb =jsStr.getString("5");
                // The connected label appears once usb holds any non-empty value, either from this
                // update or from an earlier one.
                if (!TextUtils.isEmpty(usb))
                mToolbarLayout.setRightTxt("设备连接成功");
                // Every channel is repainted from its stored string, not only the keys in this
                // update. Unchanged rows are redrawn with the same state, and a null string
                // matches neither branch and is skipped.
                if("true".equals(k1)){
                    k1_background.setBackgroundColor(getResources().getColor(R.color.white));
                    k1_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                    k1_text.setTextColor(getResources().getColor(R.color.black));
                    k1_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    k1_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
                if("false".equals(k1)){
                    k1_background.setBackgroundColor(getResources().getColor(R.color.black));
                    k1_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                    k1_text.setTextColor(getResources().getColor(R.color.white));
                    k1_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    k1_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                }
                if("true".equals(k2)){
                    k2_background.setBackgroundColor(getResources().getColor(R.color.white));
                    k2_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                    k2_text.setTextColor(getResources().getColor(R.color.black));
                    k2_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    k2_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
                if("false".equals(k2)){
                    k2_background.setBackgroundColor(getResources().getColor(R.color.black));
                    k2_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                    k2_text.setTextColor(getResources().getColor(R.color.white));
                    k2_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    k2_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                }
                if("true".equals(k3)){
                    k3_background.setBackgroundColor(getResources().getColor(R.color.white));
                    k3_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                    k3_text.setTextColor(getResources().getColor(R.color.black));
                    k3_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    k3_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
                if("false".equals(k3)){
                    k3_background.setBackgroundColor(getResources().getColor(R.color.black));
                    k3_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                    k3_text.setTextColor(getResources().getColor(R.color.white));
                    k3_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    k3_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                }
                if("true".equals(k4)){
                    k4_background.setBackgroundColor(getResources().getColor(R.color.white));
                    k4_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                    k4_text.setTextColor(getResources().getColor(R.color.black));
                    k4_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    k4_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
                if("false".equals(k4)){
                    k4_background.setBackgroundColor(getResources().getColor(R.color.black));
                    k4_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                    k4_text.setTextColor(getResources().getColor(R.color.white));
                    k4_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    k4_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                }
                if ("true".equals(usb)){
                    usb_background.setBackgroundColor(getResources().getColor(R.color.white));
                    usb_scokect.setImageDrawable(getResources().getDrawable(R.drawable.tuyacp_usb_scoket));
                    usb_text.setTextColor(getResources().getColor(R.color.black));
                    usb_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    usb_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
                if ("false".equals(usb)){
                    usb_background.setBackgroundColor(getResources().getColor(R.color.black));
                    usb_scokect.setImageDrawable(getResources().getDrawable(R.drawable.tuyacp_usb_kaiguan));
                    usb_text.setTextColor(getResources().getColor(R.color.white));
                    usb_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    usb_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                }
            }

            @Override
            public void onRemoved(String devId) {
                Log.i("devId",devId);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Log.i("online",""+online);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Log.i("status",""+status);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                Log.i("devId",devId);
            }

        });
    }
    /**
     * Logs in with country code "86". Success loads the cached snapshot first (getInfo) and then
     * attaches the live listener (getStatus). Failure goes to register, which logs in again if
     * registration succeeds. If login keeps failing after a successful registration, the two
     * methods call each other again.
     */
    public void login(){
        TuyaUser.getUserInstance().loginWithUid("86", uid, password, new ILoginCallback(){
            @Override
            public void onSuccess(User user) {
                getInfo();
                getStatus();
            }

            @Override
            public void onError(String code, String error) {
                Log.i("s1",error);
                register();
            }
        });
    }
    /**
     * Publishes {switchNo: true} to the stored device, e.g. {"3":true} when switchNo is "3". The
     * one-entry HashMap is serialised with fastjson. Both callbacks are empty, so a failed publish
     * leaves the optimistic UI change from onClick in place.
     */
    private void sendOnCommand() {
        TuyaDevice mDevice=new TuyaDevice(SharedPreferencesHelper.getString("devid"));

        HashMap<String,Object> command=new HashMap<>();

        command.put(switchNo,true);
        String commandStr= JSONObject.toJSONString(command);

        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onError(String s, String s1) {

            }
            @Override
            public void onSuccess() {

            }
        });
    }
    /**
     * Mirror of sendOnCommand that publishes {switchNo: false}, e.g. {"5":false} for the USB port.
     * It shares the same empty callbacks.
     */
    private void sendOffCommand() {
        TuyaDevice mDevice=new TuyaDevice(SharedPreferencesHelper.getString("devid"));

        HashMap<String,Object> command1=new HashMap<>();

        command1.put(switchNo,false);
        String commandStr= JSONObject.toJSONString(command1);

        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(String s, String s1) {

            }

        });
    }
    @Override
    public void onToolbarRightClick(View v) {
        super.onToolbarRightClick(v);
        if (!mToolbarLayout.getRightTextView().equals("设备连接成功"))
        startActivity(new Intent(this,MyTuyaSmartActivity.class)
                .putExtra("type","spile"));
    }
    /**
     * Removes the stored "devid" device from the Tuya account. The preference is cleared only on
     * success; on error the id stays stored and nothing is reported.
     */
    public void remov(){
        TuyaDevice mDevice=new TuyaDevice(SharedPreferencesHelper.getString("devid"));

        mDevice.removeDevice(new IControlCallback() {
            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onSuccess() {
                SharedPreferencesHelper.remove("devid");
            }
        });
    }
    @Override
    public void onClick(View v) {
        if(v==unbind){
            remov();
            unBind(type);
        }else if(v==sign){
            // The check relies on the label text. Once IsSign or toSign has set the signed text,
            // taps only show the duplicate-submission toast and send no request.
            if(sign.getText().toString().equals("已签到"))
                showToastShort("已签到,请勿重复提交");
            else
                toSign(type,deviceid);
        }
        // Only timer and switch taps are gated on the toolbar's right view. Unbind and sign above
        // run without this check.
        if (!mToolbarLayout.getRightTextView().equals("配置WiFi")) {
            if (v == k1_timing) {
                // Each timer icon opens the cycle-time screen with its channel's data-point key as
                // the "dps" extra: "1" to "4" for the sockets and "5" for USB.
                startActivity(new Intent(this, TuyaSckoetCycleTimeActivity.class).putExtra("dps", "1"));
            } else if (v == k2_timing) {
                startActivity(new Intent(this, TuyaSckoetCycleTimeActivity.class).putExtra("dps", "2"));
            } else if (v == k3_timing) {
                startActivity(new Intent(this, TuyaSckoetCycleTimeActivity.class).putExtra("dps", "3"));
            } else if (v == k4_timing) {
                startActivity(new Intent(this, TuyaSckoetCycleTimeActivity.class).putExtra("dps", "4"));
            } else if (v == usb_timing) {
                startActivity(new Intent(this, TuyaSckoetCycleTimeActivity.class).putExtra("dps", "5"));
            } else if (v == usb_switch) {
                // switchNo must be set before the send call, because sendOnCommand and
                // sendOffCommand read it.
                switchNo = "5";
                // A toggle goes by the stored string only. "true" sends off; anything else,
                // including null before any state has loaded, sends on. The row is repainted
                // immediately, without waiting for the publish result, and a later onDpUpdate can
                // repaint it again.
                if ("true".equals(usb)) {
                    sendOffCommand();
                    usb = "false";
                    usb_background.setBackgroundColor(getResources().getColor(R.color.black));
                    usb_scokect.setImageDrawable(getResources().getDrawable(R.drawable.tuyacp_usb_kaiguan));
                    usb_text.setTextColor(getResources().getColor(R.color.white));
                    usb_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    usb_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                } else {
                    sendOnCommand();
                    usb = "true";
                    usb_background.setBackgroundColor(getResources().getColor(R.color.white));
                    usb_scokect.setImageDrawable(getResources().getDrawable(R.drawable.tuyacp_usb_scoket));
                    usb_text.setTextColor(getResources().getColor(R.color.black));
                    usb_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    usb_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
            } else if (v == k1_switch) {
                // Socket 1 toggles like the USB branch, using socket drawables and key "1".
                switchNo = "1";
                if ("true".equals(k1)) {
                    sendOffCommand();
                    k1 = "false";
                    k1_background.setBackgroundColor(getResources().getColor(R.color.black));
                    k1_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                    k1_text.setTextColor(getResources().getColor(R.color.white));
                    k1_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    k1_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                } else {
                    sendOnCommand();
                    k1 = "true";
                    k1_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                    k1_background.setBackgroundColor(getResources().getColor(R.color.white));
                    k1_text.setTextColor(getResources().getColor(R.color.black));
                    k1_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    k1_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
            } else if (v == k2_switch) {
                // Socket 2 follows the same toggle rule with key "2".
                switchNo = "2";
                if ("true".equals(k2)) {
                    sendOffCommand();
                    k2 = "false";
                    k2_background.setBackgroundColor(getResources().getColor(R.color.black));
                    k2_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                    k2_text.setTextColor(getResources().getColor(R.color.white));
                    k2_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    k2_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                } else {
                    sendOnCommand();
                    k2 = "true";
                    k2_background.setBackgroundColor(getResources().getColor(R.color.white));
                    k2_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                    k2_text.setTextColor(getResources().getColor(R.color.black));
                    k2_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    k2_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
            } else if (v == k3_switch) {
                // Socket 3 follows the same toggle rule with key "3".
                switchNo = "3";
                if ("true".equals(k3)) {
                    sendOffCommand();
                    k3 = "false";
                    k3_background.setBackgroundColor(getResources().getColor(R.color.black));
                    k3_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                    k3_text.setTextColor(getResources().getColor(R.color.white));
                    k3_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    k3_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                } else {
                    sendOnCommand();
                    k3 = "true";
                    k3_background.setBackgroundColor(getResources().getColor(R.color.white));
                    k3_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                    k3_text.setTextColor(getResources().getColor(R.color.black));
                    k3_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    k3_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
            } else if (v == k4_switch) {
                // Socket 4 follows the same toggle rule with key "4".
                switchNo = "4";
                if ("true".equals(k4)) {
                    sendOffCommand();
                    k4 = "false";
                    k4_background.setBackgroundColor(getResources().getColor(R.color.black));
                    k4_scokect.setImageDrawable(getResources().getDrawable(R.drawable.chazuokaiguan));
                    k4_text.setTextColor(getResources().getColor(R.color.white));
                    k4_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_white_naozhong));
                    k4_switch.setImageDrawable(getResources().getDrawable(R.drawable.tuya_kaiguan_white));
                } else {
                    sendOnCommand();
                    k4 = "true";
                    k4_background.setBackgroundColor(getResources().getColor(R.color.white));
                    k4_scokect.setImageDrawable(getResources().getDrawable(R.drawable.k1_scokect));
                    k4_text.setTextColor(getResources().getColor(R.color.black));
                    k4_timing.setImageDrawable(getResources().getDrawable(R.drawable.tuya_naozhongkai));
                    k4_switch.setImageDrawable(getResources().getDrawable(R.drawable.k1_switch));
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
}
