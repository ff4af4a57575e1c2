/*
 * Drives the skin moisture meter home screen: it binds a Bluetooth LE service, listens to its
 * status broadcasts, and turns a reading into a wave-progress display, a server record and a
 * bottom popup. initView wires the views and clicks, binds the service, registers the receiver,
 * and after a one-second delay posts to handler, which requests Bluetooth and starts a scan. A
 * measurement flows through mGattUpdateReceiver: a start value launches myThread, which raises
 * mProgress and asks BitHandler to redraw until the shared flag is set. A final value stops the
 * animation, shows the reading and posts CreateSkinDetectorRecord. User details come from
 * GetSkinDetectorUserDetail and are rendered by initMp, and sign-in goes through FatScaleSign.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.BluetoothService;
import com.privilio.loveingrechingdoor.common.Chart;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.CreateSkinDetectorRecordBean;
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorUserDetailBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;
import com.privilio.loveingrechingdoor.view.CircleWaveProgress;
import com.privilio.loveingrechingdoor.view.LineViewOnlyOneLine;
import com.privilio.loveingrechingdoor.view.TakeMorePopWin;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 水分仪首页
 */
public class MyFaceHomeActivity extends BaseActivity {

    private LineChart chart;
    /**
     * Stop signal for the progress animation: myThread loops while it is false. BitHandler sets it
     * at 100, and the receiver sets it when a final or too-short result arrives and clears it when
     * a new measurement starts.
     */
    private boolean flag = false;

    private ImageView head_imgview;
    private TextView tv_huli_time,tv_measure_info;
    private ImageView iv_toggle;
    private LinearLayout ll_hand, ll_face, ll_eye,ll_history;
    private ImageView img_mykehu,img_hisory;
    private LinearLayout sphyg_mycustom;
    private TextView tv_purchase,tv_sign,tv_name,tv_num_custom,tv_history_detail;
    private RelativeLayout rl_sign;
    private LinearLayout ll_qdinfo,ll_qdinfo2;

    // 自定义的波浪图
    CircleWaveProgress circleWaveProgress;


    /**
     * Value shown in the wave. myThread raises it in 0.1 steps on a worker thread, and the
     * receiver overwrites it with the measured value on the main thread.
     */
    private float mProgress = 0;
    /**
     * Created in initView before any myThread can run, because the thread posts to it on every
     * step.
     */
    private BitHandler mBitHandler;
    /**
     * true is the before-care state and is sent as status 0 when a record is created; false is
     * sent as 1. The iv_toggle click flips it.
     */
    private boolean toggle_state = true;//护理前和后开关
    /**
     * Body area sent as type with a record: 1 for the ll_hand tile (the default, matching the
     * initial selection in initView), 0 for ll_face and 2 for ll_eye.
     */
    private int selected_type = 1;//数据类型

    // 上次测量结果数据
    private List<GetSkinDetectorUserDetailBean.DetailBean.LastRecordBean> lastRecordBeen;
    // 用户详情数据
    private GetSkinDetectorUserDetailBean.DetailBean myitem;

    //蓝牙相关
    private static final int REQUEST_ENABLE_BT_CLICK = 3;
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean enable = false;
    private Button rescanBtn = null;
    private TextView detectStatusTv;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Stays false below API 18, where no service is bound; otherwise it holds the result of the
     * service's initialize call.
     */
    private boolean supportable = false;
    /**
     * Set when the binding completes and cleared on disconnect; handler checks it for null before
     * scanning.
     */
    private BluetoothService bluetoothLeService=null;

    private String yTitle = "", xTitle = "";
    private float[] data = {60.0f, 30.0f, 23.0f, 40.0f,
            35.0f, 28.0f, 31.0f};
    private float[] data2 = {45.0f, 20.0f, 13.0f, 20.0f, 35.0f,
            25.0f, 37.0f};
    private String lables[] = { "1", "5", "10", "15", "20", "25", "31" };

