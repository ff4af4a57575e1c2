/*
 * Shows a control screen for a Tuya smart bulb or light strip and turns the user's taps into
 * device commands. On setup it reads the device kind and server id from the launching intent and
 * asks the server whether the device is signed in. It then chooses the stored Tuya device id for
 * that kind and logs in to Tuya with a uid and password built from the local account, registering
 * at most once if login fails. The color picker, the two seek bars, the power images and the scene
 * tiles store their value in a field, and a matching send method publishes it to the device as a
 * JSON map of data-point keys to values. onClick switches panels between the power, white, color
 * and scene views, and flag gates turning the light on until getInfo finds device state.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.view.SeekBarColorPicker;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity.MyTuyaSmartActivity;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Uses mToolbarLayout, showToastShort and the progress-dialog helpers from BaseTwoActivity; all
 * device commands go through mDevice, and all server calls go to the smart_url endpoint.
 */
public class LightBulbHomeActivity extends BaseTwoActivity {
    private LinearLayout dinshi,white_light,yincang,fl_color,white_pack_up,qingjing,sign,xx_white_light;
    private SeekBar sk_position, sk_position1;
    private SeekBarColorPicker mSeekBarColorPicker;
    /**
     * rgb holds the 14-hex-digit color payload that initCirque builds. scen, num and colo hold the
     * scene mode, the data-point key and the payload that a scene tile sets just before sendqj
     * reads them.
     */
    private String rgb,scen,num,colo;
    /**
     * toRGB writes hue, sat and val. bright is the sk_position1 progress plus 25, and plain is the
     * raw sk_position progress; each is read by its send method right after it is set.
     */
    private int hue, sat, val,bright,plain;
    /**
     * The value sent on data point "1". It stays null until a power image is clicked.
     */
    private Boolean aBoolean;
    /**
     * flag starts as "0" and getInfo sets it to "1" once Tuya has state for devid. deviceid is the
     * server-side id from the intent, while devid is the Tuya id read from preferences.
     */
    private String uid,password,devid,flag = "0",deviceid;
    private LinearLayout xx,xx_color_light,scenario,nigntgood,yuedu,juhui,xiuxian,rouguang,bingfeng,xuancai,banlan;
    private ImageView im_nigntgood,im_yuedu,im_juhui,im_xiuxian,im_rouguang,im_bingfeng,
            im_xuancai,im_banlan,im_touch_off,im_touch_on;
    private TuyaDevice mDevice;
    /**
     * A scratch array that Color.RGBToHSV refills on every toRGB call.
     */
    float[] hsv = new float[3];

    private TextView tv_touch_off,tv_touch_on,tv_sign,tv_unbin;
    private String type;
    /**
     * Limits the login/register cycle to one registration attempt per initView run.
     */
    private boolean registerTried;

