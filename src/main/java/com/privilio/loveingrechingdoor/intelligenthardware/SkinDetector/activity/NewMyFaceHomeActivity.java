/*
 * Drives a Bluetooth skin moisture meter screen: it binds a BLE service, listens for the service's
 * broadcasts, animates a wave gauge while a measurement runs, and turns the device's final reading
 * into a moisture value that is posted to the server and shown with a status label. At startup it
 * asks the server whether the user has signed in today and fetches the user's profile and recent
 * records, which fill the avatar, name and trend chart. A measurement is driven by the receiver:
 * code 2 starts a background thread that raises mProgress and posts to BitHandler, which redraws
 * the gauge on the main thread; code 3 or a result value sets flag, which ends that thread.
 * Buttons sign in, unbind the device, choose the measured area (hand, face, eye) and open related
 * screens, and every server call here is built with RequestBean and answered through a
 * DataCallback that updates views.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.BluetoothService;
import com.privilio.loveingrechingdoor.common.Chart;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.CreateSkinDetectorRecordBean;
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorUserDetailBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;
import com.privilio.loveingrechingdoor.view.CircleWaveProgress;
import com.privilio.loveingrechingdoor.view.TakeMorePopWin;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registers itself as the click listener for several views in initView, and onClick dispatches on
 * the view id.
 */
public class NewMyFaceHomeActivity extends BaseTwoActivity {
    LinearLayout ll_nodata, ll_unbind, ll_sign, ll_content;
    /**
     * Filled by the scan handler each time it runs, while mBluetoothAdapter below comes from the
     * bound service when it connects.
     */
    BluetoothAdapter bluetoothAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    private ImageView img_record, head_imgview;
    private TextView tv_name, detectStatusTv, tv_sign;
    /**
     * Only read when a record is created: true sends status 0, false sends status 1.
     */
    private boolean toggle_state = true;
    //表示上一次检测结束与否的标志位
    private boolean flag = false;
    /**
     * Id returned by the server for the last created record; it is handed to the result popup, so
     * it must be set before showPopFormBottom runs.
     */
    private String createid;
    /**
     * Comes from the launching intent with every space removed, and is sent with the sign-in check
     * and the sign-in request.
     */
    private String deviceid;
    /**
     * Launch-intent value passed unchanged to IsSign, toSign and unBind.
     */
    private String type;
    /**
     * Profile detail from the last successful GetSkinDetectorUserDetail; it stays null until then,
     * which is why the avatar click checks it.
     */
    private GetSkinDetectorUserDetailBean.DetailBean myitem;
    /**
     * Gauge value shared by the receiver and BitHandler on the main thread and by myThread in the
     * background; it runs 0 to 100 while animating and holds the final moisture value after a
     * reading.
     */
    private float mProgress = 0;