    private LineViewOnlyOneLine lineView;
    private ImageView ivShou,ivLian,ivYan;
    private TextView tvShou,tvLian,tvYan;
    /**
     * Id returned by CreateSkinDetectorRecord, handed to the bottom popup when it opens.
     */
    private String createid;

    /**
     * Builds the screen. Broadcasts to a receiver registered this way are delivered on the main
     * thread only after this method returns, so detectStatusTv, assigned further down, is set by
     * the time onReceive uses it.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.my_face_home);
        showBackBtn();
        // BLE needs API 18. Older systems get a toast and no binding, which leaves
        // bluetoothLeService null.
        if (Build.VERSION.SDK_INT < 18) {
            supportable = false;
            Toast.makeText(this, R.string.ble_os_version_low, Toast.LENGTH_SHORT).show();
        } else {
            //绑定蓝牙服务
            Intent bindIntent = new Intent(this, BluetoothService.class);
            // Binding is asynchronous: bluetoothLeService stays null until onServiceConnected
            // runs.
            bindService(bindIntent, mServiceConnection, BIND_AUTO_CREATE);
        }
        // 注册Broadcast的Receiver
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());

        tv_huli_time = (TextView) findViewById(R.id.tv_huli_time);
        iv_toggle = (ImageView) findViewById(R.id.iv_toggle);
        iv_toggle.setOnClickListener(this);

        ll_hand= (LinearLayout) findViewById(R.id.ll_hand);
        ll_hand.setOnClickListener(this);
        ll_eye= (LinearLayout) findViewById(R.id.ll_eye);
        ll_eye.setOnClickListener(this);
        ll_face= (LinearLayout) findViewById(R.id.ll_face);
        ll_face.setOnClickListener(this);

        img_mykehu = (ImageView) findViewById(R.id.img_mykehu);
        img_mykehu.setOnClickListener(this);
        sphyg_mycustom = (LinearLayout) findViewById(R.id.sphyg_mycustom);
        sphyg_mycustom.setOnClickListener(this);
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        ll_history.setOnClickListener(this);
        img_hisory = (ImageView) findViewById(R.id.img_his);
        img_hisory.setOnClickListener(this);
        tv_measure_info = (TextView) findViewById(R.id.tv_measure_info);
        tv_measure_info.setOnClickListener(this);
        tv_history_detail = (TextView) findViewById(R.id.tv_history_detail);
        tv_history_detail.setOnClickListener(this);
        head_imgview = (ImageView) findViewById(R.id.head_imgview);
        head_imgview.setOnClickListener(this);
        circleWaveProgress = (CircleWaveProgress) findViewById(R.id.circleWaveProgress);
        mBitHandler = new BitHandler();
        circleWaveProgress.setWaveRun(true);
        // The progress scale is 0 to 100, the same bound BitHandler uses to stop the animation.
        circleWaveProgress.setMax(100);
        mProgress = circleWaveProgress.getProgress();

        // 点击模拟进度
        circleWaveProgress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the wave starts another animation thread. It only advances while flag is
                // false, so once a run has reached 100 the new thread exits at once.
                new myThread().start();
            }
        });
        //蓝牙状态
        detectStatusTv= (TextView) findViewById(R.id.tv_bluetoothstate);
        tv_sign= (TextView) findViewById(R.id.tv_sign);
        tv_sign.setOnClickListener(this);
        ll_qdinfo= (LinearLayout) findViewById(R.id.ll_qdinfo);
        ll_qdinfo2= (LinearLayout) findViewById(R.id.ll_qdinfo2);
        rl_sign= (RelativeLayout) findViewById(R.id.rl_sign);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_num_custom = (TextView) findViewById(R.id.tv_num_custom);
        LineChart chart = (LineChart) findViewById(R.id.chart);
        ivShou= (ImageView) findViewById(R.id.iv_shou);
        tvShou= (TextView) findViewById(R.id.tv_shou);
        ivLian= (ImageView) findViewById(R.id.iv_lian);
        tvLian= (TextView) findViewById(R.id.tv_lian);
        ivYan= (ImageView) findViewById(R.id.iv_yan);
        tvYan= (TextView) findViewById(R.id.tv_yan);
        tv_purchase= (TextView) findViewById(R.id.tv_purchase);
        // Hand starts selected, matching selected_type's default of 1.
        ivShou.setSelected(true);
        tvShou.setSelected(true);

        // 获取个人信息
        GetSkinDetectorUserDetail();

        connBluetooth();

        // After a one-second pause this thread posts to handler, which asks for Bluetooth and
        // starts a scan. If the binding has not completed by then, handler shows a toast instead
        // of scanning.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
        tv_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product detail screen with the fixed extras intentFlag "2" and id
                // "37".
                startActivity(new Intent(MyFaceHomeActivity.this, MyIntegralProductDetailActivity.class).putExtra("intentFlag","2").putExtra("id","37"));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Lets the status text act as a retry: a tap runs the same enable-and-scan step as the startup
     * thread.
     */
    private void connBluetooth(){
        detectStatusTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(0);
            }
        });
    }
    /**
     * Handles every message the same way on the main thread. It fetches the default adapter and,
     * if Bluetooth is off, shows the system enable request without waiting for a result. It then
     * starts a LE scan through the bound service, or toasts "null" if the binding is not there
     * yet.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            blueToothState = bluetoothAdapter.isEnabled();
            if (!blueToothState) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivity(intent);
            }
            if(bluetoothLeService!=null){
                bluetoothLeService.scanLeDevice(true);
            }else{
                showToastLong("null");
            }
        }
    };
    //监测手机蓝牙功能是否打开，如果没打开，重新打开
    boolean blueToothState=false;
    //连接蓝牙设备

    ServiceConnection mServiceConnection = new ServiceConnection() {
        // Runs when binding completes. If the service initializes and its adapter is off, the
        // enable dialog is started with REQUEST_ENABLE_BT_CLICK, and a cancel is reported in
        // onActivityResult.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            bluetoothLeService = ((BluetoothService.LocalBinder)iBinder).getService();
            //初始化蓝牙服务
            supportable = bluetoothLeService.initialize();
            if (supportable) {
                // 初始化蓝牙适配器
                mBluetoothAdapter = bluetoothLeService.getBluetoothAdapter();
                if (mBluetoothAdapter != null) {
                    // 判断蓝牙是否开启
                    enable = mBluetoothAdapter.isEnabled();
                    if (!enable) { // 蓝牙未打开，为提高用户体验，直接给用户一个打开蓝牙的选择框
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT_CLICK);
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bluetoothLeService = null;
        }
    };
    private Handler mHandler = new Handler();
    private myThread myThread = new myThread();

    /**
     * Undoes the receiver registration and service binding made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mGattUpdateReceiver);
        unbindService(mServiceConnection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result refreshes user details and skips the cancel check, whatever the request
        // code: the info screen started with 125 and the Bluetooth enable request both land here.
        if(resultCode==RESULT_OK){
            // 刷新界面
            GetSkinDetectorUserDetail();
            return;
        }
        // Only a cancelled Bluetooth enable request shows the not-supported toast.
        if(requestCode==REQUEST_ENABLE_BT_CLICK&&resultCode==RESULT_CANCELED){
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 接收当蓝牙链接时Broadcast的receiver
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        // Persists across broadcasts and marks a measurement in progress: value 2 sets it, and
        // value 3 or a final reading clears it. A 3 or a reading that arrives with no preceding 2
        // is therefore ignored, as is a second 2 during a measurement.
        boolean received=false;
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Scan and connection state changes only update the status text.
            if ("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN".equals(action)) {
                detectStatusTv.setText("搜索中...");
            } else if ("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN".equals(action)) {
                detectStatusTv.setText("搜索停止\n点击重搜");
            } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                detectStatusTv.setText("断开连接");
                // Disconnection re-enables the status text so a tap can restart scanning; service
                // discovery below disables it again.
                detectStatusTv.setEnabled(true);
            } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                detectStatusTv.setText("连接中...");
            } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                detectStatusTv.setText("已经连接");
                detectStatusTv.setEnabled(false);
            } else if ("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                // A missing extra reads as 0, which none of the branches below handles.
                int intExtra = intent.getIntExtra("com.mlzfg.bluetooth.le.EXTRA_DATA", 0x0);
                // Start of a measurement: progress is reset to 0 and an animation thread runs
                // until flag is set.
                if (!this.received && intExtra==2) {
                    this.received=true;
                    detectStatusTv.setText("检测中...");
                    mProgress = 0;
                    flag=false;
                    new myThread().start();
                } else if (this.received && intExtra==3) {
                    detectStatusTv.setText("检测时间过短");
                    flag=true;
                    this.received=false;
                } else if (received && intExtra!=0x0 && intExtra!=2 && intExtra!=3){
                    received=false;
                    flag=true;
                    if(intExtra<20000){
                        detectStatusTv.setText("检测值过低");
                    }else if(intExtra>=20000 && intExtra<60000){
                        // This local holds the record status (0 before care, 1 after care) and is
                        // separate from the field flag set true just above.
                        int flag=0;
                        if(!toggle_state){
                            flag=1;
                        }
                        // Locale.US keeps a dot as the decimal separator, so Float.parseFloat can
                        // read the formatted text back.
                        DecimalFormat df = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
                        // Scales the raw value by 0.001 to one decimal: 35000 becomes "35.0" and
                        // 25400 becomes "25.4". Inputs here are at least 20000, so the text always
                        // has digits before the dot.
                        String shou_avg=df.format(intExtra*0.001f);
                        mProgress = Float.parseFloat(shou_avg);
                        circleWaveProgress.setProgress(Float.parseFloat(shou_avg));
                        // The record is posted before the band text is set, and its response opens
                        // the bottom popup.
                        CreateSkinDetectorRecord(shou_avg+"",selected_type+"",flag+"");
                        // Bands on the scaled value: up to 30 is dry (25.4), above 30 up to 40 is
                        // normal (35.0), and above 40 is moist (52.3 from 52300). Each band also
                        // refreshes user details.
                        if (mProgress<=30){
                            detectStatusTv.setText("干燥");
                            // 刷新界面
                            GetSkinDetectorUserDetail();
                        }else if (mProgress<=40){
                            detectStatusTv.setText("正常");
                            // 刷新界面
                            GetSkinDetectorUserDetail();
                        }else  {
                            detectStatusTv.setText("湿润");
                            // 刷新界面
                            GetSkinDetectorUserDetail();
                        }
                    }

                }

            }
        }
    };

    //过滤BroadcastReceiver action
    private static IntentFilter makeGattUpdateIntentFilter() {
        // Lists the six actions that onReceive distinguishes.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN");
        intentFilter.addAction("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN");
        return intentFilter;
    }


    /**
     * 创建水分测试记录
     */
    private void CreateSkinDetectorRecord(String water,String type,String status) {
        // Sends the reading, type and status as strings. A non-null response stores the returned
        // id before showPopFormBottom, so the popup receives it; a null bean shows the network
        // error toast. Exceptions while building or sending are logged, not rethrown.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestData = new LinkedHashMap<String, Object>();
            requestData.put("water", water);
            requestData.put("type", type);
            requestData.put("status", status);
            requestBean.setRequestDataMap(requestData);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("CreateSkinDetectorRecord");
            requestBean.setParseClass(CreateSkinDetectorRecordBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, this.getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<CreateSkinDetectorRecordBean>() {
                @Override
                public void processData(int code, CreateSkinDetectorRecordBean bean, String msg) {
                    if (bean != null) {
                        createid = bean.getId();
                        showPopFormBottom();
                        showToastLong(bean.getMessage());
                    } else {
                        showToastLong(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }


    /**
     * 获取水分测量用户详情
     */
    private void GetSkinDetectorUserDetail() {
        // Sends an empty parameter map. Only a response with code "0" updates myitem and
        // lastRecordBeen and redraws through initMp; other responses are dropped without a
        // message.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestData = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestData);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSkinDetectorUserDetail");
            requestBean.setParseClass(GetSkinDetectorUserDetailBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, this.getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<GetSkinDetectorUserDetailBean>() {
                @Override
                public void processData(int code, GetSkinDetectorUserDetailBean bean, String msg) {
                    if (bean != null && bean.getCode() != null && bean.getCode().equals("0")) {
                        myitem = bean.getDetail();
                        lastRecordBeen = bean.getDetail().getLast_record();
                        initMp();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }

    /**
     * 我的水分仪积分签到
     */
    private void FatScaleSign(){
        // Server code "-1" shows a no-data-today toast. Code "0" builds a points message,
        // refreshes details and shows a dialog whose second button opens IGoldActivity. Any other
        // code shows the network error toast and returns before the dialog.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestData = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestData);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("SkinDetectorSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, this.getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int code, BaseParserBean bean, String msg) {
                    if (bean != null) {
                        String message=null;
                        String flag=bean.getCode();
                        if (flag.equals("-1")) {
                            message = bean.getMessage();
                            showCustomToastShort("今天还没有水分数据\n请测量后再签到", 142);
                        }else {
                            if (flag.equals("0")){
                                // If details have not loaded yet, myitem is null and the reward
                                // part of the message is empty.
                                message = "签到获得"+(myitem != null ? myitem.getSkin_detector_sign_vcurrency() : "")+"积分!\n明天再来哦";
                                // 刷新界面
                                GetSkinDetectorUserDetail();

                            }else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                                return;
                            }
                            final CustomDialog dialog = new CustomDialog(MyFaceHomeActivity.this);
                            dialog.showNormalDialog(message, "确认", "查看积分",
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            startActivity(new Intent(MyFaceHomeActivity.this, IGoldActivity.class));
                                        }
                                    });
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            } ,"请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * 底部弹出框窗口
     */
    public void showPopFormBottom() {
        // The popup is anchored at the bottom of the window, centered horizontally, using
        // sphyg_mycustom as the anchor view.
        TakeMorePopWin takePhotoPopWin = new TakeMorePopWin(this,createid);
        //设置弹出窗体显示的位置
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.sphyg_mycustom),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // A single-element array lets the anonymous dismiss listener replace the reference. The
        // attributes are reapplied unchanged here and reset to full opacity on dismiss.
        final WindowManager.LayoutParams[] params = {getWindow().getAttributes()};
        getWindow().setAttributes(params[0]);
    /*
     * 添加PopupWindow窗口关闭事件，关闭时恢复背景的透明度
     */
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params[0] = getWindow().getAttributes();
                params[0].alpha = 1f;
                getWindow().setAttributes(params[0]);
            }
        });
    }

    /**
     * Renders myitem and lastRecordBeen, so it is called only from the detail response after both
     * are assigned.
     */
    private void initMp(){
        ImageView head_img= (ImageView) findViewById(R.id.head_imgview);
        // Gender "0" picks the women avatar; any other value picks the men avatar.
        if (myitem.getGender().equals("0")){
            head_img.setImageResource(R.drawable.women);
        }else {
            head_img.setImageResource(R.drawable.men_2x);
        }

        TextView tv_vcurrency_record = (TextView) findViewById(R.id.tv_vcurrency_record);
        TextView tv_vcurrency_record2 = (TextView) findViewById(R.id.tv_vcurrency_record2);
        tv_vcurrency_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_vcurrency_record2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //判断是否签到
        if (myitem.getIsHasSign()==1){
            // Already signed (IsHasSign 1): the sign button row is hidden and the reward amount is
            // shown. Otherwise the sign button is shown.
            rl_sign.setVisibility(View.GONE);
            ll_qdinfo.setVisibility(View.GONE);
            ll_qdinfo2.setVisibility(View.VISIBLE);
            TextView tv_vcurrency = (TextView) findViewById(R.id.tv_vcurrency);
            tv_vcurrency.setText(myitem.getSkin_detector_sign_vcurrency()+"积分");
        }else{
            rl_sign.setVisibility(View.VISIBLE);
            tv_sign.setText("马上签到");
            ll_qdinfo.setVisibility(View.VISIBLE);
            ll_qdinfo2.setVisibility(View.GONE);
        }
        tv_name.setText(myitem.getName());
        tv_num_custom.setText(""+myitem.getCustomerCount());

        // Reverses the record list in place before charting, so the chart receives the records in
        // the opposite order from the server response.
        Collections.reverse(lastRecordBeen);
        Chart.SkinDetector_chart(this,lastRecordBeen,140,"水分趋势图");
    }

    @Override
    protected void initData() {

    }

    /**
     * 线程内部类，在里面对底部波形的数值进行处理
     */
    private class myThread extends Thread {
        /**
         * Adds 0.1 and posts a redraw about every 12 ms. From 0 it needs about 1000 steps, at
         * least 12 seconds, to reach 100, unless the receiver sets flag first.
         */
        public void run() {
            super.run();
            while (!flag) {
                mProgress += 0.1;
                mBitHandler.sendEmptyMessage(0);
                try {
                    synchronized (this) {
                        Thread.sleep(12);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新进度显示
     */
    class BitHandler extends Handler {

        /**
         * Redraws on the main thread with mProgress rounded to one decimal (12.34 shows as 12.3).
         * Once the value reaches 100 it sets flag, which ends every running animation loop.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DecimalFormat df = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
            df.format(mProgress);
            circleWaveProgress.setProgress(Float.parseFloat(df.format(mProgress)));

            if (mProgress >= 100) {
                // 进度到100时停止
                flag = true;
            }
        }
    }


    /**
     * Dispatches clicks for the views registered with this listener in initView. The body-area
     * tiles and the toggle only change selection state, which is read when the next record is
     * created.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                FatScaleSign();
                break;
            case R.id.head_imgview:
                // Before details load there is no id to pass, so the tap does nothing.
                if (myitem == null) {
                    break;
                }
                // Uses request code 125; an OK result from that screen refreshes the details
                // through onActivityResult.
                startActivityForResult(new Intent(this, MyFaceHomeInfoActivity.class).putExtra("id", myitem.getId()).putExtra("item",1),125);
                break;
            case R.id.ll_history:
            // Both the history row and its detail text open the history screen with type 0.
            case R.id.tv_history_detail:
                startActivity(new Intent(this,MyFaceHistoryActivity.class).putExtra("type",0));
                break;
            case R.id.tv_measure_info:
                startActivity(new Intent(this,MyFaceRecordActivity.class));
                break;
            // Each tile selects itself and clears the other two, so only one area is highlighted
            // at a time.
            case R.id.ll_hand:
                selected_type = 1;
                ivShou.setSelected(true);
                tvShou.setSelected(true);
                ivLian.setSelected(false);
                tvLian.setSelected(false);
                ivYan.setSelected(false);
                tvYan.setSelected(false);
                break;
            case R.id.ll_face:
                selected_type = 0;
                ivLian.setSelected(true);
                tvLian.setSelected(true);
                ivShou.setSelected(false);
                tvShou.setSelected(false);
                ivYan.setSelected(false);
                tvYan.setSelected(false);
            break;
            case R.id.ll_eye:
                selected_type = 2;
                ivYan.setSelected(true);
                tvYan.setSelected(true);
                ivShou.setSelected(false);
                tvShou.setSelected(false);
                ivLian.setSelected(false);
                tvLian.setSelected(false);
            break;
            // Switches between before and after care; the label and icon follow toggle_state,
            // which sets the status of the next record.
            case R.id.iv_toggle: {
                if (toggle_state) {
                    toggle_state = false;
                    tv_huli_time.setText("护理后");
                    iv_toggle.setImageResource(R.drawable.toggle_off);
                } else {
                    toggle_state = true;
                    tv_huli_time.setText("护理前");
                    iv_toggle.setImageResource(R.drawable.toggle);
                }
            }
            break;
            default:
                break;
        }
    }

}