    /**
     * Any broadcast with this action rebuilds the whole screen by running initView again.
     */
    IntentFilter filter=new IntentFilter("wzc.broadcast.action");
    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initView();
        }
    };

    @Override
    protected void initView() {
        // Setting the layout again replaces every view, which is why every view field is looked up
        // again below when a broadcast triggers a rebuild.
        setContentView(R.layout.activity_light_bulb_home);
        // Registers the receiver on every initView run. onDestroy unregisters it once.
        registerReceiver(broadcastReceiver, filter);

        mToolbarLayout.setTitle("智能灯泡");
        mToolbarLayout.setRightTxt("配置WIFI");

        //接收哪个灯
        type = getIntent().getStringExtra("type");
        // The intent must carry a deviceid extra; otherwise replace is called on null. Spaces are
        // stripped before the id is sent to the server.
        deviceid = getIntent().getStringExtra("deviceid").replace(" ","");

        // The sign-status request is asynchronous, and its only effect is the tv_sign label bound
        // further down.
        IsSign(type,deviceid);

        fl_color = (LinearLayout) findViewById(R.id.fl_color);

        // The uid is the account id with a fixed suffix, and the password is that uid with the
        // same suffix again. Both are deterministic, so every run for the same account produces
        // the same Tuya credentials.
        uid = Utility.getLoginParserBean(this).getUser().getAccountid() + "10623547asm";
        password = uid + "10623547asm";

        // Type "44" marks the strip variant: it gets its own title, the "budadevid" preference and
        // strip-specific branches elsewhere. Any other type uses "bulbdevid". The type extra must
        // be present, because type.equals is called on it throughout.
        if (type.equals("44")){
            mToolbarLayout.setTitle("智能灯带");
        }

        if (type.equals("44")){
            devid = SharedPreferencesHelper.getString("budadevid");
        }else {
            devid = SharedPreferencesHelper.getString("bulbdevid");
        }


        // Every publishDps call and the removeDevice call go through this handle, so it must be
        // bound to the Tuya id of the kind chosen above.
        mDevice = new TuyaDevice(devid);
        dinshi = (LinearLayout) findViewById(R.id.dinshi);
        dinshi.setOnClickListener(this);

        white_pack_up = (LinearLayout) findViewById(R.id.white_pack_up);
        white_pack_up.setOnClickListener(this);

        white_light = (LinearLayout) findViewById(R.id.white_light);
        white_light.setOnClickListener(this);

        xx_white_light = (LinearLayout) findViewById(R.id.xx_white_light);
        xx_white_light.setOnClickListener(this);

        xx = (LinearLayout) findViewById(R.id.xx);
        sign = (LinearLayout) findViewById(R.id.sign);

        im_touch_on = (ImageView) findViewById(R.id.im_touch_on);
        im_touch_on.setOnClickListener(this);
        im_touch_off = (ImageView) findViewById(R.id.im_touch_off);
        im_touch_off.setOnClickListener(this);
        tv_touch_on = (TextView) findViewById(R.id.tv_touch_on);
        tv_touch_off = (TextView) findViewById(R.id.tv_touch_off);

        xx_color_light = (LinearLayout) findViewById(R.id.xx_color_light);
        xx_color_light.setOnClickListener(this);
        qingjing = (LinearLayout) findViewById(R.id.qingjing);
        scenario = (LinearLayout) findViewById(R.id.scenario);
        scenario.setOnClickListener(this);
        yincang = (LinearLayout) findViewById(R.id.yincang);
        yincang.setOnClickListener(this);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_sign.setOnClickListener(this);
        tv_unbin = (TextView) findViewById(R.id.tv_unbin);
        tv_unbin.setOnClickListener(this);
        nigntgood = (LinearLayout) findViewById(R.id.nigntgood);
        nigntgood.setOnClickListener(this);
        yuedu = (LinearLayout) findViewById(R.id.yuedu);
        yuedu.setOnClickListener(this);
        juhui = (LinearLayout) findViewById(R.id.juhui);
        juhui.setOnClickListener(this);
        xiuxian = (LinearLayout) findViewById(R.id.xiuxian);
        xiuxian.setOnClickListener(this);
        rouguang = (LinearLayout) findViewById(R.id.rouguang);
        rouguang.setOnClickListener(this);
        bingfeng = (LinearLayout) findViewById(R.id.bingfeng);
        bingfeng.setOnClickListener(this);
        xuancai = (LinearLayout) findViewById(R.id.xuancai);
        xuancai.setOnClickListener(this);
        banlan = (LinearLayout) findViewById(R.id.banlan);
        banlan.setOnClickListener(this);
        im_nigntgood = (ImageView) findViewById(R.id.im_nigntgood);
        im_yuedu = (ImageView) findViewById(R.id.im_yuedu);
        im_juhui = (ImageView) findViewById(R.id.im_juhui);
        im_xiuxian = (ImageView) findViewById(R.id.im_xiuxian);
        im_rouguang = (ImageView) findViewById(R.id.im_rouguang);
        im_bingfeng = (ImageView) findViewById(R.id.im_bingfeng);
        im_xuancai = (ImageView) findViewById(R.id.im_xuancai);
        im_banlan = (ImageView) findViewById(R.id.im_banlan);
        initCirque();
        sk_position1 = (SeekBar) findViewById(R.id.sk_position1);
        sk_position1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset keeps the sent brightness at 25 or more. For example, progress 100
                // publishes 125 on data point "3". fromUser is ignored, so every progress change
                // sends a command, including those made by code.
                bright = progress + 25;
                sendBright();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sk_position = (SeekBar) findViewById(R.id.sk_position);
        sk_position.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is published on data point "4" on every change, with no offset.
        plain = progress;
        sendPlain();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
});
        // The guard is reset so that each rebuild gets one fresh registration attempt.
        registerTried = false;
        // Login comes last so that the views getInfo changes on success are already bound.
        login();

    }

    @Override
    protected void initData() {

    }
    /**
     * Logs in with country code "86". Success loads device state through getInfo. The first
     * failure triggers register, whose callbacks call login again.
     */
    public void login(){
        TuyaUser.getUserInstance().loginWithUid("86", uid, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                getInfo();
            }

            @Override
            public void onError(String code, String error) {
                // Both register callbacks call login, so without this guard a login that keeps
                // failing would loop forever. The second failure stops silently, and flag stays
                // "0".
                if (!registerTried) {
                    registerTried = true;
                    register();
                }
            }
        });
    }

    /**
     * Sets data point "2" to "colour" mode and data point "5" to the rgb payload in one publish.
     * Success and error are both ignored.
     */
    private void sendColor(){
        HashMap<String, Object> command1=new HashMap<>();
        command1.put("2", "colour");
        command1.put("5",rgb);
        String commandStr=JSONObject.toJSONString(command1);
        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(String s, String s1) {
            }
        });
    }
    /**
     * Removes the device from the Tuya account. Only on success is the stored Tuya id for the
     * current kind cleared; on error the preference is left unchanged.
     */
    public void remov(){

        mDevice.removeDevice(new IControlCallback() {
            @Override
            public void onSuccess() {

                SharedPreferencesHelper.remove(type.equals("44") ? "budadevid" : "bulbdevid");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Each picker change produces a 14-hex-digit payload: six RGB digits without '#', four hue
     * digits, two saturation digits and two value digits. For example, "#ff0000" gives hue 0, sat
     * 255 and val 255, so the payload is "ff0000" + "0000" + "ff" + "ff" = "ff00000000ffff".
     */
    private void initCirque(){
        mSeekBarColorPicker = (SeekBarColorPicker) findViewById(R.id.mSeekBarColorPicker);
        mSeekBarColorPicker.setSeekBarColorPickerChangeListener(new SeekBarColorPicker.SeekBarColorPickerChangeListener() {
            @Override
            public void onProgressChange(SeekBarColorPicker seekBarColorPicker, int color, String htmlRgb) {
                // Must run first, because it sets the hue, sat and val fields read below.
                toRGB(htmlRgb);
                // Assumes htmlRgb is '#' followed by exactly six hex digits.
                String htmlRg = htmlRgb.substring(1, 7);
                String str = "0000";//最大长度4
                // Left-pads with zeros taken from "0000". The widths fit the ranges: hue is at
                // most 360, which is 3 hex digits ("168"), and sat and val are at most 255, which
                // is 2 hex digits. For example, hue 240 becomes "f0", padded to "00f0".
                String hsvh = str.substring(0, 4 - Integer.toHexString(hue).length()) + Integer.toHexString(hue);
                String hsvs = str.substring(0, 2 - Integer.toHexString(sat).length()) + Integer.toHexString(sat);
                String hsvv = str.substring(0, 2 - Integer.toHexString(val).length()) + Integer.toHexString(val);
                rgb = htmlRg + hsvh + hsvs + hsvv;
                sendColor();
            }
        });
    }
    /**
     * Parses the digit pairs at offsets 1, 3 and 5 as hex channels, then converts them with
     * Color.RGBToHSV. That call gives a hue of 0 to 360 and a saturation and value of 0 to 1. The
     * hue is truncated to an int, and saturation and value are scaled to 0 to 255 and truncated.
     * For example, "#ff8000" gives a hue of about 30.1, stored as 30, with sat 255 and val 255.
     */
    public void toRGB(String htmlRgb) {
        String R, G, B;
        R = htmlRgb.substring(1, 3);//ff
        G = htmlRgb.substring(3, 5);//ff
        B = htmlRgb.substring(5, 7); //ff
        int r = Integer.parseInt(R, 16);
        int g = Integer.parseInt(G, 16);
        int b = Integer.parseInt(B, 16);

       Color.RGBToHSV(r,g,b,hsv);
        hue=(int)hsv[0];
        sat=(int)(hsv[1] * 255);
        val=(int)(hsv[2] * 255);

    }
    /**
     * Returns the smallest of three ints as a float; on a tie the earlier argument is kept.
     */
    private float min(int one, int two, int three) {
        float min = one;
        if (two < min) {
            min = two;
        }
        if (three < min) {
            min = three;
        }
        return min;
    }
    /**
     * Returns the largest of three ints as a float; on a tie the earlier argument is kept.
     */
    private float max(int one, int two, int three) {
        float max = one;
        if (two > max) {
            max = two;
        }
        if (three > max) {
            max = three;
        }
        return max;
    }
    /**
     * Publishes the brightness alone, as an int, on data point "3".
     */
    private void sendBright(){
        HashMap<String, Object> command1=new HashMap<>();
        command1.put("3",bright);
        String commandStr=JSONObject.toJSONString(command1);
        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(String s, String s1) {
            }
        });
    }
    /**
     * Opens the Wi-Fi configuration screen, passing "buda" for the strip kind and "bulb"
     * otherwise; these match the prefixes of the two stored-id preference keys.
     */
    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);

        if (type.equals("44")){
            startActivity(new Intent(this, MyTuyaSmartActivity.class).putExtra("type","buda"));
        }else {
            startActivity(new Intent(this, MyTuyaSmartActivity.class).putExtra("type","bulb"));
        }

    }
    /**
     * Publishes the sk_position progress alone, as an int, on data point "4".
     */
    private void sendPlain(){
        HashMap<String, Object> command1=new HashMap<>();
        command1.put("4",plain);
        String commandStr=JSONObject.toJSONString(command1);
        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(String s, String s1) {
            }
        });
    }
    /**
     * Sends the power state on data point "1". Only type "28" also forces data point "2" to
     * "white" mode in the same publish; strips and other types send power only.
     */
    private void sendCommand(){

        HashMap<String, Object> command1=new HashMap<>();
        command1.put("1", aBoolean);
        if (type.equals("28")){
            command1.put("2","white");
        }
        String commandStr=JSONObject.toJSONString(command1);
        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(String s, String s1) {
            }
        });
    }

    /**
     * Reads Tuya's data-point map for devid. A null map leaves flag at "0", so the on image only
     * shows a toast. When data point "1" is true, the screen switches to the on layout and marks
     * the device connected. When it is false, only the connected marking is made, so the on image
     * stays visible.
     */
    public void getInfo(){
        if (TuyaUser.getDeviceInstance().getDps(devid)!=null){
            if (TuyaUser.getDeviceInstance().getDps(devid).get("1").equals(true)){
                im_touch_on.setVisibility(View.GONE);
                tv_touch_on.setVisibility(View.GONE);
                im_touch_off.setVisibility(View.VISIBLE);
                tv_touch_off.setVisibility(View.VISIBLE);
                xx.setVisibility(View.VISIBLE);
                // Strips never show the white-light entry.
                if (type.equals("44")){
                    xx_white_light.setVisibility(View.GONE);
                }
                mToolbarLayout.setRightTxt("连接成功");
                flag = "1";
            }else if (TuyaUser.getDeviceInstance().getDps(devid).get("1").equals(false)){
                flag = "1";
                mToolbarLayout.setRightTxt("连接成功");

            }
        }
    }
    /**
     * Both outcomes call login again. Together with registerTried, the sequence is at most login,
     * register, login.
     */
    public void register(){
        TuyaUser.getUserInstance().registerAccountWithUid("86", uid, password, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                //注册成功
                login();
            }
            @Override
            public void onError(String code, String error) {
                //注册失败
                login();
            }
        });
    }
    /**
     * Sets the scene mode on data point "2" and the scene payload on the key in num, in one
     * publish. For example, the rouguang tile sends "2" set to "scene_1" with colo on key "7".
     */
    private void sendqj(){
        HashMap<String, Object> command1=new HashMap<>();
        command1.put("2",scen);
        command1.put(num,colo);
        String commandStr=JSONObject.toJSONString(command1);
        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(String s, String s1) {
            }
        });

    }
    /**
     * Resets all eight scene images to their unselected drawables, so that after a tile sets its
     * own selected image only one tile looks selected.
     */
    public void hidden(){
        im_nigntgood.setImageDrawable(getResources().
                getDrawable(R.drawable.nigntgood));
        im_yuedu.setImageDrawable(getResources().
                getDrawable(R.drawable.yuedu));
        im_juhui.setImageDrawable(getResources().
                getDrawable(R.drawable.juhui));
        im_xiuxian.setImageDrawable(getResources().
                getDrawable(R.drawable.xiuxian));
        im_rouguang.setImageDrawable(getResources().
                getDrawable(R.drawable.rouguang));
        im_bingfeng.setImageDrawable(getResources().
                getDrawable(R.drawable.bingfeng));
        im_xuancai.setImageDrawable(getResources().
                getDrawable(R.drawable.xuancai));
        im_banlan.setImageDrawable(getResources().
                getDrawable(R.drawable.banlan));
    }


    /**
     * Posts type and deviceid to "IsSign" without encryption. Only a response with code "0" and a
     * message other than the not-signed text changes the label to signed. A null response is
     * ignored, and exceptions while building the request are printed and swallowed.
     */
    private void IsSign(final String type, final String deviceid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap();
            map.put("type",type);
            map.put("deviceid",deviceid);
            bean.setRequestDataMap(map);
            bean.setContext(LightBulbHomeActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("IsSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, this.getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                public void processData(int responseAction, BaseParserBean response, String id) {
                    if (response!=null){
                        if (response.getCode().equals("0") && !response.getMessage().equals("未签到")){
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
     * Sends the same payload as IsSign, but to "BtOrWifiSign". The server message is always shown
     * as a toast, and the label changes only when the code is "0". A null response shows a
     * network-failure toast.
     */
    private void toSign(final String type, final String deviceid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap();
            map.put("type",type);
            map.put("deviceid",deviceid);
            bean.setRequestDataMap(map);
            bean.setContext(LightBulbHomeActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtOrWifiSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, this.getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                public void processData(int responseAction, BaseParserBean response, String id) {
                    if (response!=null){

                        showToastShort(response.getMessage());
                        if (response.getCode().equals("0")){
                            tv_sign.setText("已签到");
                        }
                    }else {
                        showToastShort("网络连接失败");
                    }
               }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends only the type to "UnbindBtDeviceid". The progress dialog is shown before sending and
     * hidden first in the callback, so every response, including null, closes it.
     */
    private void unBind(final String type) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap();
            map.put("type",type);
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(LightBulbHomeActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, this.getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                public void processData(int responseAction, BaseParserBean response, String id) {
                    hideProgressDialog();
                    if (response!=null){
                        if (response.getCode().equals("0")){
                            showToastShort(response.getMessage());
                            // After a successful unbind the screen closes, and the index screen is
                            // asked to refresh if an instance is alive.
                            finish();
                            if (IndexActivity.getInstance()!=null){
                                IndexActivity.getInstance().setRefreshData();
                            }
                        }else {
                            showToastShort(response.getMessage());
                        }
                    }else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each control either publishes a command or switches which panels are visible. Most panel
     * switches show one of sign, xx, white_light, fl_color or qingjing and hide the others.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_sign:
                toSign(type,deviceid);
                break;
            // Turning off needs no connection check. It publishes false, shows the on image and
            // collapses every mode panel back to the sign panel.
            case R.id.im_touch_off:
                aBoolean = false;
                sendCommand();
                im_touch_on.setVisibility(View.VISIBLE);
                tv_touch_on.setVisibility(View.VISIBLE);
                im_touch_off.setVisibility(View.GONE);
                tv_touch_off.setVisibility(View.GONE);
                fl_color.setVisibility(View.GONE);
                xx.setVisibility(View.GONE);
                sign.setVisibility(View.VISIBLE);
                white_light.setVisibility(View.GONE);
                break;
            case R.id.im_touch_on:
                // Turning on is allowed only after getInfo has set flag to "1"; otherwise only a
                // toast is shown and nothing is published.
                if (flag.equals("1")){
                    aBoolean = true;
                    sendCommand();
                    im_touch_on.setVisibility(View.GONE);
                    im_touch_off.setVisibility(View.VISIBLE);
                    tv_touch_on.setVisibility(View.GONE);
                    tv_touch_off.setVisibility(View.VISIBLE);
                    xx.setVisibility(View.VISIBLE);
                }else {
                    showToastShort("请连接设备");
                }


                break;
            case R.id.xx_white_light:
                //白光
                xx.setVisibility(View.GONE);
                sign.setVisibility(View.GONE);
                white_light.setVisibility(View.VISIBLE);
                fl_color.setVisibility(View.GONE);
                im_touch_off.setVisibility(View.VISIBLE);
                tv_touch_off.setVisibility(View.VISIBLE);
                break;
            // The color view keeps white_light visible next to fl_color and hides the off image,
            // which is the reverse of the white view above.
            case R.id.xx_color_light:
                //彩光
                xx.setVisibility(View.GONE);
                sign.setVisibility(View.GONE);
                im_touch_off.setVisibility(View.GONE);
                tv_touch_off.setVisibility(View.GONE);
                fl_color.setVisibility(View.VISIBLE);
                white_light.setVisibility(View.VISIBLE);
                break;
            case R.id.scenario:
                qingjing.setVisibility(View.VISIBLE);
                sign.setVisibility(View.GONE);
                xx.setVisibility(View.GONE);
                white_light.setVisibility(View.GONE);
                fl_color.setVisibility(View.GONE);
                break;
            case R.id.dinshi:
                if (type.equals("44")){
                    startActivity(new Intent(this,LightTimeActivity.class).putExtra("type","dendai"));
                }else {
                    startActivity(new Intent(this,LightTimeActivity.class).putExtra("type","light"));
                }

                break;
            // The Tuya removal and the server unbind run independently. unBind's success finishes
            // the screen whether or not remov's callback has run yet.
            case R.id.tv_unbin:
                remov();
                unBind(type);
                break;
            case R.id.white_pack_up:
                white_light.setVisibility(View.GONE);
                xx.setVisibility(View.VISIBLE);
                // The strip kind hides the white-light entry every time the mode panel is
                // restored.
                if (type.equals("44")){
                    xx_white_light.setVisibility(View.GONE);
                }
                sign.setVisibility(View.VISIBLE);
                break;

            // Each scene tile resets the highlights, selects its own image and sets scen, num and
            // colo before sendqj. The first four tiles share mode "scene" on key "6", and the last
            // four use "scene_1" to "scene_4" on keys "7" to "10".
            case R.id.nigntgood:
                hidden();
                im_nigntgood.setImageDrawable(getResources().
                getDrawable(R.drawable.nigntgoodxz));
                scen = "scene";
                num = "6";
                colo = "bd76000168ffff";
                sendqj();
                break;
            case R.id.yuedu:
                hidden();
                im_yuedu.setImageDrawable(getResources().
                        getDrawable(R.drawable.yueduxz));
                scen = "scene";
                num = "6";
                colo = "fffcf70168ffff";
                sendqj();
                break;
            case R.id.juhui:
                hidden();
                im_juhui.setImageDrawable(getResources().
                        getDrawable(R.drawable.juhuixz));
                scen = "scene";
                num = "6";
                colo = "cf38000168ffff";
                sendqj();
                break;
            case R.id.xiuxian:
                hidden();
                im_xiuxian.setImageDrawable(getResources().
                        getDrawable(R.drawable.xiuxianxz));
                scen = "scene";
                num = "6";
                colo = "3855b40168ffff";
                sendqj();
                break;
            case R.id.rouguang:
                hidden();
                im_rouguang.setImageDrawable(getResources().
                        getDrawable(R.drawable.rouguangxz));
                scen = "scene_1";
                num = "7";
                colo = "ffff320100ff00";
                sendqj();
            break;
            case R.id.bingfeng:
                hidden();
                im_bingfeng.setImageDrawable(getResources().
                        getDrawable(R.drawable.bingfengxz));
                scen = "scene_2";
                num = "8";
                colo = "ffff5003ff000000ff000000ff";
                sendqj();
            break;
            case R.id.xuancai:
                hidden();
                im_xuancai.setImageDrawable(getResources().
                        getDrawable(R.drawable.xuancaixz));
                scen = "scene_3";
                num = "9";
                colo = "ffff3201ff0000";
                sendqj();
            break;
            case R.id.banlan:
                hidden();
                im_banlan.setImageDrawable(getResources().
                        getDrawable(R.drawable.banlanxz));
                scen = "scene_4";
                num = "10";
                colo = "ffff0505ff000000ff00ffff00ff00ff0000ff";
                sendqj();
            break;
            // Closing the scene panel brings back the sign panel and the mode panel.
            case R.id.yincang:
                qingjing.setVisibility(View.GONE);
                sign.setVisibility(View.VISIBLE);
                xx.setVisibility(View.VISIBLE);
                if (type.equals("44")){
                    xx_white_light.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initView registered.
        unregisterReceiver(broadcastReceiver);
    }
}
