package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.IsSignBean;
import com.privilio.loveingrechingdoor.domain.ShowPro;
import com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.frag.HeartFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.frag.SleepTwoFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.frag.SportTwoFragment;
import com.privilio.loveingrechingdoor.toolblue.DeviceListActivity;
import com.solmeza.multi.ble.AppBleListener;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.entity.SwitchDataAppBleEnd;
import com.solmeza.multi.entity.SwitchDataAppBlePause;
import com.solmeza.multi.entity.SwitchDataAppBleRestore;
import com.solmeza.multi.entity.SwitchDataAppEndReply;
import com.solmeza.multi.entity.SwitchDataAppIngReply;
import com.solmeza.multi.entity.SwitchDataAppPauseReply;
import com.solmeza.multi.entity.SwitchDataAppRestoreReply;
import com.solmeza.multi.entity.SwitchDataAppStartReply;
import com.solmeza.multi.entity.SwitchDataBleEnd;
import com.solmeza.multi.entity.SwitchDataBleIng;
import com.solmeza.multi.entity.SwitchDataBlePause;
import com.solmeza.multi.entity.SwitchDataBleRestore;
import com.solmeza.multi.entity.SwitchDataBleStart;
import com.solmeza.multi.inter.IBindCodeCallBack;
import com.solmeza.multi.inter.IGetLiveDataCallback;
import com.solmeza.multi.jsonprotocol.GetLiveDataReply;
import com.solmeza.multi.nativedatabase.HealthBloodPressed;
import com.solmeza.multi.nativedatabase.HealthBloodPressedAndItems;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.presenter.BindPresenter;
import com.solmeza.multi.presenter.CommonPresenter;
import com.solmeza.multi.share.BleSharedPreferences;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * 智能手环/手表（type 17、19 手环，18 手表）：心率、睡眠、运动三页。
 * 绑定：选择手环后由手环SDK连接并完成绑定；已绑定时进入页面即连接、同步，
 * 同步到的当天数据和实时数据交给三页显示并上传。签到、解绑走服务器。
 */
