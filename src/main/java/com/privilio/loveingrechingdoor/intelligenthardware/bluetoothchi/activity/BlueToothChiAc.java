/*
 * Runs a Bluetooth measuring-ruler screen that walks the user through seven body parts in a fixed
 * order and uploads the readings to a server. Readings arrive as broadcasts and are shown in
 * tvLength. Each press of btn_finish copies the shown value into the field for the part just
 * measured, then moves the highlight on and sends the next position to the device through the
 * RuleBinder. That binder exists only after onServiceBinded runs, so position and unit are always
 * kept in fields and pushed again when a battery broadcast arrives. Unbinding, signing in,
 * checking sign state and saving the record are separate server requests, each built the same way
 * with RequestBean and ServerDataManager.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.IsSignBean;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.bleprofile.BleProfileService;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.bleprofile.BleProfileServiceReadyActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.entity.RuleInfo;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.rule2ble.RuleService;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.utils.L;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.utils.T;

import java.util.LinkedHashMap;
import java.util.UUID;

//蓝牙尺
public class BlueToothChiAc extends BleProfileServiceReadyActivity<BleProfileService.LocalBinder>
        implements View.OnClickListener {

    /**
     * View references filled by findViews. They stay null until onCreate has called it, so no
     * handler that touches them may run earlier.
     */
    private ImageButton ivLeft;
    private ImageView ivRight;
    private TextView tvIsonline;
    private Button btn_finish;
    private Button btnUnbind;
    private Button btnSign;
    private BGARefreshLayout refreshloadmore;
    private LinearLayout llContent;
    private TextView tvPart;
    private RelativeLayout rlOne;
    private TextView tvLength;
    private TextView tvLastPart;
    private TextView tvLastData;
    private ImageView ivChange;
    private TextView tvChange;
    /**
     * Step indicator dots for the seven parts, listed in the order onClick visits them.
     * clearAllStatus turns them all grey and addStatus turns one pink.
     */
    private ImageView ivJian;
    private ImageView ivShou;
    private ImageView ivXiong;
    private ImageView ivYao;
    private ImageView ivTun;
    private ImageView ivDatui;
    private ImageView ivXiaotui;
    /**
     * Step labels paired one-to-one with the dots above; addStatus gives the current one white
     * text and a background.
     */
    private TextView tvJian;
    private TextView tvShou;
    private TextView tvXiong;
    private TextView tvYao;
    private TextView tvTun;
    private TextView tvDatui;
    private TextView tvXiaotui;


    @Override
    public void onClick(View v) {
        if (v == btnUnbind) {
            unBind(type);
        }
        if (v == ivLeft) {
            finish();
        }

        if (v == ivRight) {
            Intent in = new Intent(BlueToothChiAc.this, BlueToothChiHistoryAc.class);
            in.putExtra("type", type);
            startActivity(in);
        }
        // Connection state is read back from the status text written by onDeviceDisconnected, not
        // asked of the service.
        if (v == btn_finish) {
            if (tvIsonline.getText().toString().contains("蓝牙未连接")) {
                showToast("请连接设备后，再进行完成操作");
            } else {
                // The empty check runs first, so parseDouble never sees the blank label that
                // onDeviceDisconnected leaves behind. A reading of exactly 0 is also rejected as
                // not measured.
                if (TextUtils.isEmpty(tvLength.getText()) || Double.parseDouble(tvLength.getText().toString()) == 0) {
                    showToast("请测量之后，再进行完成操作");
                    return;
                }
                // The button text doubles as step state. After step seven it shows the finish
                // text, and the next press stores the calf reading and uploads all seven values
                // instead of advancing.
                if (btn_finish.getText().toString().equals("完成")) {
                    xiaotui = Double.parseDouble(tvLength.getText().toString());
                    updateData(jian, shou, xiong, yao, tun, datui, xiaotui);
                } else {
                    // Each press first advances, then saves the displayed reading into the part
                    // that was highlighted before the advance. For example, from step 2 (arm
                    // highlighted) a press makes it 3, highlights chest, sends position 3 and
                    // stores the shown value as shou.
                    selectPosition++;
                    if (selectPosition == 1) {
                        clearAllStatus();
                        addStatus(ivJian, tvJian);
                        setTestPosition((byte) 1);
                        tvPart.setText("测量你的肩部");
                        jian = Double.parseDouble(tvLength.getText().toString());
                    } else if (selectPosition == 2) {
                        clearAllStatus();
                        addStatus(ivShou, tvShou);
                        setTestPosition((byte) 2);
                        tvPart.setText("测量你的手臂");
                        jian = Double.parseDouble(tvLength.getText().toString());
                    } else if (selectPosition == 3) {
                        clearAllStatus();
                        addStatus(ivXiong, tvXiong);
                        setTestPosition((byte) 3);
                        tvPart.setText("测量你的胸部");
                        shou = Double.parseDouble(tvLength.getText().toString());
                    } else if (selectPosition == 4) {
                        clearAllStatus();
                        addStatus(ivYao, tvYao);
                        setTestPosition((byte) 4);
                        tvPart.setText("测量你的腰部");
                        xiong = Double.parseDouble(tvLength.getText().toString());
                    } else if (selectPosition == 5) {
                        clearAllStatus();
                        addStatus(ivTun, tvTun);
                        setTestPosition((byte) 5);
                        tvPart.setText("测量你的臀部");
                        yao = Double.parseDouble(tvLength.getText().toString());
                    } else if (selectPosition == 6) {
                        clearAllStatus();
                        addStatus(ivDatui, tvDatui);
                        setTestPosition((byte) 6);
                        tvPart.setText("测量你的大腿");
                        tun = Double.parseDouble(tvLength.getText().toString());
                    } else if (selectPosition == 7) {
                        clearAllStatus();
                        addStatus(ivXiaotui, tvXiaotui);
                        setTestPosition((byte) 7);
                        tvPart.setText("测量你的小腿");
                        datui = Double.parseDouble(tvLength.getText().toString());
                        // Reaching step seven switches the button to the finish text, so the
                        // following press takes the upload branch above.
                        btn_finish.setText("完成");
                    }
                }
            }
        }
        if (v == btnSign) {
            toSign();
        }
    }

    /**
     * Current step, kept equal to the byte last passed to setTestPosition from onClick; reset to 1
     * after a successful upload.
     */
    private int selectPosition = 1;

    /**
     * Puts all seven indicators back to the grey dot, grey text and no background. Every caller
     * follows it with addStatus, so exactly one part ends up highlighted.
     */
    private void clearAllStatus() {
        ivJian.setImageResource(R.drawable.dian_gray);
        ivShou.setImageResource(R.drawable.dian_gray);
        ivXiong.setImageResource(R.drawable.dian_gray);
        ivYao.setImageResource(R.drawable.dian_gray);
        ivTun.setImageResource(R.drawable.dian_gray);
        ivDatui.setImageResource(R.drawable.dian_gray);
        ivXiaotui.setImageResource(R.drawable.dian_gray);
        tvJian.setTextColor(Color.parseColor("#777777"));
        tvShou.setTextColor(Color.parseColor("#777777"));
        tvXiong.setTextColor(Color.parseColor("#777777"));
        tvYao.setTextColor(Color.parseColor("#777777"));
        tvTun.setTextColor(Color.parseColor("#777777"));
        tvDatui.setTextColor(Color.parseColor("#777777"));
        tvXiaotui.setTextColor(Color.parseColor("#777777"));
        tvJian.setBackgroundResource(0);
        tvShou.setBackgroundResource(0);
        tvXiong.setBackgroundResource(0);
        tvYao.setBackgroundResource(0);
        tvTun.setBackgroundResource(0);
        tvDatui.setBackgroundResource(0);
        tvXiaotui.setBackgroundResource(0);
    }

    /**
     * Marks a single part as current with the pink dot, white text and the back_chi background.
     */
    private void addStatus(ImageView iv, TextView tv) {
        iv.setImageResource(R.drawable.dian_pink);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setBackgroundResource(R.drawable.back_chi);
    }


    /**
     * Looks up every view and registers this activity as their click listener. It then highlights
     * the shoulder step and records position 1, which reaches the device only if one is already
     * connected.
     */
    private void findViews() {
        ivLeft = (ImageButton) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvIsonline = (TextView) findViewById(R.id.tv_isonline);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        btnUnbind = (Button) findViewById(R.id.btn_unbind);
        btnSign = (Button) findViewById(R.id.btn_sign);
        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvPart = (TextView) findViewById(R.id.tv_part);
        rlOne = (RelativeLayout) findViewById(R.id.rl_one);
        tvLength = (TextView) findViewById(R.id.tv_length);
        tvLastPart = (TextView) findViewById(R.id.tv_last_part);
        tvLastData = (TextView) findViewById(R.id.tv_last_data);
        ivChange = (ImageView) findViewById(R.id.iv_change);
        tvChange = (TextView) findViewById(R.id.tv_change);
        ivJian = (ImageView) findViewById(R.id.iv_jian);
        ivShou = (ImageView) findViewById(R.id.iv_shou);
        ivXiong = (ImageView) findViewById(R.id.iv_xiong);
        ivYao = (ImageView) findViewById(R.id.iv_yao);
        ivTun = (ImageView) findViewById(R.id.iv_tun);
        ivDatui = (ImageView) findViewById(R.id.iv_datui);
        ivXiaotui = (ImageView) findViewById(R.id.iv_xiaotui);
        tvJian = (TextView) findViewById(R.id.tv_jian);
        tvShou = (TextView) findViewById(R.id.tv_shou);
        tvXiong = (TextView) findViewById(R.id.tv_xiong);
        tvYao = (TextView) findViewById(R.id.tv_yao);
        tvTun = (TextView) findViewById(R.id.tv_tun);
        tvDatui = (TextView) findViewById(R.id.tv_datui);
        tvXiaotui = (TextView) findViewById(R.id.tv_xiaotui);

        btnUnbind.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        tvJian.setOnClickListener(this);
        tvShou.setOnClickListener(this);
        tvXiong.setOnClickListener(this);
        tvYao.setOnClickListener(this);
        tvTun.setOnClickListener(this);
        tvDatui.setOnClickListener(this);
        tvXiaotui.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        clearAllStatus();
        addStatus(ivJian, tvJian);
        setTestPosition((byte) 1);
    }

    /**
     * Intent extras read in onCreate. type goes into every server request and on to the history
     * screen; deviceid is sent only by the sign requests.
     */
    private String type;
    private String deviceid;
    /**
     * Label arrays loaded from resources. testPositionResource is indexed by the device's position
     * minus one in showTestResult.
     */
    private String[] testPositionResource;
    private String[] deviceUnitResource;

    /**
     * The extras are read before isSign because that request sends both of them. findViews must
     * run before the receiver is registered, since broadcasts write to views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        deviceid = getIntent().getStringExtra("deviceid");
        isSign();
        setContentView(R.layout.ac_blue_tooth_chi);
        findViews();
        initResources();
        initViews();
        // From API 33 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, makeIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, makeIntentFilter());
        }
        // Records position 1 once more after registration, repeating the call made at the end of
        // findViews.
        setTestPosition((byte) 1);
    }

    private void initResources() {
        testPositionResource = getResources().getStringArray(R.array.test_position);
        deviceUnitResource = getResources().getStringArray(R.array.device_unit);
    }

    private RadioGroup rg_test_position;
    private RadioGroup rg_device_unit;

    private void initViews() {
    }

    /**
     * Always stores the byte so the battery broadcast handler can resend it. It is written to the
     * device only while connected, through the binder obtained in onServiceBinded.
     */
    private void setTestPosition(byte testPosition) {
        this.testPosition = testPosition;
        if (isDeviceConnected()) {
            binder.setTestPosition(testPosition);
        }
    }

    /**
     * Same store-then-forward pattern as setTestPosition, for the unit byte.
     */
    private void setDeviceUnit(byte deviceUnit) {
        this.deviceUnit = deviceUnit;
        if (isDeviceConnected()) {
            binder.setUnit(deviceUnit);
        }
    }

    /**
     * Values most recently chosen for the device; both start at 1 and are what the battery handler
     * pushes.
     */
    private byte testPosition = 1;
    private byte deviceUnit = 1;
    /**
     * Set in onServiceBinded by casting the base LocalBinder, so the bound service must hand out a
     * RuleService.RuleBinder.
     */
    private RuleService.RuleBinder binder;
    private RuleService ruleService;
    private String deviceAddress;

    @Override
    protected void onServiceBinded(BleProfileService.LocalBinder binder) {
        this.binder = (RuleService.RuleBinder) binder;
        this.ruleService = this.binder.getService();
        deviceAddress = ruleService.getDeviceAddress();
    }

    @Override
    protected void onServiceUnbinded() {

    }

    @Override
    public void onServicesDiscovered() {

    }

    @Override
    protected UUID getFilterUUID() {
        return null;
    }

    /**
     * Fills the device_connected string template with the address cached in onServiceBinded.
     */
    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        tvIsonline.setText(String.format(getResources().getString(R.string.device_connected), deviceAddress));
    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        tvIsonline.setText("蓝牙未连接，请点击连接");
        tvLength.setText("");
        tvPart.setText("");
    }

    /**
     * These four actions are the only ones onReceive tells apart. A new action needs both a filter
     * entry here and a branch there.
     */
    private IntentFilter makeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zalvotia.net.cn.BATTERY_LEVEL");
        intentFilter.addAction("zalvotia.net.cn.UNIT_STATE");
        intentFilter.addAction("zalvotia.net.cn.POSITION_STATE");
        intentFilter.addAction("zalvotia.net.cn.TEST_RESULT");

        return intentFilter;
    }

    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The battery level is read and discarded. The broadcast is used as the moment to push
            // the stored position and unit, so the device matches the step shown on screen.
            if (action.equals("zalvotia.net.cn.BATTERY_LEVEL")) {
                intent.getIntExtra("zalvotia.net.cn.EXTRA_BATTERY_LEVEL", 0);
                binder.setTestPosition(testPosition);
                binder.setUnit(deviceUnit);
            } else if (action.equals("zalvotia.net.cn.UNIT_STATE")) {
                String state = intent.getStringExtra("zalvotia.net.cn.EXTRA_UNIT_STATE");
                T.show(BlueToothChiAc.this, "设置单位状态：" + state);
            } else if (action.equals("zalvotia.net.cn.POSITION_STATE")) {
                String state = intent.getStringExtra("zalvotia.net.cn.EXTRA_POSITION_STATE");
                T.show(BlueToothChiAc.this, "设置部位状态：" + state);
            } else if (action.equals("zalvotia.net.cn.TEST_RESULT")) {
                // The measurement arrives as a Serializable RuleInfo carrying the value and the
                // position it was taken at.
                RuleInfo result = (RuleInfo) intent.getSerializableExtra("zalvotia.net.cn.EXTRA_TEST_RESULT");
                showTestResult(result);
            }
        }
    };

    /**
     * Shows the reading and renames the prompt from the device's own position. For example,
     * position 3 shows testPositionResource[2], so the position must lie between 1 and the array
     * length.
     */
    private void showTestResult(RuleInfo result) {
        L.e("20151205", "showTestResult: " + result.toString());
        tvLength.setText("" + result.getData());
        tvPart.setText("测量你的" + testPositionResource[result.getPosition() - 1]);
        // Only the first step stores the value here. Later steps get their value when btn_finish
        // is pressed.
        if (selectPosition == 1) {
            jian = Double.parseDouble("" + result.getData());
        }
    }

    /**
     * Unregisters the receiver registered in onCreate, so broadcasts no longer reach this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Posts type to UnbindBtDeviceid. Code "0" means success: the message is shown, the screen
     * closes and the IndexActivity instance, if one exists, is told to refresh. A null bean is
     * reported as a network failure.
     */
    private void unBind(String type) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("type", type);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UnbindBtDeviceid");
            requestBean.setParseClass(BaseParserBean.class);
            // A fresh ServerDataManager is built for each request against the smart_url base; the
            // two trailing arguments are passed as null.
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean bean, String msg) {
                    if (bean != null) {
                        if (bean.getCode().equals("0")) {
                            showToast(bean.getMessage());
                            finish();
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }
                        } else {
                            showToast(bean.getMessage());
                        }
                    } else {
                        showToast(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts type and deviceid to BtOrWifiSign and shows the server message whatever the code. On
     * code "0" it re-runs isSign so the button reflects the new state.
     */
    private void toSign() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("type", type);
            requestDataMap.put("deviceid", deviceid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtOrWifiSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean bean, String msg) {
                    if (bean != null) {
                        showToast(bean.getMessage());
                        if (bean.getCode().equals("0")) {
                            isSign();
                        }
                    } else {
                        showToast(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries IsSign. With code "0", an empty result means not yet signed and anything else means
     * signed, and the button text and background follow. Other codes leave the button unchanged
     * and show nothing.
     */
    private void isSign() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("type", type);
            requestDataMap.put("deviceid", deviceid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("IsSign");
            requestBean.setParseClass(IsSignBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<IsSignBean>() {
                @Override
                public void processData(int paramInt, IsSignBean bean, String msg) {
                    if (bean != null) {
                        if (bean.getCode().equals("0")) {
                            if (TextUtils.isEmpty(bean.getResult())) {
                                btnSign.setText("签到");
                                btnSign.setBackgroundResource(R.drawable.smart_sign);
                            } else {
                                btnSign.setText("已签到");
                                btnSign.setBackgroundResource(R.drawable.smart_yisign);
                            }
                        }
                    } else {
                        showToast(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Readings in measuring order. onClick fills each one a step behind the highlight, and sets
     * xiaotui only on the finish press.
     */
    private double jian;
    private double shou;
    private double xiong;
    private double yao;
    private double tun;
    private double datui;
    private double xiaotui;

    /**
     * Sends all seven values to SetRulerRecord under the server's field names. The parameters are
     * positional, so callers must pass them in measuring order.
     */
    private void updateData(double jianwei, double shoubi, double xiongwei, double yaowei, double tunwei, double datui, double xiaotui) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("jianwei", jianwei);
            requestDataMap.put("shoubi", shoubi);
            requestDataMap.put("xiongwei", xiongwei);
            requestDataMap.put("yaowei", yaowei);
            requestDataMap.put("tunwei", tunwei);
            requestDataMap.put("datui", datui);
            requestDataMap.put("xiaotui", xiaotui);
            requestBean.setRequestDataMap(requestDataMap);
            // The progress dialog opened here is closed first thing in the callback, before any
            // outcome is handled.
            showProgressDialog();
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("SetRulerRecord");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean bean, String msg) {
                    hideProgressDialog();
                    if (bean != null) {
                        // On success the flow restarts at step one: shoulder highlighted, position
                        // 1 sent, step counter reset, and the button back to the next-step text so
                        // onClick resumes advancing. jian is seeded from the value still shown in
                        // tvLength.
                        if (bean.getCode().equals("0")) {
                            showToast("已保存");
                            clearAllStatus();
                            addStatus(ivJian, tvJian);
                            setTestPosition((byte) 1);
                            tvPart.setText("测量你的肩部");
                            jian = Double.parseDouble(tvLength.getText().toString());
                            selectPosition = 1;
                            btn_finish.setText("下一步");
                        } else {
                            showToast(bean.getMessage());
                        }
                    } else {
                        showToast(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
