/*
 * Runs the screen for a Bluetooth blood-pressure meter: it shows the user's latest readings and a
 * chart of recent records, and uploads new measurements sent by the meter. Each time the screen
 * resumes it registers a receiver for the Bluetooth service's broadcasts and asks the server for
 * the user's default meter. The receiver turns each broadcast action into a numeric message code
 * for the handler, which updates the status text on the main thread. When device data arrives with
 * the expected prefix, setResult reads three bytes from byteData and CreateBtSphygRecord uploads
 * them. A successful upload schedules another server query, so the screen refreshes from the
 * stored record.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiService;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.MyPara;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.domain.GetBtSphygListAllBean;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.domain.GetSphygUserDetailBean;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Logutil;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 智能健康 智能硬件  蓝牙血压计,第二版
 */
public class ToothXueYaAcTwo extends BaseActivity {

    /**
     * Read from the launching intent's "type" extra in initView; it is sent with every server
     * request here and passed on to the user-info and record screens.
     */
    private String type;
    /**
     * Static handle to the most recently created instance, assigned in initView.
     */
    public static ToothXueYaAcTwo mInstance;

    private TextView tv_no_record;// 无记录
    private TextView tv_statue;//状态
    private ImageButton backTv;//返回

    private RelativeLayout rlTitle;
    private LinearLayout llName;
    private ImageView imgHeadIcon;
    private TextView tvName;
    private ImageView imaSign;//标记

    private TextView tvShowResult;
    private RelativeLayout rlSphygPresure;
    private ImageView imgCircle;
    private ImageView imgSphygResult;
    private LinearLayout llSysPresure;
    private TextView tvHighPresure;
    private LinearLayout llDiaPresure;
    private TextView tvLowPresure;
    private LinearLayout llHeartRate;
    private TextView tvHeartRate;

    private ImageView imgRecord;//历史记录

    private LineChart chart;//折线图

    /**
     * Upload gate: CreateBtSphygRecord sends only while this is true, clears it before the request
     * and sets it back in the response callback, so readings that arrive while an upload is in
     * flight are dropped instead of being sent twice.
     */
    private boolean first = true;
    int i = 0;
    // bluetooth
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;

    private List<GetBtSphygListAllBean.ListBean> allList = new ArrayList<>();
    /**
     * Filled from the server's seven-day records in getUserData; the newest entry is read at index
     * 0, and makeLineData reads entries 0 to count-1 by index.
     */
    private List<GetSphygUserDetailBean.DetailBean.SevendaysmemoBean> sevenDayList = new ArrayList<>();

    /**
     * byte data
     */
    byte[] byteData = new byte[14];