public class SmartSportHandRingAc extends BaseTwoActivity implements ShowPro, IBindCodeCallBack,
        IGetLiveDataCallback, AppBleListener, ProtocalCallBack {
    private static final int REQUEST_BIND = 1;

    private String type;
    private String deviceid;
    private HeartFragment heartFragment;
    private SleepTwoFragment sleepFragment;
    private SportTwoFragment sportFragment;
    private final DecimalFormat kmFormat = new DecimalFormat("0.00");

    @Override
    protected void initView() {
        setContentView(R.layout.ac_smart_sport_hand_ring);
        type = getIntent().getStringExtra("type");
        deviceid = getIntent().getStringExtra("deviceid");
        mToolbarLayout.setTitle("18".equals(type) ? "智能手表" : "智能手环");

        heartFragment = new HeartFragment(type, false);
        sleepFragment = new SleepTwoFragment(type, false);
        sportFragment = new SportTwoFragment(type, false);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, heartFragment)
                .add(R.id.fl_content, sleepFragment)
                .add(R.id.fl_content, sportFragment)
                .hide(sleepFragment).hide(sportFragment)
                .commit();
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                        .hide(heartFragment).hide(sleepFragment).hide(sportFragment);
                Fragment shown = checkedId == R.id.rb_sleep ? sleepFragment
                        : checkedId == R.id.rb_sport ? sportFragment : heartFragment;
                transaction.show(shown).commit();
            }
        });
    }

    @Override
    protected void initData() {
        BindPresenter.getInstance().iBindCodeCallBack = this;
        CommonPresenter.getInstance().iGetLiveDataCallback = this;
        BleManager.getInstance().setBleListener(this);
        Protocol.getInstance().getProtocalCallBack().add(this);
        isSign();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean bound = BleSharedPreferences.getInstance().getIsBind();
        if (bound) {
            heartFragment.setBtnUnBind();
            sleepFragment.setBtnUnBind();
            sportFragment.setBtnUnBind();
            if (ProtocolUtils.getInstance().isConnectSuccess()) {
                syncData();
            } else {
                BleManager.getInstance().connect(BleSharedPreferences.getInstance().getBindDeviceAddr());
            }
        } else {
            heartFragment.setBtnBind();
            sleepFragment.setBtnBind();
            sportFragment.setBtnBind();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BindPresenter.getInstance().iBindCodeCallBack = null;
        CommonPresenter.getInstance().iGetLiveDataCallback = null;
        BleManager.getInstance().removeListener(this);
        Protocol.getInstance().getProtocalCallBack().remove(this);
    }

    /** 同步手环的健康数据，并取一次实时数据 */
    private void syncData() {
        ProtocolUtils.getInstance().StartSyncHealthData();
        ProtocolUtils.getInstance().getLiveData();
    }

    private RequestBean request(String url, Class<?> parseClass) {
        RequestBean bean = new RequestBean();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("deviceid", deviceid);
        bean.setRequestDataMap(map);
        bean.setContext(this);
        bean.setHttpType(4);
        bean.setNeedEncrypting(false);
        bean.setRequestUrl(url);
        bean.setParseClass(parseClass);
        return bean;
    }

    private ServerDataManager smartServer() {
        return new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
    }

    //判断是否签到
    private void isSign() {
        smartServer().getDataFromServer(request("IsSign", IsSignBean.class), new DataCallback<IsSignBean>() {
            @Override
            public void processData(int status, IsSignBean result, String url) {
                if (result != null && "0".equals(result.getCode()) && result.getResult() != null
                        && result.getResult().length() > 0) {
                    setSigned();
                }
            }
        }, true);
    }

    private void setSigned() {
        heartFragment.setBtnSignChange();
        sleepFragment.setBtnSignChange();
        sportFragment.setBtnSignChange();
    }

    //签到
    @Override
    public void GoSign() {
        smartServer().getDataFromServer(request("BtOrWifiSign", BaseParserBean.class), new DataCallback<BaseParserBean>() {
            @Override
            public void processData(int status, BaseParserBean result, String url) {
                if (result != null) {
                    showToastShort(result.getMessage());
                    if ("0".equals(result.getCode())) {
                        setSigned();
                    }
                } else {
                    showToastShort(getResources().getString(R.string.net_not_connect));
                }
            }
        }, true);
    }

    //选择手环进行绑定
    @Override
    public void GoBind() {
        startActivityForResult(new Intent(this, DeviceListActivity.class), REQUEST_BIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            showToastShort("正在连接手环，请在手环上确认绑定");
            BleManager.getInstance().connect(data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
        }
    }

    //解绑设备，同时解除与手环的绑定
    @Override
    public void GoUnBind() {
        showProgressDialog();
        smartServer().getDataFromServer(request("UnbindBtDeviceid", BaseParserBean.class), new DataCallback<BaseParserBean>() {
            @Override
            public void processData(int status, BaseParserBean result, String url) {
                hideProgressDialog();
                if (result != null) {
                    showToastShort(result.getMessage());
                    if ("0".equals(result.getCode())) {
                        ProtocolUtils.getInstance().setUnConnect();
                        BleSharedPreferences.getInstance().setIsBind(false);
                        finish();
                        if (IndexActivity.getInstance() != null) {
                            IndexActivity.getInstance().setRefreshData();
                        }
                    }
                } else {
                    showToastShort(getResources().getString(R.string.net_not_connect));
                }
            }
        }, false);
    }

    // ---------------- 绑定的回复 ----------------

    @Override
    public void bindAuth() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this).setTitle("请输入手环上显示的认证码").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String code = input.getText().toString();
                        int[] authCode = new int[code.length()];
                        for (int i = 0; i < code.length(); i++) {
                            authCode[i] = code.charAt(i) - '0';
                        }
                        ProtocolUtils.getInstance().setBindAuth(authCode);
                    }
                }).show();
    }

    @Override
    public void bindSuccess() {
        showToastShort("绑定成功");
        heartFragment.setBtnUnBind();
        sleepFragment.setBtnUnBind();
        sportFragment.setBtnUnBind();
        // 第一次同步先同步配置（功能列表），配置同步完成后手环SDK再同步健康数据
        ProtocolUtils.getInstance().firstStartSyncHealthData();
        ProtocolUtils.getInstance().getLiveData();
    }

    @Override
    public void bindFail() {
        showToastShort("绑定失败");
    }

    // ---------------- 连接与同步的数据 ----------------

    @Override
    public void onBLEConnected(BluetoothGatt gatt) {
        if (BleSharedPreferences.getInstance().getIsBind()) {
            syncData();
        }
    }

    @Override
    public void onBLEConnecting(String address) {
    }

    @Override
    public void onServiceDiscover(BluetoothGatt gatt, int status) {
    }

    @Override
    public void onBLEDisConnected(String address) {
    }

    @Override
    public void onBLEConnectTimeOut() {
        showToastShort("连接手环超时");
    }

    /** 只上传当天的数据 */
    private static boolean isToday(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        return year == c.get(Calendar.YEAR) && month == c.get(Calendar.MONTH) + 1 && day == c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onHealthHeartRate(HealthHeartRate heartRate, HealthHeartRateAndItems heartRateAndItems) {
        if (heartRate != null && isToday(heartRate.year, heartRate.month, heartRate.day)) {
            heartFragment.setTongBuData(String.valueOf(heartRate.silentHeart));
        }
    }

    @Override
    public void onSleepData(healthSleep sleep, healthSleepAndItems sleepAndItems) {
        if (sleep != null && isToday(sleep.year, sleep.month, sleep.day)) {
            sleepFragment.setSleepData(sleep.totalSleepMinutes, sleep.deepSleepMinutes, sleep.lightSleepMinutes,
                    sleep.totalSleepMinutes - sleep.deepSleepMinutes - sleep.lightSleepMinutes);
        }
    }

    @Override
    public void onHealthSport(HealthSport sport, HealthSportAndItems sportAndItems) {
        if (sport != null && isToday(sport.year, sport.month, sport.day)) {
            sportFragment.setTongbuData(kmFormat.format(sport.totalDistance / 1000d), String.valueOf(sport.totalActiveTime),
                    String.valueOf(sport.totalCalory), sport.totalStepCount);
        }
    }

    @Override
    public void getLiveData(GetLiveDataReply reply) {
        if (reply != null) {
            heartFragment.setRealData(String.valueOf(reply.heartRate));
            sportFragment.setRealData(kmFormat.format(reply.totalDistances / 1000d),
                    SportTwoFragment.timeParse(reply.totalActiveTime), String.valueOf(reply.totalCalories), reply.totalStep);
        }
    }

    @Override
    public void onSysEvt(int evt_base, int evt_type, int error, int value) {
    }

    @Override
    public void onBloodPressed(HealthBloodPressed bloodPressed, HealthBloodPressedAndItems bloodPressedAndItems) {
    }

    // ---------------- 运动模式交换数据，本页不用 ----------------

    @Override
    public void onSwitchDataAppStart(SwitchDataAppStartReply reply, int error) {
    }

    @Override
    public void onSwitchDataAppIng(SwitchDataAppIngReply reply, int error) {
    }

    @Override
    public void onSwitchDataAppPause(SwitchDataAppPauseReply reply, int error) {
    }

    @Override
    public void onSwitchDataAppRestore(SwitchDataAppRestoreReply reply, int error) {
    }

    @Override
    public void onSwitchDataAppEnd(SwitchDataAppEndReply reply, int error) {
    }

    @Override
    public void onSwitchDataAppBlePause(SwitchDataAppBlePause reply, int error) {
    }

    @Override
    public void onSwitchDataAppBleRestore(SwitchDataAppBleRestore reply, int error) {
    }

    @Override
    public void onSwitchDataAppBleEnd(SwitchDataAppBleEnd reply, int error) {
    }

    @Override
    public void onSwitchDataBleStart(SwitchDataBleStart reply, int error) {
    }

    @Override
    public void onSwitchDataBleIng(SwitchDataBleIng reply, int error) {
    }

    @Override
    public void onSwitchDataBlePause(SwitchDataBlePause reply, int error) {
    }

    @Override
    public void onSwitchDataBleRestore(SwitchDataBleRestore reply, int error) {
    }

    @Override
    public void onSwitchDataBleEnd(SwitchDataBleEnd reply, int error) {
    }

    @Override
    public void onClick(View v) {
    }
}