    /**
     * Instantiated in initView on the main thread, so its messages run there and it may touch the
     * gauge view; each message carries no data and only tells it to redraw from mProgress rounded
     * to one decimal, e.g. 12.34 formats as "12.3" and the gauge gets 12.3.
     */
    class BitHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //对model里面的数不满足一位小数的，进行四舍五入
            DecimalFormat format = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
            String shou_avg1 = format.format(mProgress);
            //修改圆盘波浪值
            circleWaveProgress.setProgress(Float.parseFloat(format.format(mProgress)));
            // About 1000 ticks of 0.1 from zero push the value past 99.9; setting flag here ends
            // myThread's loop even if the device never sends an end code.
            if (mProgress > 99.9)
                flag = true;
        }
    }

    private BitHandler mBitHandler;
    private CircleWaveProgress circleWaveProgress;

    //用户选择的检测类型，默认为手部（face:0, hand:1, eye:2）
    private int selected_type = 1;
    private LinearLayout ll_hand, ll_eye, ll_face;

    //蓝牙是否可用标志 功能是否可用标志 蓝牙消息返回
    private boolean enable = false;
    private boolean supportable = false;
    /**
     * Stays null until onServiceConnected runs and is cleared again on disconnect; the scan
     * handler tests it before scanning.
     */
    private BluetoothService bluetoothLeService = null;

    /**
     * Lets onActivityResult tell the Bluetooth enable prompt apart from other results.
     */
    private static final int REQUEST_ENABLE_BT_CLICK = 3;

    @Override
    protected void initView() {
        // The layout must be set before any findViewById, and tv_sign is looked up before IsSign
        // so its callback can write the label.
        setContentView(R.layout.new_my_face_home);
        mToolbarLayout.setTitle("肌肤检测仪");
        mToolbarLayout.setRightTxt("去购买");
        showBackBtn();
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        type = getIntent().getStringExtra("type");
        // Spaces are stripped so the id sent to the server has none.
        deviceid = getIntent().getStringExtra("deviceid").replace(" ", "");

        //判断是否签到
        IsSign(type, deviceid);

        //init the bluetooth service.
        if (Build.VERSION.SDK_INT < 18) {
            supportable = false;
            Toast.makeText(NewMyFaceHomeActivity.this, R.string.ble_os_version_low,
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent gattServiceIntent = new Intent(NewMyFaceHomeActivity.this, BluetoothService.class);
            bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        }

        // From Android 13 a runtime receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app, while
        // older versions use the two-argument overload; onDestroy undoes this registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        }
        //蓝牙部分结束

        ll_sign = (LinearLayout) findViewById(R.id.ll_sign);
        ll_sign.setOnClickListener(this);

        ll_unbind = (LinearLayout) findViewById(R.id.ll_unbind);
        ll_unbind.setOnClickListener(this);

        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_hand = (LinearLayout) findViewById(R.id.ll_hand);
        ll_hand.setOnClickListener(this);
        ll_eye = (LinearLayout) findViewById(R.id.ll_eye);
        ll_eye.setOnClickListener(this);
        ll_face = (LinearLayout) findViewById(R.id.ll_face);
        ll_face.setOnClickListener(this);
        head_imgview = (ImageView) findViewById(R.id.head_imgview);
        head_imgview.setOnClickListener(this);
        circleWaveProgress = (CircleWaveProgress) findViewById(R.id.circleWaveProgress);
        // Created before any measurement can start, because myThread posts to it without a null
        // check.
        mBitHandler = new BitHandler();
        //默认设置波浪动画开启
        circleWaveProgress.setWaveRun(true);
        // A maximum of 100 keeps the animation's 0 to 100 run and readings of 20.0 to 60.0 on one
        // scale; mProgress starts from whatever the gauge already shows.
        circleWaveProgress.setMax(100);
        mProgress = circleWaveProgress.getProgress();

        circleWaveProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        detectStatusTv = (TextView) findViewById(R.id.tv_bluetoothstate);

        img_record = (ImageView) findViewById(R.id.img_record);
        img_record.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);

        //折线图
        LineChart chart = (LineChart) findViewById(R.id.chart);
        // First profile load; the result fills the avatar, name and chart through initMp.
        GetSkinDetectorUserDetail();

        //点击状态文字重新扫描蓝牙
        connBluetooth();
        //延迟1秒后开始扫描蓝牙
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
     * Makes the status text a retry button by posting the same message as the startup delay, which
     * matters after the receiver shows the search-stopped text.
     */
    private void connBluetooth() {
        detectStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    //蓝牙部分

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//获取默认蓝牙
            blueToothState = bluetoothAdapter.isEnabled();//判断蓝牙是否开启
            if (!blueToothState) {//未开启则打开蓝牙
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                //跳转到手机应用中打开蓝牙功能的页面，提醒开启蓝牙,没有回到当前应用页面功能
                startActivity(intent);
            }//开始进行扫描
            if (bluetoothLeService != null) {
                bluetoothLeService.scanLeDevice(true);
            } else {
                showToastLong("null");//点击按钮时判断当前服务、设备状态并提示信息
            }
        }
    };

    /**
     * Last enabled state read by the scan handler; nothing else reads it.
     */
    boolean blueToothState = false;
    /**
     * On connect it takes the service from the LocalBinder, stores whether initialize succeeded in
     * supportable, and if the adapter is off it starts the enable prompt for a result so a refusal
     * can be reported in onActivityResult.
     */
    final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            bluetoothLeService = ((BluetoothService.LocalBinder) service).getService();
            supportable = bluetoothLeService.initialize();
            if (supportable) {
                mBluetoothAdapter = bluetoothLeService.getBluetoothAdapter();
                if (mBluetoothAdapter != null) {
                    //初始化蓝牙是否开启提示
                    enable = mBluetoothAdapter.isEnabled();
                    //若蓝牙没有开启，则会弹出提示框，提示用户开启蓝牙
                    if (!enable) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT_CLICK);
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference sends later scan requests to the toast branch instead of a
            // stale service.
            bluetoothLeService = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mGattUpdateReceiver);
        unbindService(mServiceConnection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //返回成功后重新获取数据
        if (resultCode == RESULT_OK) {
            GetSkinDetectorUserDetail();
        } else if (requestCode == REQUEST_ENABLE_BT_CLICK && resultCode == RESULT_CANCELED) {
            Toast.makeText(NewMyFaceHomeActivity.this, R.string.ble_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * BroadcastReceiver for receiving actions from service.
     * 接收服务中bluetoothLeService发来的广播，这些广播当前界面根据Action事件，然后根据需求进行相应的操作
     *
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {

        // Per-receiver state that is true between the start signal (2) and the end of that
        // measurement (3 or a value); data outside that window is ignored.
        boolean received = false;
        @Override
        public void onReceive(Context context, Intent intent) {
            // The service's six actions map to status texts; only the disconnect and
            // services-discovered branches also change whether the text can be tapped to rescan.
            final String action = intent.getAction();
            if ("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN".equals(action)) {
                //接收按钮禁用事件
                detectStatusTv.setText("搜索中...");
            } else if ("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN".equals(action)) {
                //接收按钮开启事件
                detectStatusTv.setText("搜索停止\n点击重搜");
            } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                //接收连接中断事件
                detectStatusTv.setText("断开连接");
                // Tapping is allowed again after a disconnect so the user can start a new scan.
                detectStatusTv.setEnabled(true);
            } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                //接收连接状态事件
                detectStatusTv.setText("连接中...");
            } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
                    .equals(action)) {
                //接收已连接事件
                detectStatusTv.setText("已经连接");
                // While connected the status text is disabled so a tap cannot start a rescan.
                detectStatusTv.setEnabled(false);
            } else if ("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                //接收可用数据事件
                int shou = intent.getIntExtra
                        ("com.mlzfg.bluetooth.le.EXTRA_DATA", 0);

                //尚未进入检测阶段，收到开始检测的信号
                if (!received && shou == 2) {
                    received = true;
                    detectStatusTv.setText("检测中...");
                    mProgress = 0;
                    flag = false;
                    //启动子线程，防止主线程堵塞过久
                    new myThread().start();
                } else if (received && shou == 3) {//检测时间过短
                    detectStatusTv.setText("检测时间过短");
                    flag = true;
                    received = false;
                } else if (received && shou != 0 && shou != 2 && shou != 3) {//收到检测结果值
                    received = false;
                    flag = true;
                    // Readings under 20000 are only labelled, and readings of 60000 or more leave
                    // the label unchanged; neither creates a record.
                    if (shou < 20000) {
                        detectStatusTv.setText("检测值过低");
                    } else if (shou >= 20000 && shou < 60000) {

                        // Status flag sent with the record, taken from toggle_state.
                        int shouU = 0;
                        if (!toggle_state)
                            shouU = 1;

                        // Example: a reading of 34567 times 0.001 gives 34.567, formatted as
                        // "34.6", so the gauge shows 34.6, the label reads normal because 30 <
                        // 34.6 <= 40, and "34.6" is saved as the moisture value; the accepted
                        // range maps to 20.0 through 60.0.
                        DecimalFormat format = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
                        String shou_avg = format.format(shou * 0.001f);
                        mProgress = Float.parseFloat(shou_avg);
                        circleWaveProgress.setProgress(Float.parseFloat(shou_avg));

                        //创建该次检测记录
                        CreateSkinDetectorRecord(shou_avg + "", selected_type + "", shouU + "");

                        // Thresholds are inclusive on top: 30.0 counts as dry and 40.0 as normal;
                        // every branch reloads the profile so the chart includes the new reading.
                        if (mProgress <= 30) {
                            detectStatusTv.setText("干燥");
                            GetSkinDetectorUserDetail();
                        } else if (mProgress <= 40) {
                            detectStatusTv.setText("正常");
                            GetSkinDetectorUserDetail();
                        } else {
                            detectStatusTv.setText("湿润");
                            GetSkinDetectorUserDetail();
                        }
                    }
                }
            }
        }
    };

    //============================================蓝牙部分====================================================//

    private class myThread extends Thread {
        /**
         * Adds 0.1 roughly every 12 ms until flag turns true and posts each step to mBitHandler,
         * since only the main thread may redraw the gauge.
         */
        @Override
        public void run() {
            super.run();
            //控制表面的进度条停止
            while (!flag) {
                mProgress += 0.1;
                //必须执行"handler"，否则屏幕不会更新
                mBitHandler.sendEmptyMessage(0);
                try {
                    synchronized (this) {
                        this.sleep(12);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //============================================蓝牙部分====================================================//

    //只接受这些特定的消息
    private static IntentFilter makeGattUpdateIntentFilter() {
        // The six actions here are exactly the ones mGattUpdateReceiver handles, so an action
        // added to one must be added to the other.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter
                .addAction("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN");
        intentFilter.addAction("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN");

        return intentFilter;
    }


    /**
     * Left empty; every setup step and the first data load happen in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * 创建测到一次皮肤检测记录
     **/
    private void CreateSkinDetectorRecord(String water, String type, String status) {
        // Sends the moisture text, area code and status to the CreateSkinDetectorRecord endpoint
        // on the host_url server unencrypted; a null result is treated as a network failure, and
        // errors while building the request are only logged.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("water", water);
            requestDataMap.put("type", type);
            requestDataMap.put("status", status);
            requestBean.setRequestDataMap(requestDataMap);

            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("CreateSkinDetectorRecord");
            requestBean.setParseClass(CreateSkinDetectorRecordBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServer(requestBean, new DataCallback<CreateSkinDetectorRecordBean>() {
                @Override
                public void processData(int paramInt, CreateSkinDetectorRecordBean result, String arg2) {
                    if (result != null) {
                        //弹框测量结果
                        createid = result.getId();
                        showPopFormBottom();
                        showToastLong(result.getMessage());
                    } else {
                        showToastLong(getResources().getString(R.string.net_not_connect));
                    }
                }

            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    //弹框
    public void showPopFormBottom() {
        // Anchors the result popup to the bottom of ll_content; dismissing it resets the window
        // alpha to fully opaque.
        TakeMorePopWin takePhotoPopWin = new TakeMorePopWin(this, createid);
        //显示窗口
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.ll_content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        //窗口消失时恢复透明度
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
    }

//    ==========================================================        签到判断         ==============================================================

    //    签到判断
    private void IsSign(String toSignType, String bt_loud_deviceid_1) {
        // Posts the type and device id to IsSign on the smart_url server; the label only changes
        // to signed when the code is "0" and the message is not the not-signed text, so any other
        // answer leaves the label as the layout set it.
        try {

            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("type", toSignType);
            requestDataMap.put("deviceid", bt_loud_deviceid_1);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("IsSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String response) {
                    Log.i("arg11", String.valueOf(result != null ? result.getMessage() : null));
                    Log.i("arg21", String.valueOf(response));
                    if (result != null) {
                        //已经签到
                        String getCode = result.getCode();
                        // Example: code "0" with message "未签到" fails the second test, and the
                        // label stays as it was.
                        if (getCode.equals("0") && !result.getMessage().equals("未签到")) {
                            Log.i("sign", "已签到");
                            tv_sign.setText("已签到");
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //    解除绑定
    private void unBind(String unBindType) {
        // Shows a blocking progress dialog before the request, and the callback hides it first on
        // every path, including a null result.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("type", unBindType);
            showProgressDialog();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UnbindBtDeviceid");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String response) {
                    hideProgressDialog();
                    if (result != null) {
                        String getCode = result.getCode();
                        if (getCode.equals("0")) {
                            showToastShort(result.getMessage());
                            // finish only schedules the close, so the home screen refresh below
                            // still runs in this callback and removes the unbound device from the
                            // list there.
                            finish();
                            //解除绑定成功后刷新IndexActivity界面
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }
                        } else {
                            showToastShort(result.getMessage());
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

    //签到
    private void toSign(String toSignType, String bt_loud_deviceid_1) {
        // Posts the type and device id to BtOrWifiSign on the smart_url server and always toasts
        // the server message first, so code "-1" is followed by a second toast saying there is no
        // moisture data today.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("type", toSignType);
            requestDataMap.put("deviceid", bt_loud_deviceid_1);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtOrWifiSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String response) {
                    Log.i("arg1", String.valueOf(result != null ? result.getMessage() : null));
                    Log.i("arg2", String.valueOf(response));
                    if (result != null) {
                        showToastShort(result.getMessage());
                        String getCode = result.getCode();
                        if (getCode.equals("-1")) {
                            result.getMessage();
                            showCustomToastShort("今天还没有水分数据\n请测量后再签到", 142);
                        } else if (getCode.equals("0")){
                            //签到后刷新数据
                            tv_sign.setText("已签到");
                            // Marks the label and reloads the profile so points or records changed
                            // by signing in appear.
                            GetSkinDetectorUserDetail();
                        } else {
                            showToastShort(getResources().getString(R.string.net_not_connect));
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
//    ==========================================================        个人信息         ==============================================================

    /**
     * 获取皮肤检测仪用户详细信息
     **/
    private void GetSkinDetectorUserDetail() {
        // Sends an empty request to GetSkinDetectorUserDetail on host_url; only code "0" updates
        // myitem and the record list and redraws, so a failed reload leaves the previous screen as
        // it was; it runs at startup, after a returned result, after each saved reading and after
        // signing in.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSkinDetectorUserDetail");
            requestBean.setParseClass(GetSkinDetectorUserDetailBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServer(requestBean, new DataCallback<GetSkinDetectorUserDetailBean>() {


                @Override
                public void processData(int paramInt, GetSkinDetectorUserDetailBean result, String arg2) {
                    if (result != null) {
                        String getCode = null;

                        if (result.getCode() != null) {
                            getCode = result.getCode();
                            if (getCode.equals("0")) {
                                myitem = result.getDetail();
                                // Replaced by each successful fetch, and initMp reverses it in
                                // place, so one reversal happens per fetch.
                                lastRecordBeen = result.getDetail().getLast_record();
                                initMp();
                            }
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Server record list fed to the trend chart after initMp reverses it.
     */
    private List<GetSkinDetectorUserDetailBean.DetailBean.LastRecordBean>  lastRecordBeen;
    /**
     * Expects myitem and lastRecordBeen from a successful fetch; gender "0" shows the female icon,
     * while any other value or an empty one shows the male icon.
     */
    private void initMp() {
        ImageView head_img = (ImageView) findViewById(R.id.head_imgview);

        if (!TextUtils.isEmpty(myitem.getGender())) {
            if (myitem.getGender().equals("0")) {
                head_img.setImageResource(R.drawable.icon_woman2x);
            } else {
                head_img.setImageResource(R.drawable.icon_man2x);
            }
        } else {
            head_img.setImageResource(R.drawable.icon_man2x);
        }

        if (!TextUtils.isEmpty(myitem.getName())) {
            tv_name.setText(myitem.getName());
        } else {
            tv_name.setText("");
        }

        // The chart receives the records in the opposite order to the server's list; 140 and the
        // title are passed on to Chart unchanged.
        Collections.reverse(lastRecordBeen);
        Chart.SkinDetector_chart(this,lastRecordBeen,140,"水分趋势图");
    }

    /**
     * Posts to SkinDetectorSign on host_url; code "-1" prompts for a reading first, code "0"
     * reloads the profile and opens a dialog whose second button opens the points screen, and any
     * other code returns after a toast so no dialog appears.
     */
    private void FatScaleSign() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("SkinDetectorSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int resultCode, BaseParserBean result, String response) {
                    if (result != null) {
                        String getCode = result.getCode();
                        String iGoldMsg = null;
                        if (getCode.equals("-1")) {
                            result.getMessage();
                            showCustomToastShort("今天还没有水分数据\n请测量后再签到", 142);
                        } else {
                            if (getCode.equals("0")) {
                                // Reads the reward from myitem, so it needs a profile already
                                // loaded by GetSkinDetectorUserDetail.
                                iGoldMsg = "签到获得" + myitem.getSkin_detector_sign_vcurrency() + "积分!\n明天再来哦";
                                //签到后刷新数据
                                GetSkinDetectorUserDetail();
                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                                return;
                            }

                            final CustomDialog customDialog = new CustomDialog(NewMyFaceHomeActivity.this);
                            customDialog.showNormalDialog(iGoldMsg, "确认", "查看积分", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                            startActivity(new Intent(NewMyFaceHomeActivity.this, IGoldActivity.class));

                                        }
                                    }
                            );
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_record:
                startActivity(new Intent(this, MySkinReportActivity.class));
                break;
            case R.id.ll_sign:
                toSign(type, deviceid);
                break;
            case R.id.ll_unbind:
                unBind(type);
                break;
            case R.id.head_imgview:
                if (myitem == null) break;
                startActivityForResult(
                        new Intent(NewMyFaceHomeActivity.this, MySkinHomeInfoActivity.class)
                                .putExtra("id", myitem.getId()).putExtra("item",1)
                        , 125);
                break;
            case R.id.ll_history:
            case R.id.tv_history_detail:
                startActivity(new Intent(NewMyFaceHomeActivity.this, MyFaceHistoryActivity.class)
                        .putExtra("type", 0));

                break;
            case R.id.tv_measure_info:
                startActivity(new Intent(NewMyFaceHomeActivity.this, MyFaceRecordActivity.class));

                break;
            // Each area button stores its code for the next saved reading, highlights itself and
            // clears the other two so only one area appears selected.
            case R.id.ll_hand:
                selected_type = 1;
                ll_hand.setBackgroundColor(Color.parseColor("#c5efef"));
                ll_eye.setBackgroundColor(Color.TRANSPARENT);
                ll_face.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.ll_face:
                selected_type = 0;
                ll_face.setBackgroundColor(Color.parseColor("#c5efef"));
                ll_hand.setBackgroundColor(Color.TRANSPARENT);
                ll_eye.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.ll_eye:
                selected_type = 2;
                ll_eye.setBackgroundColor(Color.parseColor("#c5efef"));
                ll_face.setBackgroundColor(Color.TRANSPARENT);
                ll_hand.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

//    ==========================================================        个人信息         ==============================================================

    @Override
    public void onToolbarRightClick(View v) {
        // Opens the product detail screen behind the right toolbar text set in initView, passing
        // fixed intentFlag and id extras.
        super.onToolbarRightClick(v);
        startActivity(new Intent(NewMyFaceHomeActivity.this, MyIntegralProductDetailActivity.class)
                .putExtra("intentFlag", "1").putExtra("id", "37"));
    }

}
