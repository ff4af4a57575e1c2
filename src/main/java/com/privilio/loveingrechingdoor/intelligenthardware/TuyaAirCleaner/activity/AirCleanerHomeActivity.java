/*
 * Runs the home screen for one air purifier. It signs into the device cloud with an account
 * derived from the app's login account id. If that login fails, it registers the account and logs
 * in again. Once logged in, it reads the stored device's data points into the switch, fan-speed
 * and filter-hour views and subscribes to live reports. Most buttons act only while the connect
 * label reads "解绑" (unbind), which only getInfo and live reports set; they publish switch or
 * fan-speed commands, open sub-screens, or remove the device and unbind it on the app server.
 * Check-in status is fetched at start, and a check-in first uploads the latest PM reading and then
 * posts the sign request.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaAirCleaner.activity;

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
import com.lornera.elementlib.common.LogTool;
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
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.activity.LightTimeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity.MyTuyaSmartActivity;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 空气净化器主页
 */
public class AirCleanerHomeActivity extends BaseTwoActivity {
    /**
     * Device type from the launching intent, sent as "type" in every app-server request made here.
     */
    private String type;
    /**
     * Device id from the intent with every space removed; it is used for sign requests and the
     * data screen, not for cloud device calls, which read "airdevid" from shared preferences.
     */
    private String deviceid;
    private LinearLayout llSign;
    private LinearLayout llUnbind;
    private TextView tvPm;
    private TextView tvZero;
    private TextView tvHour;
    private LinearLayout llSwitch;
    private LinearLayout llFensu;
    private LinearLayout llFunction;
    private LinearLayout llDingshi;
    private ImageView ivFensu;
    private String ts;
    /**
     * Its text, "连接" (connect) or "解绑" (unbind), is the only connection state that onClick checks.
     */
    private TextView tv_connect;
    /**
     * String mirror of data point "1" (power). getInfo sets it, the switch click toggles it, and
     * live reports never update it.
     */
    private String flag;
    /**
     * Fan speed last read or sent, 1 to 3. The fan-speed click advances it 1→2→3→0→1.
     */
    private int m = 0;
    /**
     * Last non-empty value of data point "105" from live reports; a check-in is refused while it
     * is empty.
     */
    private String pm;
    /**
     * Cloud account id: the app account id plus a fixed suffix. The password appends the same
     * suffix again, so account id "42" gives uid "4210623547asm" and password
     * "4210623547asm10623547asm".
     */
    private String uid;
    private String password;
    private TextView tv_fensu;
    private TextView tv_sign;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_air_cleaner_home);
        mToolbarLayout.setTitle("空气净化器");
        mToolbarLayout.setRightIcon(R.drawable.shuju);
        type = getIntent().getStringExtra("type");
        // The "deviceid" extra must be present, since replace is called on the returned string.
        deviceid = getIntent().getStringExtra("deviceid").replace(" ", "");
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        // Runs asynchronously and touches only tv_sign, which is already bound on the line above.
        IsSign(type, deviceid);
        tv_fensu = (TextView) findViewById(R.id.tv_fensu);
        llSign = (LinearLayout) findViewById(R.id.ll_sign);
        llSign.setOnClickListener(this);
        llUnbind = (LinearLayout) findViewById(R.id.ll_unbind);
        llUnbind.setOnClickListener(this);
        tvPm = (TextView) findViewById(R.id.tv_pm);
        tvZero = (TextView) findViewById(R.id.tv_zero);
        tvHour = (TextView) findViewById(R.id.tv_hour);
        llSwitch = (LinearLayout) findViewById(R.id.ll_switch);
        llSwitch.setOnClickListener(this);
        llFensu = (LinearLayout) findViewById(R.id.ll_fensu);
        llFensu.setOnClickListener(this);
        ivFensu = (ImageView) findViewById(R.id.iv_fensu);
        llFunction = (LinearLayout) findViewById(R.id.ll_function);
        llFunction.setOnClickListener(this);
        llDingshi = (LinearLayout) findViewById(R.id.ll_dingshi);
        llDingshi.setOnClickListener(this);
        tv_connect = (TextView) findViewById(R.id.tv_connect);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver, filter);
        uid = Utility.getLoginParserBean(this).getUser().getAccountid() + "10623547asm";
        password = uid + "10623547asm";
        // Starts the cloud chain; flag, m and the device views are only filled after a successful
        // login.
        login();
    }

    @Override
    protected void initData() {
    }

    /**
     * 登录
     */
    public void login() {
        // On success, continues only if the SDK returns a data point map for the id stored under
        // "airdevid"; otherwise the views keep their layout defaults.
        TuyaUser.getUserInstance().loginWithUid("86", uid, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")) != null) {
                    getInfo();
                    getState();
                }
            }

            @Override
            public void onError(String code, String error) {
                // Any login error leads to registration, whose success calls login again, so a new
                // user goes login fail → register → login.
                register();
            }
        });
    }

    /**
     * 注册
     */
    public void register() {
        TuyaUser.getUserInstance().registerAccountWithUid("86", uid, password, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                login();
            }

            @Override
            public void onError(String code, String error) {
                // A registration failure ends the chain with a toast; nothing retries.
                showToastShort(error);
            }
        });
    }

    /**
     * @param toSignType 设备类型
     * @param deviceId   设备ID
     */
    private void IsSign(final String toSignType, final String deviceId) {
        // Asks the app server whether this device is already signed in today; only the label text
        // is affected.
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", deviceId);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            // HTTP type 4 without encryption, the same settings as the other three app-server
            // requests.
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("IsSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(AirCleanerHomeActivity.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                    // The label becomes "已签到" (signed in) only for code "0" with a message other
                    // than "未签到" (not signed in); any other reply leaves it as laid out.
                    if (paramObject != null && paramObject.getCode().equals("0")) {
                        if (!paramObject.getMessage().equals("未签到")) {
                            tv_sign.setText("已签到");
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type 设备类型
     * @param pm   PM2.5
     */
    private void upFoodData(final String type, final String pm) {
        // Posts the type and PM reading to AirCleanerCreate. Success is silent, and only a reply
        // whose code is not "0" is shown, as its message.
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", type);
            map.put("pm", pm);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("AirCleanerCreate");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(AirCleanerHomeActivity.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                    if (paramObject != null && !paramObject.getCode().equals("0")) {
                        showToastShort(paramObject.getMessage());
                    }
                }
            }, true);
        } catch (Exception e) {
            // Unlike the other requests, failures here go to LogTool instead of the stack trace.
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // The data screen receives the space-stripped device id.
        startActivity(new Intent(this, ClearDataActivity.class).putExtra("deviceid", deviceid));
    }

    /**
     * @param toSignType 设备类型
     * @param deviceId   设备ID
     */
    private void toSign(final String toSignType, final String deviceId) {
        // Posts a check-in to BtOrWifiSign. The server message is toasted whatever the code; the
        // label changes only on code "0", and a null reply shows a network-failure toast.
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", toSignType);
            map.put("deviceid", deviceId);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtOrWifiSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(AirCleanerHomeActivity.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                    if (paramObject != null) {
                        Log.i("arg1", paramObject.getMessage());
                    }
                    Log.i("arg2", paramString);
                    if (paramObject != null) {
                        showToastShort(paramObject.getMessage());
                        if (paramObject.getCode().equals("0")) {
                            tv_sign.setText("已签到");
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
     * @param unBindType 设备类型
     */
    private void unBind(final String unBindType) {
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // Only the type is sent; the device id is not part of this request.
            map.put("type", unBindType);
            // The dialog is shown before the request, and the callback hides it first on every
            // outcome.
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(AirCleanerHomeActivity.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                    hideProgressDialog();
                    if (paramObject != null) {
                        if (paramObject.getCode().equals("0")) {
                            showToastShort(paramObject.getMessage());
                            // On code "0" the screen closes, and the index screen, if an instance
                            // exists, is told to refresh its data.
                            finish();
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }
                        } else {
                            showToastShort(paramObject.getMessage());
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
     * Broadcasts with this action re-run initView through the receiver below.
     */
    IntentFilter filter = new IntentFilter("wzc.broadcast.action");

    /**
     * 收到广播后重新初始化界面
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-runs the whole setup: it reinflates the layout, rebinds the views, re-queries
            // sign status, registers the receiver and logs in again.
            initView();
        }
    };

    /**
     * 获取设备信息
     */
    public void getInfo() {
        // Data point "1" is compared with Boolean true and false. Either value marks the device
        // connected by setting the label to unbind, and flag records which one it was.
        if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("1").equals(true)) {
            flag = "true";
            tv_connect.setText("解绑");
        } else if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("1").equals(false)) {
            flag = "false";
            tv_connect.setText("解绑");
        }
        // Data point "8" is compared with the strings "1" to "3"; any other value leaves m and the
        // fan image unchanged.
        if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("8").equals("3")) {
            m = 3;
            ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu3));
        } else if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("8").equals("2")) {
            ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu2));
            m = 2;
        } else if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("8").equals("1")) {
            ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu1));
            m = 1;
        }
        // Data point "104" is shown as filter working hours, so 120 becomes "滤网工作120小时".
        String hours = TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("104").toString();
        tvHour.setText("滤网工作" + hours + "小时");
    }

    /**
     * 实时状态
     */
    public void getState() {
        // Each call creates a device handle and registers a listener; reports arrive as a JSON
        // string of the changed data points only.
        TuyaDevice mDevice = new TuyaDevice(SharedPreferencesHelper.getString("airdevid"));
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // For dpStr {"105":35}, "1" and "8" are absent, so only pm becomes "35" and tvZero
                // shows it.
                JSONObject jsStr = JSONObject.parseObject(dpStr);
                String k1 = jsStr.getString("1");
                // Any value of "1" marks the device connected and turns the three readouts white;
                // unlike getInfo, flag is not updated here.
                if (!TextUtils.isEmpty(k1)) {
                    tv_connect.setText("解绑");
                    tvPm.setTextColor(getResources().getColor(R.color.white));
                    tvZero.setTextColor(getResources().getColor(R.color.white));
                    tvHour.setTextColor(getResources().getColor(R.color.white));
                }
                String pmValue = jsStr.getString("105");
                if (!TextUtils.isEmpty(pmValue)) {
                    pm = pmValue;
                    tvZero.setText(pm);
                }
                // Same speed-to-image mapping as getInfo, applied only when the report includes
                // data point "8".
                if (!TextUtils.isEmpty(jsStr.getString("8"))) {
                    String fanSpeed = jsStr.getString("8");
                    if (fanSpeed.equals("3")) {
                        m = 3;
                        ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu3));
                    } else if (fanSpeed.equals("2")) {
                        ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu2));
                        m = 2;
                    } else if (fanSpeed.equals("1")) {
                        ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu1));
                        m = 1;
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }

        });
    }

    /**
     * @param dpId  数据点Id
     * @param value 参数
     */
    private void sendCommand(String dpId, Boolean value) {
        // Builds a single-entry JSON object, so ("1", false) gives {"1":false}. Both callbacks are
        // empty, so the caller's flag or m is already changed whether or not the device accepts
        // the command.
        TuyaDevice mDevice = new TuyaDevice(SharedPreferencesHelper.getString("airdevid"));
        HashMap<String, Object> command = new HashMap<>();
        command.put(dpId, value);
        String commandStr = JSONObject.toJSONString(command);
        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * @param dpId  数据点Id
     * @param value 参数
     */
    private void sendCommand(String dpId, String value) {
        // String overload used for fan speed: ("8", "2") gives {"8":"2"}, matching the string
        // comparisons in getInfo and the live listener.
        TuyaDevice mDevice = new TuyaDevice(SharedPreferencesHelper.getString("airdevid"));
        HashMap<String, Object> command = new HashMap<>();
        command.put(dpId, value);
        String commandStr = JSONObject.toJSONString(command);
        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 移除设备
     */
    public void remov() {
        // Removes the device from the cloud and clears the stored id only on success; onClick
        // starts it alongside unBind, with no ordering between the two.
        TuyaDevice mDevice = new TuyaDevice(SharedPreferencesHelper.getString("airdevid"));
        mDevice.removeDevice(new IControlCallback() {
            @Override
            public void onSuccess() {
                SharedPreferencesHelper.remove("airdevid");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sign:
                // A check-in needs a PM value from a live report. The upload and the sign request
                // are then sent independently, and their replies may arrive in either order.
                if (TextUtils.isEmpty(pm)) {
                    showToastShort("请先连接设备并保持pm2.5有值");
                } else {
                    upFoodData(type, pm);
                    toSign(type, deviceid);
                }
                break;
            case R.id.ll_unbind:
                // With the label "连接" (connect), the pairing screen opens with type "air"; any
                // other text triggers both cloud removal and server unbind.
                if (tv_connect.getText().equals("连接")) {
                    startActivity(new Intent(this, MyTuyaSmartActivity.class).putExtra("type", "air"));
                } else {
                    remov();
                    unBind(type);
                }
                break;
            case R.id.ll_switch:
                if (tv_connect.getText().equals("解绑")) {
                    // flag is flipped first and the new value is sent, so "true" sends
                    // {"1":false}.
                    if (flag.equals("true")) {
                        flag = "false";
                        sendCommand("1", false);
                    } else {
                        flag = "true";
                        sendCommand("1", true);
                    }
                } else {
                    showToastShort("请连接设备");
                }
                break;
            case R.id.ll_fensu:
                if (tv_connect.getText().equals("解绑")) {
                    // From m = 3 the next click gives 0, which sends nothing and keeps the image;
                    // the click after that sends {"8":"1"}.
                    if (m < 3) {
                        m++;
                    } else {
                        m = 0;
                    }
                    Log.i("m", "" + m);
                    if (m == 1) {
                        sendCommand("8", "1");
                        ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu1));
                    } else if (m == 2) {
                        sendCommand("8", "2");
                        ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu2));
                    } else if (m == 3) {
                        sendCommand("8", "3");
                        ivFensu.setImageDrawable(getResources().getDrawable(R.drawable.fengsu3));
                    }
                } else {
                    showToastShort("请连接设备");
                }

                break;
            case R.id.ll_function:
                // The function screen opens only while the device counts as connected.
                if (tv_connect.getText().equals("解绑")) {
                    startActivity(new Intent(this, AirFunctionActivity.class));
                } else {
                    showToastShort("请连接设备");
                }
                break;
            case R.id.ll_dingshi:
                if (tv_connect.getText().equals("解绑")) {
                    // Reuses the timer screen from the light-bulb module, distinguished by type
                    // "air".
                    startActivity(new Intent(this, LightTimeActivity.class).putExtra("type", "air"));
                } else {
                    showToastShort("请连接设备");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView.
        unregisterReceiver(broadcastReceiver);
    }
}
