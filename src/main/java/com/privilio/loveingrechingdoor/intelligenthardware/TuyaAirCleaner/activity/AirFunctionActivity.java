/*
 * Shows five on/off toggles for the air cleaner whose device id is stored under "airdevid" in
 * SharedPreferencesHelper, each bound to one boolean data point ("103", "6", "5", "102", "101").
 * initView wires the views and, when the SDK has cached data points for the device, getInfo seeds
 * icons and flags from that cache and getState registers a listener for later pushes. onClick
 * flips a flag, publishes the new value through sendCommand and redraws the icon right away,
 * without waiting for the device. The flag fields shared by all three paths are the only record of
 * what each toggle currently shows.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaAirCleaner.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelsanor.asm.R;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;

import java.util.HashMap;

/**
 * Gets its toolbar and click dispatch from BaseTwoActivity; every ImageView registers this
 * activity as its listener, so all taps arrive in onClick.
 */
public class AirFunctionActivity extends BaseTwoActivity {
    private ImageView ivShuimian;
    private ImageView ivFulizi;
    private ImageView ivTobgsuo;
    private ImageView ivZhinn;
    private ImageView ivShajun;
    /**
     * Each flag is 1 for on and 0 for off, matching a data point: flag1 to "103", flag2 to "6",
     * flag3 to "5", flag4 to "102", flag5 to "101". The starting values last only until getInfo
     * runs, and stay as they are if the device has no cached data points.
     */
    private int flag1 = 0;
    private int flag2 = 1;
    private int flag3 = 0;
    private int flag4 = 1;
    private int flag5 = 1;
    /**
     * Row containers whose background shows whether flag3 has the other four toggles locked:
     * R.color.bg when locked, R.color.white when usable.
     */
    private LinearLayout llShuimian, llFulizi, llTobgsuo, llZhinn, llShajun;