    /**
     * Must run after setContentView, because findViewById only resolves ids from the inflated
     * layout. Every click listener set here routes to onClick.
     */
    private void findViews() {
        tv_no_record = (TextView) findViewById(R.id.tv_no_record);
        tv_statue = (TextView) findViewById(R.id.tv_statue);

        backTv = (ImageButton) findViewById(R.id.back_tv);

        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        llName = (LinearLayout) findViewById(R.id.ll_name);
        llName.setOnClickListener(this);
        imgHeadIcon = (ImageView) findViewById(R.id.img_head_icon);
        tvName = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
        imaSign = (ImageView) findViewById(R.id.ima_sign);

        rlSphygPresure = (RelativeLayout) findViewById(R.id.rl_sphyg_presure);
        imgCircle = (ImageView) findViewById(R.id.img_circle);
        imgSphygResult = (ImageView) findViewById(R.id.img_sphyg_result);
        tvShowResult = (TextView) findViewById(R.id.tv_show_result);
        llSysPresure = (LinearLayout) findViewById(R.id.ll_sys_presure);
        tvHighPresure = (TextView) findViewById(R.id.tv_high_presure);
        llDiaPresure = (LinearLayout) findViewById(R.id.ll_dia_presure);
        tvLowPresure = (TextView) findViewById(R.id.tv_low_presure);
        llHeartRate = (LinearLayout) findViewById(R.id.ll_heart_rate);
        tvHeartRate = (TextView) findViewById(R.id.tv_heart_rate);

        imgRecord = (ImageView) findViewById(R.id.img_record);
        chart = (LineChart) findViewById(R.id.chart);

        backTv.setOnClickListener(this);
        imaSign.setOnClickListener(this);
        imgRecord.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        // Read before any request, because getUserData (called from onResume) and the click
        // handlers send this value to the server.
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.ac_tooth_new);
        // deviceName decides which branch of the data handler runs, and it is handed to the
        // Bluetooth service each time setName is called; the copy in MyPara makes the same name
        // visible to other classes.
        mInstance = this;
        deviceName = "JKBP";
        MyPara.deviceName = deviceName;
        findViews();
        // bluetooth
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later, Bluetooth LE scanning needs the location permission
            // granted at runtime, so it is requested if missing; the result arrives asynchronously
            // through the request code.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                }

                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_ACCESS_COARSE_LOCATION);
            }
        }
    }

    /**
     * bind service
     */
    private BluetoothLeEwenJiService mBluetoothLeService;
    /**
     * Holds the return value of bindService from getUserData; onDestroy unbinds only when it is
     * true.
     */
    private boolean isBound;

    @Override
    protected void initData() {
    }

    private boolean isBindSer = false;

    // 接收Service发出的蓝牙状态与数据广播，转交给handler处理
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The message is taken from the handler's pool before the action is known; a
            // registered action that matches no branch leaves it unsent.
            Message message = handler.obtainMessage();
            Logutil.e("----action---" + action);
            // Scan results arrive as one string that the handler splits on commas; only the first
            // field is shown.
            if ("search_device".equals(action)) {// 扫描到设备广播
                String devices = intent.getStringExtra("search_device");
                message.what = 68;
                message.obj = devices;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                String status_discon = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                message.what = 0;
                message.obj = status_discon;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTING".equals(action)) {// 正在连接广播
                String status_con = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
                message.what = 17;
                message.obj = status_con;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {// 已连接广播
                String status_connected = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                message.what = 34;
                message.obj = status_connected;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {// 已断开广播
                String status_discon = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                message.what = 0;
                message.obj = status_discon;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.EXTRA_DATA".equals(action)) {// 接收设备数据广播
                String status_extradata = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");

                // Replaces the whole buffer with the raw bytes from the broadcast before the
                // message is posted, so setResult, which runs later on the handler, reads the
                // bytes that came with this notification. The buffer must be at least 13 bytes
                // long, because setResult reads index 12.
                byteData = intent.getByteArrayExtra("byte");

                message.what = 119;
                message.obj = status_extradata;
                handler.sendMessage(message);
            } else if ("write_succeed".equals(action)) {//发送数据成功的广播
                String status_write = intent.getStringExtra("write_succeed");
                message.what = 85;
                message.obj = status_write;
                handler.sendMessage(message);

            } else if ("com.example.bluetooth.le.ACTION_NOTIFY".equals(action)) {
                String status_notify = intent.getStringExtra("com.example.bluetooth.le.ACTION_NOTIFY");
                message.what = 102;
                message.obj = status_notify;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_SEARCHING".equals(action)) {// 正在搜索广播
                String status_searching = intent.getStringExtra("com.example.bluetooth.le.ACTION_SEARCHING");
                message.what = 136;
                message.obj = status_searching;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_SEARCHFAIL".equals(action)) {// 搜索失败广播
                String status_searchFail = intent.getStringExtra("com.example.bluetooth.le.ACTION_SEARCHFAIL");
                message.what = 153;
                message.obj = status_searchFail;
                handler.sendMessage(message);
                Logutil.e("-------搜索失败------");
                // The status text is also set here, directly in the receiver, before the handler
                // applies the same broadcast text.
                tv_statue.setText("搜索失败");
            }
        }
    };

    /**
     * deviceName
     */
    String deviceName = "";
    /**
     * Runs on the main thread and dispatches on the codes set by the receiver (0, 17, 34, 68, 102,
     * 119, 136, 153) plus two internal codes: 100000 (a delayed command sent after connecting) and
     * 100001 (a delayed refresh sent after an upload).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // After a disconnect, the device name is handed to the service again, which can
                // happen only once the service is bound.
                case 0:
                    String status_dis = (String) msg.obj;
                    tv_statue.setText(status_dis);
                    Logutil.e("---------init success------------");
                    if (mBluetoothLeService != null) {
                        mBluetoothLeService.setName(deviceName);
                    }
                    break;
                case 17:
                    String status_con = (String) msg.obj;
                    tv_statue.setText(status_con);
                    break;
                case 34:
                    String status_connected = (String) msg.obj;
                    tv_statue.setText(status_connected);
                    // Two seconds after the connected state is shown, code 100000 sends the meter
                    // its command. The delay means a later disconnect does not cancel the send.
                    handler.sendEmptyMessageDelayed(100000, 2000);
                    break;
                case 51:
                    String status_discon = (String) msg.obj;
                    tv_statue.setText(status_discon);
                    break;
                case 68:
                    String search = (String) msg.obj;
                    // For an input such as "a,b", b[0] is "a". If the string has no comma, the
                    // whole string is shown.
                    String[] b = search.split(",");
                    tv_statue.setText(b[0]);
                    break;
                case 102:
                    String status_notify = (String) msg.obj;
                    tv_statue.setText(status_notify);
                    break;
                case 136:
                    String status_searching = (String) msg.obj;
                    tv_statue.setText(status_searching);
                    break;
                case 153:
                    String status_searchFail = (String) msg.obj;
                    tv_statue.setText(status_searchFail);
                    if (mBluetoothLeService != null) {
                        mBluetoothLeService.setName(deviceName);
                    }
                    break;
                case 119:
                    String status_extradata = (String) msg.obj;
                    Logutil.e("----data----" + status_extradata);
                    if (status_extradata.startsWith("\u563f\u563f")) {// 只处理以此前缀开头的数据
                        // deviceName is fixed to "JKBP" in initView, so the JKBP case is the one
                        // reached in practice. Every named case calls setResult, and any other
                        // name ignores the data.
                        switch (deviceName) {
                            case "JKFR":
                                setResult();
                                break;
                            case "SZLSD SPPLE Module":
                            case "JKBGM":
                            case "000FatScale01":
                            case "JKBP":// 血压
                                setResult();
                                break;
                            default:
                                break;
                        }
                    }

                    break;
                case 100000:

                    // Writes the fixed six-byte command through the service; this depends on
                    // mBluetoothLeService having been set by onServiceConnected.
                    mBluetoothLeService.sendLight(new byte[]{(byte) 0xfe,(byte)0x81,0x00,0x00,0x00,0x01});
                    break;
                case 100001:// 血压计

                    // Posted by CreateBtSphygRecord two seconds after the server accepts a record,
                    // so the readings, chart and status image reload from the stored data.
                    getUserData();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Bound from getUserData only when the server returns a user name; the service reference is
     * available only between onServiceConnected and onServiceDisconnected.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            mBluetoothLeService = ((BluetoothLeEwenJiService.LocalBinder) service)
                    .getService();

            // If the service cannot initialize Bluetooth, the screen closes; otherwise it gets the
            // device name so it knows which meter to look for.
            if (!mBluetoothLeService.initialize()) {
                Logutil.e("------------init fail---------");
                finish();
            } else {
                Logutil.e("---------init success------------");
                if (mBluetoothLeService != null) {
                    mBluetoothLeService.setName(deviceName);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    // 注册要接收的Service广播
    private IntentFilter makeGattUpdateIntentFilter() {
        // Registers two actions that the receiver has no branch for (DISCONNECTING and
        // SERVICES_DISCOVERED); those broadcasts are received but produce no handler message.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter
                .addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter
                .addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
        intentFilter
                .addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.EXTRA_DATA");// 设备数据
        intentFilter.addAction("search_device");// 扫描到设备广播
        intentFilter.addAction("write_succeed");// 写数据成功广播
        intentFilter.addAction("com.example.bluetooth.le.ACTION_NOTIFY");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHING");// 正在搜索广播
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHFAIL");// 搜索失败广播
        return intentFilter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts update the screen only while it
        // is in the foreground. Keep the two calls balanced, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when bindService reported success.
        if (isBound) unbindService(mServiceConnection);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.ll_name:
                // Opens the user-info screen with flag "yes"; getUserData opens the same screen
                // with flag "no" when the server has no user or meter.
                startActivity(new Intent(ToothXueYaAcTwo.this, LanYaPerInfoAcTwo.class).putExtra("flag", "yes").putExtra("type", type));
                break;
            case R.id.ima_sign://标记
                toSign();
                break;
            case R.id.img_record:
                 startActivity(new Intent(ToothXueYaAcTwo.this, ToothXueYaRecordAcTwo.class).putExtra("type", type));
                break;
        }
    }

    private void toSign() {
        try {
            // Sends only the meter type to "BtSphygSign". The callback toasts the server's
            // message, or a fixed network-failure text when nothing could be parsed. Exceptions
            // thrown while building the request are printed and swallowed.
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> mReqDataMap = new LinkedHashMap<String, Object>();
            mReqDataMap.put("type", type);
            requestBean.setRequestDataMap(mReqDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtSphygSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            mServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, BaseParserBean baseParserBean, String arg2) {
                    if (baseParserBean != null) {
                        Toast.makeText(ToothXueYaAcTwo.this, baseParserBean.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ToothXueYaAcTwo.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the server query makes sure the receiver is in place before the
        // service can be bound and start broadcasting.
        registerReceiver(receiver, makeGattUpdateIntentFilter());
        //查询当前用户的默认血压计
        getUserData();
    }

    /**
     * 获取用户数据
     */
    private void getUserData() {
        try {
            // Queries "GetSphygUserDetail" for this type. The asynchronous callback decides
            // whether to bind the Bluetooth service, fills the latest readings and chart, and sets
            // the result image. A null response changes nothing on screen.
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> mReqDataMap = new LinkedHashMap<String, Object>();
            mReqDataMap.put("type", type);
            requestBean.setRequestDataMap(mReqDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSphygUserDetail");
            requestBean.setParseClass(GetSphygUserDetailBean.class);
            ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            mServerDataManager.getDataFromServer(requestBean, new DataCallback<GetSphygUserDetailBean>() {
                @Override
                public void processData(int arg0, GetSphygUserDetailBean getSphygUserDetailBean, String arg2) {
                    if (getSphygUserDetailBean != null) {
                        // An empty detail id means the user has no default meter, which leads to
                        // the else branch and the user-info screen. This step assumes getDetail()
                        // is not null.
                        if (!TextUtils.isEmpty(getSphygUserDetailBean.getDetail().getId())) {
                            //有默认血压计
                            //查询是否有用户信息
                            if (!TextUtils.isEmpty(getSphygUserDetailBean.getDetail().getName())) {
                                //有用户信息，绑定蓝牙服务
                                tvName.setText(getSphygUserDetailBean.getDetail().getName());
                                Intent serviceIntent = new Intent(ToothXueYaAcTwo.this, BluetoothLeEwenJiService.class);
                                // Binding with BIND_AUTO_CREATE starts the service if needed;
                                // mBluetoothLeService is set later, in onServiceConnected.
                                isBound = bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
                                Logutil.e("--------bindService----" + isBound);
                            } else {
                                //未查询到用户信息，跳转到用户信息设置页面
                                startActivity(new Intent(ToothXueYaAcTwo.this, LanYaPerInfoAcTwo.class).putExtra("flag", "no").putExtra("type", type));
                            }
                            // Cleared first so that a repeated query, such as the refresh after an
                            // upload, replaces the records instead of appending to them.
                            sevenDayList.clear();
                            sevenDayList.addAll(getSphygUserDetailBean.getDetail().getSevendaysmemo());
                            if (sevenDayList.size() > 0) {
                                // Entry 0 is shown as the current reading. The server values are
                                // strings and are set on the views as they are.
                                tvLowPresure.setText(sevenDayList.get(0).getDiastolic_pressure());
                                tvHighPresure.setText(sevenDayList.get(0).getSystolic_pressure());
                                tvHeartRate.setText(sevenDayList.get(0).getHeart_rate());
                                tv_no_record.setVisibility(View.GONE);
                                chart.setVisibility(View.VISIBLE);
                                // Builds two lines (diastolic and systolic) with one point per
                                // record; for example, three records give x positions 0, 1 and 2.
                                LineData mLineData = makeLineData(sevenDayList.size());
                                setChartStyle(chart, mLineData, getResources().getColor(R.color.white));
                            } else {
                                tv_no_record.setVisibility(View.VISIBLE);
                                chart.setVisibility(View.GONE);
                            }
                            //本次测量信息
                            if (getSphygUserDetailBean.getDetail().getLast_record() != null) {
                                //小提示语
                                if (!TextUtils.isEmpty(getSphygUserDetailBean.getDetail().getLast_record().getStatusRemindMemo())) {
                                    tvShowResult.setVisibility(View.VISIBLE);
                                    tvShowResult.setText(getSphygUserDetailBean.getDetail().getLast_record().getStatusRemindMemo());
                                } else {
                                    tvShowResult.setVisibility(View.GONE);
                                }
                                //设置结果图
                                if (!TextUtils.isEmpty(getSphygUserDetailBean.getDetail().getLast_record().getStatusMemo())) {
                                    // Maps each of six fixed status labels to a matching image. A
                                    // label that matches none of them keeps the image already
                                    // shown.
                                    if (getSphygUserDetailBean.getDetail().getLast_record().getStatusMemo().equals("偏低")) {
                                        imgSphygResult.setImageResource(R.drawable.sphyg_main_under_2x);
                                    } else if (getSphygUserDetailBean.getDetail().getLast_record().getStatusMemo().equals("正常")) {
                                        imgSphygResult.setImageResource(R.drawable.sphyg_main_normal_2x);
                                    } else if (getSphygUserDetailBean.getDetail().getLast_record().getStatusMemo().equals("偏高")) {
                                        imgSphygResult.setImageResource(R.drawable.sphyg_main_high_side_2x);
                                    } else if (getSphygUserDetailBean.getDetail().getLast_record().getStatusMemo().equals("较高")) {
                                        imgSphygResult.setImageResource(R.drawable.sphyg_main_superior_2x);
                                    } else if (getSphygUserDetailBean.getDetail().getLast_record().getStatusMemo().equals("很高")) {
                                        imgSphygResult.setImageResource(R.drawable.sphyg_main_very_high_2x);
                                    } else if (getSphygUserDetailBean.getDetail().getLast_record().getStatusMemo().equals("极高")) {
                                        imgSphygResult.setImageResource(R.drawable.sphyg_main_higher_2x);
                                    }
                                }
                            }
                        } else {
                            //未查询到默认血压计，跳转到用户信息页面
                            tvShowResult.setVisibility(View.GONE);
                            // With no default meter, the service is never bound, so no readings
                            // can arrive until the user completes the info screen and this screen
                            // resumes.
                            startActivity(new Intent(ToothXueYaAcTwo.this, LanYaPerInfoAcTwo.class).putExtra("flag", "no").putExtra("type", type));
                        }
                    }
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置图表样式
    private void setChartStyle(LineChart mLineChart, LineData lineData, int color) {
        /** **************** 折线图样式 ******************* */
        mLineChart.setDrawBorders(false);  //是否在折线图上添加边框
        // Styles the chart and attaches lineData. The color argument sets only the view
        // background, while the grid area is always white. Right axis, dragging and zooming are
        // disabled, so the chart is display-only apart from touch highlighting.
        mLineChart.setDescription("最近7次记录");
        mLineChart.setNoDataTextDescription("网络不通,请下拉刷新一下");
        mLineChart.setDrawGridBackground(true); // 是否显示表格颜色
        mLineChart.setGridBackgroundColor(getResources().getColor(R.color.white)); // 表格的的颜色=Color.WHITE
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸
        mLineChart.setDragEnabled(false);// 是否可以拖拽
        mLineChart.setScaleEnabled(false);// 是否可以缩放
        mLineChart.setPinchZoom(false);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴文字位置
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.setBackgroundColor(color);// 设置背景
        mLineChart.setData(lineData); // 设置数据
        // 设置比例图标示，就是那个一组y的value的
        Legend mLegend = mLineChart.getLegend();
        // 样式
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        // 图例形状大小与字体颜色
        mLegend.setFormSize(0f);
        // A form size of 0 hides the legend's circle markers, so only legend text would show, and
        // both data sets are given empty labels.
        mLegend.setTextColor(getResources().getColor(R.color.blue));
        // The x-direction entry animation lasts 3000 ms and runs each time new data is applied.
        mLineChart.animateX(3000); // 立即执行的动画,x轴
    }


    /**
     * 生成一个数据
     *
     * @param count 表示图表中有多少个坐标点
     * @return
     */
    private LineData makeLineData(int count) {
        // The x labels are empty strings, one per point, so the axis shows positions without text.
        // The library pairs each Entry with an x index into this list, so both loops must use the
        // same count.
        ArrayList<String> x = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // x轴不显示文字
            x.add("");
        }
        // y轴的数据
        ArrayList<Entry> y = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            // Diastolic values are parsed from the server's strings; Float.parseFloat throws
            // NumberFormatException for text that is not a number, which ends in the catch block
            // of getUserData.
            float val = Float.parseFloat(sevenDayList.get(i).getDiastolic_pressure());
            // Entry(value, xIndex): the record at list position i is drawn at x position i, so the
            // newest record (index 0) is the leftmost point.
            Entry entry = new Entry(val, i);
            y.add(entry);
        }

        // y轴的数据集合
        LineDataSet mLineDataSet = new LineDataSet(y, "");
        // y轴的数据
        ArrayList<Entry> y1 = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            // Systolic values go into the second line, built the same way, so point i on both
            // lines comes from the same record.
            float val = Float.parseFloat(sevenDayList.get(i).getSystolic_pressure());
            Entry entry = new Entry(val, i);
            y1.add(entry);
        }

        // y轴的数据集合
        LineDataSet mLineDataSet2 = new LineDataSet(y1, "");

        // Both lines share width, point size, color and text style, so the two series look the
        // same and are told apart only by their height.
        mLineDataSet.setLineWidth(2f);// 线宽
        mLineDataSet2.setLineWidth(2f);// 线宽

        mLineDataSet.setCircleSize(3f);// 显示的圆形大小
        mLineDataSet2.setCircleSize(3f);// 显示的圆形大小


        mLineDataSet.setColor(getResources().getColor(R.color.black));// 显示颜色
        mLineDataSet2.setColor(getResources().getColor(R.color.black));// 显示颜色


        mLineDataSet.setCircleColor(getResources().getColor(R.color.black));// 圆形的颜色
        mLineDataSet2.setCircleColor(getResources().getColor(R.color.black));// 圆形的颜色

        mLineDataSet.setDrawHighlightIndicators(false); // 此处是是否设置纵横线
        mLineDataSet2.setDrawHighlightIndicators(false); // 此处是是否设置纵横线

        mLineDataSet.setValueTextSize(10f);// 字体
        mLineDataSet2.setValueTextSize(10f);// 字体

        mLineDataSet.setValueTextColor(getResources().getColor(R.color.black));// 字体颜色
        mLineDataSet2.setValueTextColor(getResources().getColor(R.color.black));// 字体颜色

        mLineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The cast drops the fraction instead of rounding: 120.7 is labeled "120", and
                // 79.2 is labeled "79".
                int n = (int) value;
                String s = n + "";
                return s;
            }
        });
        mLineDataSet2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int n = (int) value;
                String s = n + "";
                return s;
            }
        });

        // 多折线
        ArrayList<LineDataSet> mLineDataSets = new ArrayList<LineDataSet>();
        // Order here fixes the data-set indices: diastolic is index 0 and systolic is index 1.
        mLineDataSets.add(mLineDataSet);
        mLineDataSets.add(mLineDataSet2);

        // 绑定两个
        LineData mLineData = new LineData(x, mLineDataSets);
        return mLineData;
    }

    //同步血压计测量记录
    private void CreateBtSphygRecord(int sys, int dia, int pul) {

        // Checked and cleared before the request so that a second reading cannot start another
        // upload until this response returns.
        if (first) {
            first = false;
            try {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> mReqDataMap = new LinkedHashMap<String, Object>();
                mReqDataMap.put("systolic_pressure", sys);
                mReqDataMap.put("diastolic_pressure", dia);
                mReqDataMap.put("heart_rate", pul);
                mReqDataMap.put("type", type);
                requestBean.setRequestDataMap(mReqDataMap);
                // The progress dialog opened here is closed in the callback, whatever the result.
                showProgressDialog();
                requestBean.setContext(this);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("CreateBtSphygRecord");
                requestBean.setParseClass(BaseParserBean.class);
                ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
                mServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                    @Override
                    public void processData(int arg0, BaseParserBean baseParserBean, String arg2) {
                        hideProgressDialog();
                        Log.i("aaa", "111");
                        // The gate reopens on every response, including failures, so the next
                        // reading from the meter can be uploaded.
                        first = true;
                        if (baseParserBean != null) {
                            // A code of "0" means the record was saved; any other code shows the
                            // server's message and schedules no refresh.
                            if (baseParserBean.getCode().equals("0")) {
                                //血压计保存成功,请求血压计详情接口
                                handler.sendEmptyMessageDelayed(100001, 2000);
                            } else {
                                // A null bean means the response could not be obtained or parsed,
                                // so a fixed network-failure toast is shown instead.
                                showToastShort(baseParserBean.getMessage());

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
    }

    /**
     * 从设备数据中取出收缩压、舒张压、心率并上传
     */
    public void setResult() {
        // 第10、11、12字节分别为收缩压、舒张压、心率
        int sys = Integer.parseInt(Utils.byteToIntStr(byteData[10]));
        // Each value depends on Utils.byteToIntStr returning decimal text; if it does not,
        // Integer.parseInt throws NumberFormatException inside the handler.
        int dia = Integer.parseInt(Utils.byteToIntStr(byteData[11]));
        int pul = Integer.parseInt(Utils.byteToIntStr(byteData[12]));
        // The three values are uploaded in the order systolic, diastolic, heart rate, matching the
        // request keys in CreateBtSphygRecord.
        CreateBtSphygRecord(sys, dia, pul);
    }


}