    /**
     * Click listeners are set before any state is read, so the icons can be tapped even when the
     * cache check below skips seeding.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_air_function);

        mToolbarLayout.setTitle("功能");
        ivShuimian = (ImageView) findViewById(R.id.iv_shuimian);
        ivShuimian.setOnClickListener(this);
        ivFulizi = (ImageView) findViewById(R.id.iv_fulizi);
        ivFulizi.setOnClickListener(this);
        ivTobgsuo = (ImageView) findViewById(R.id.iv_tobgsuo);
        ivTobgsuo.setOnClickListener(this);
        ivZhinn = (ImageView) findViewById(R.id.iv_zhinn);
        ivZhinn.setOnClickListener(this);
        ivShajun = (ImageView) findViewById(R.id.iv_shajun);
        ivShajun.setOnClickListener(this);
        llShuimian = (LinearLayout) findViewById(R.id.ll_shuimian);
        llFulizi = (LinearLayout) findViewById(R.id.ll_fulizi);
        llTobgsuo = (LinearLayout) findViewById(R.id.ll_tobgsuo);
        llZhinn = (LinearLayout) findViewById(R.id.ll_zhinn);
        llShajun = (LinearLayout) findViewById(R.id.ll_shajun);
        // Seeding and the listener are both skipped when the SDK has no data point map for the
        // stored id. In that case the icons keep their layout defaults and nothing redraws them on
        // device updates.
        if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")) != null) {
            getInfo();
            getState();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a single-entry map such as {"103": true}, serializes it with fastjson and publishes
     * it to the device. Both callbacks are empty, so a failed publish changes nothing on screen.
     */
    private void sendCommand(String num, Boolean aBoolean) {
        TuyaDevice mDevice = new TuyaDevice(SharedPreferencesHelper.getString("airdevid"));

        HashMap<String, Object> command = new HashMap<>();
        command.put(num, aBoolean);
        String commandStr = JSONObject.toJSONString(command);
        // A new TuyaDevice is created for each command from the id currently stored in
        // preferences.
        mDevice.publishDps(commandStr, new IControlCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {

            }
        });
    }

    /**
     * Reads the SDK's cached data point map once per toggle and sets both icon and flag. Values
     * are compared with equals(true), so only a Boolean true counts as on; any other value shows
     * the off icon.
     */
    public void getInfo() {
        if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("6").equals(true)) {
            ivFulizi.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
            flag2 = 1;
        } else {
            ivFulizi.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
            flag2 = 0;
        }
        if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("101").equals(true)) {
            ivShajun.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
            flag5 = 1;
        } else {
            ivShajun.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
            flag5 = 0;
        }
        if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("103").equals(true)) {
            ivShuimian.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
            flag1 = 1;
        } else {
            ivShuimian.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
            flag1 = 0;
        }
        // Data point "5" also drives the lock shading: when it is true, all four other rows turn
        // R.color.bg, matching what onClick and onDpUpdate do for flag3.
        if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("5").equals(true)) {
            ivTobgsuo.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
            flag3 = 1;
            llShuimian.setBackgroundColor(getResources().getColor(R.color.bg));
            llFulizi.setBackgroundColor(getResources().getColor(R.color.bg));
            llZhinn.setBackgroundColor(getResources().getColor(R.color.bg));
            llShajun.setBackgroundColor(getResources().getColor(R.color.bg));
        } else {
            ivTobgsuo.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
            flag3 = 0;
            llShuimian.setBackgroundColor(getResources().getColor(R.color.white));
            llFulizi.setBackgroundColor(getResources().getColor(R.color.white));
            llZhinn.setBackgroundColor(getResources().getColor(R.color.white));
            llShajun.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (TuyaUser.getDeviceInstance().getDps(SharedPreferencesHelper.getString("airdevid")).get("102").equals(true)) {
            ivZhinn.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
            flag4 = 1;
        } else {
            ivZhinn.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
            flag4 = 0;
        }
    }

    /**
     * Runs once from initView. Every later device push is applied through onDpUpdate to the same
     * icons and flags that onClick changes.
     */
    public void getState() {
        TuyaDevice mDevice = new TuyaDevice(SharedPreferencesHelper.getString("airdevid"));
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.i("dpStr", dpStr);
                // A push may carry only the data points that changed, for example {"101":false}.
                // fastjson's getString then returns null for the missing keys.
                JSONObject jsStr = JSONObject.parseObject(dpStr);
                String ts = jsStr.getString("5");
                String jlz = jsStr.getString("6");
                String sj = jsStr.getString("101");
                String zn = jsStr.getString("102");
                String sm = jsStr.getString("103");
                // A null value means the key was absent, and the else-if leaves that toggle as it
                // was. Only the literal string "true" turns a toggle on, and any other present
                // value turns it off.
                if ("true".equals(ts)) {
                    ivTobgsuo.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                    flag3 = 1;
                    llShuimian.setBackgroundColor(getResources().getColor(R.color.bg));
                    llFulizi.setBackgroundColor(getResources().getColor(R.color.bg));
                    llZhinn.setBackgroundColor(getResources().getColor(R.color.bg));
                    llShajun.setBackgroundColor(getResources().getColor(R.color.bg));
                } else if (ts != null) {
                    ivTobgsuo.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                    flag3 = 0;
                    llShuimian.setBackgroundColor(getResources().getColor(R.color.white));
                    llFulizi.setBackgroundColor(getResources().getColor(R.color.white));
                    llZhinn.setBackgroundColor(getResources().getColor(R.color.white));
                    llShajun.setBackgroundColor(getResources().getColor(R.color.white));
                }

                if ("true".equals(jlz)) {
                    ivFulizi.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                    flag2 = 1;
                } else if (jlz != null) {
                    ivFulizi.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                    flag2 = 0;
                }
                if ("true".equals(sj)) {
                    ivShajun.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                    flag5 = 1;
                } else if (sj != null) {
                    ivShajun.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                    flag5 = 0;
                }
                if ("true".equals(zn)) {
                    ivZhinn.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                    flag4 = 1;
                } else if (zn != null) {
                    ivZhinn.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                    flag4 = 0;
                }
                if ("true".equals(sm)) {
                    ivShuimian.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                    flag1 = 1;
                } else if (sm != null) {
                    ivShuimian.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                    flag1 = 0;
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
     * Every toggle except iv_tobgsuo acts only while flag3 is 0. Taps during the locked state are
     * ignored and send nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shuimian:
                // While flag3 is 1 the row is shaded and the tap falls through to break.
                if (flag3 == 0) {
                    if (flag1 == 0) {
                        sendCommand("103", true);
                        ivShuimian.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                        flag1 = 1;
                        // Turning on "103" only draws the iv_zhinn icon as off. flag4 stays 1, and
                        // no "102" command is sent.
                        if (flag4 == 1) {
                            ivZhinn.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                        }
                    } else {
                        sendCommand("103", false);
                        ivShuimian.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                        flag1 = 0;
                        // Because flag4 was kept at 1 when "103" turned on, turning "103" off here
                        // restores the iv_zhinn icon to on. For example, with flag4=1, on-then-off
                        // ends with the iv_zhinn icon on again.
                        if (flag4 == 1) {
                            ivZhinn.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                            flag4 = 1;
                        }
                    }
                }
                break;
            case R.id.iv_fulizi:
                if (flag3 == 0) {
                    if (flag2 == 1) {
                        sendCommand("6", false);
                        ivFulizi.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                        flag2 = 0;
                    } else {
                        sendCommand("6", true);
                        ivFulizi.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                        flag2 = 1;
                    }
                }
                break;
            case R.id.iv_tobgsuo:
                // This toggle ignores the lock, since it is the one that sets and clears it. Each
                // branch also recolours all four rows, so the shading always follows flag3.
                if (flag3 == 1) {
                    sendCommand("5", false);
                    ivTobgsuo.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                    flag3 = 0;
                    llShuimian.setBackgroundColor(getResources().getColor(R.color.white));
                    llFulizi.setBackgroundColor(getResources().getColor(R.color.white));
                    llZhinn.setBackgroundColor(getResources().getColor(R.color.white));
                    llShajun.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    sendCommand("5", true);
                    ivTobgsuo.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                    flag3 = 1;
                    llShuimian.setBackgroundColor(getResources().getColor(R.color.bg));
                    llFulizi.setBackgroundColor(getResources().getColor(R.color.bg));
                    llZhinn.setBackgroundColor(getResources().getColor(R.color.bg));
                    llShajun.setBackgroundColor(getResources().getColor(R.color.bg));
                }
                break;
            case R.id.iv_zhinn:
                if (flag3 == 0) {
                    if (flag4 == 1) {
                        sendCommand("102", false);
                        ivZhinn.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                        flag4 = 0;
                    } else {
                        // Turning "102" on clears the "103" toggle locally by setting its icon and
                        // flag1 to off, but no "103" command is published.
                        if (flag1 == 1) {
                            ivShuimian.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                            flag1 = 0;
                        }
                        // Only "102" is sent. The iv_fulizi and iv_shajun icons and flags are
                        // still set to on locally, and a later push for "6" or "101" overwrites
                        // them.
                        sendCommand("102", true);
                        ivFulizi.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                        flag2 = 1;
                        ivZhinn.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                        flag4 = 1;
                        ivShajun.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                        flag5 = 1;
                    }
                }
                break;
            // Plain toggle: flag5 decides whether "101" is sent as false or true, and the icon and
            // flag follow immediately.
            case R.id.iv_shajun:
                if (flag3 == 0) {
                    if (flag5 == 1) {
                        sendCommand("101", false);
                        ivShajun.setImageDrawable(getResources().getDrawable(R.drawable.anniuguanair));
                        flag5 = 0;
                    } else {
                        sendCommand("101", true);
                        ivShajun.setImageDrawable(getResources().getDrawable(R.drawable.anniukai));
                        flag5 = 1;
                    }
                }
                break;

        }
    }


}
