/*
 * Drives a screen for a Bluetooth forehead or ear thermometer: it binds a BLE service, turns the
 * service's broadcasts into handler messages, decodes temperature frames, and syncs readings with
 * a server. The intent extra "type" picks the device name and is sent with every request. The
 * receiver is registered in onResume and unregistered in onPause, and the service is bound in
 * initView and unbound in onDestroy. Each decoded reading is posted through upData. When that post
 * succeeds, getUserData reloads the latest record and the seven-record chart.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiService;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.MyPara;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.domain.GetThermometerUserDetailBean;
import com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.view.SkinSmoothLineChartView;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Logutil;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The activity keeps one instance's state in its fields. The receiver, the handler and the server
 * callbacks all read and write the same byteData, receive_count, type and deviceName.
 */
public class ThermometerAc extends BaseTwoActivity {

    /**
     * Request code passed to requestPermissions for the coarse-location permission.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    private LinearLayout ll_content;
    private LinearLayout ll_nodata;
    private LinearLayout ll_tiwen_explain;
    private RelativeLayout rlOne;
    private TextView tvWendu;
    private TextView tvWenduWhere;
    private TextView tvWenduHow;
    private ImageView tvUpordown;
    private TextView tvUpordownHow;
    private TextView tvWenduStatue;
    private Button btnSign;
    private Button btn_unbind;

    /**
     * Chart of the last seven readings, configured in findViews and filled in getUserData.
     */
    private SkinSmoothLineChartView chartView;


    private Fragment headTempFrag;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Holds the server's last-seven-records list. It is replaced on each successful getUserData,
     * and its size decides whether the content layout or the no-data layout is shown.
     */
    private List<GetThermometerUserDetailBean.LastsevenrecordBean> mSevenList = new ArrayList<>();

    /**
     * Binds every view, sets the chart's look and its initial Y range, and routes the sign button,
     * unbind button and explanation row to onClick. It must run after setContentView, which
     * initView ensures.
     */
    private void findViews() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_tiwen_explain = (LinearLayout) findViewById(R.id.ll_tiwen_explain);
        rlOne = (RelativeLayout) findViewById(R.id.rl_one);
        tvWendu = (TextView) findViewById(R.id.tv_wendu);
        tvWenduWhere = (TextView) findViewById(R.id.tv_wendu_where);
        tvWenduHow = (TextView) findViewById(R.id.tv_wendu_how);
        tvUpordown = (ImageView) findViewById(R.id.tv_upordown);
        tvUpordownHow = (TextView) findViewById(R.id.tv_upordown_how);
        tvWenduStatue = (TextView) findViewById(R.id.tv_wendu_statue);
        btnSign = (Button) findViewById(R.id.btn_sign);
        btn_unbind = (Button) findViewById(R.id.btn_unbind);
        chartView = (SkinSmoothLineChartView) findViewById(R.id.smoothChartView);

        //绘图
        chartView.setCustomBorder(true);
        chartView.setTagDrawable(R.drawable.tag);
        chartView.setTextColor(Color.WHITE);
        chartView.setTextSize(10);
        chartView.setTextOffset(4);
        // The initial Y range of 5 to 150 is only a starting value; getUserData later sets the
        // maximum to 75.
        chartView.setMinY(5);
        chartView.setMaxY(150);
        chartView.enableShowTag(true);
        chartView.enableDrawArea(true);
        chartView.setLineColor(Color.parseColor("#ffffff"));
        chartView.setCircleColor(Color.parseColor("#ffffff"));
        chartView.setInnerCircleColor(Color.parseColor("#ffffff"));

        // Node style 1 is passed as is to the chart view, which interprets it.
        chartView.setNodeStyle(1);

        btnSign.setOnClickListener(this);
        btn_unbind.setOnClickListener(this);
        ll_tiwen_explain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in findViews. Each action uses the
        // current type, so the server knows which device kind is meant.
        if (v == btnSign) {
            toSign(type);
        } else if (v == ll_tiwen_explain) {
            Intent intent = new Intent(this, TempertureExplainAc.class);
            startActivity(intent);
        } else if (v == btn_unbind) {
            unBind(type);
        }
    }

    /**
     * Posts the device type to the unbind endpoint. Code "0" means success: the screen then closes
     * and, if the index screen instance exists, it is told to refresh. Any other code shows the
     * server message, and a null result shows the no-connection text. Exceptions thrown while
     * building the request are only printed.
     */
    private void unBind(String unBindType) {
        try {
            RequestBean bean = new RequestBean();

            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", unBindType);
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            // HTTP type 4 with encryption off is the same setting used by every request in this
            // class.
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");

            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(
                    this,
                    this.getResources().getString(R.string.smart_url),
                    null,
                    null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, BaseParserBean result, String arg2) {
                    hideProgressDialog();
                    if (result != null) {
                        // Success is detected only by the string "0"; every other code counts as a
                        // failure.
                        if (result.getCode().equals("0")) {
                            showToastShort(result.getMessage());
                            finish();
                            // The null check is needed because the index screen may not exist when
                            // this callback runs.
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


    /**
     * Posts the device type to the sign endpoint and shows the server's message whatever the
     * result code is. Unlike the other requests, it opens no progress dialog of its own.
     */
    private void toSign(String BindType) {
        try {
            RequestBean bean = new RequestBean();

            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", BindType);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtThermometerSign");

            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(
                    this,
                    this.getResources().getString(R.string.smart_url),
                    null,
                    null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, BaseParserBean result, String arg2) {
                    // A null result stands for a failed call, so the generic no-connection text is
                    // shown.
                    if (result != null) {
                        showToastShort(result.getMessage());
                        if (result.getCode().equals("0")) {

                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // The layout must be set before findViews looks up views. The toolbar right text starts as
        // the not-connected label until broadcasts replace it.
        setContentView(R.layout.ac_thermometer);
        mToolbarLayout.setTitle("智能额温计");
        mToolbarLayout.setRightTxt("蓝牙未连接");
        findViews();

        // Type "11" selects the forehead device name "JKFR" and type "20" selects the ear device
        // name "FSRKB-EWQ01". Any other value leaves deviceName empty, so neither decoder runs in
        // the handler.
        type = getIntent().getStringExtra("type");
        if (type.equals("11")) {
            deviceName = "JKFR";
            mToolbarLayout.setTitle("智能额温计");
        } else if (type.equals("20")) {
            deviceName = "FSRKB-EWQ01";
            mToolbarLayout.setTitle("智能耳温计");
        }
        // deviceName is stored in the shared static field and then, once the service connects,
        // passed to it through setName. It must be set before bindService.
        MyPara.deviceName = deviceName;

        // From Android 6 on, BLE scanning needs location permission, so it is requested at runtime
        // when it has not been granted. The request does not block; binding goes on either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_ACCESS_COARSE_LOCATION);
            }
        }

        // BIND_AUTO_CREATE starts the service if needed. The returned flag is kept in isBound.
        Intent gattServiceIntent = new Intent(this, BluetoothLeEwenJiService.class);
        isBound = bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);

        // A new screen starts with no counted valid frames toward the 10-frame threshold in
        // setResult2.
        receive_count = 0;
    }

    @Override
    protected void initData() {

    }


    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so it is null before the
     * bind completes and after the service is lost.
     */
    private BluetoothLeEwenJiService mBluetoothLeService;
    private boolean isBound;
    /**
     * The latest raw frame from the service. The receiver replaces this array on each data
     * broadcast, so its length follows the device frame rather than the initial 14.
     */
    byte[] byteData = new byte[14];
    String deviceName = "";
    String type;
    /**
     * Counts checksum-valid ear-thermometer frames. It is reset in initView, in onResume and each
     * time it passes 9.
     */
    int receive_count = 0;

    /**
     * Lists every action the receiver handles. An action left out here would never reach
     * onReceive.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.EXTRA_DATA");
        intentFilter.addAction("search_device");
        intentFilter.addAction("write_succeed");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_NOTIFY");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHFAIL");

        return intentFilter;
    }

    /**
     * Runs on the main thread and updates views from the codes the receiver sends. Every code
     * except 119 writes its string into the toolbar's right text. Code 119 decodes byteData
     * according to deviceName.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String status_dis = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_dis);
                    break;
                case 17:
                    String status_con = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_con);
                    break;
                case 34:
                    String status_connected = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_connected);
                    break;
                case 51:
                    String status_discon = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_discon);
                    break;
                case 68:
                    String logs = (String) msg.obj;
                    // The search-device payload may hold several comma-separated fields, and only
                    // the text before the first comma is shown. For example, "name,addr" shows
                    // "name".
                    String[] parts = logs.split(",");
                    mToolbarLayout.setRightTxt(parts[0]);
                    break;
                case 85:
                    String write_success = (String) msg.obj;
                    mToolbarLayout.setRightTxt(write_success);
                    break;
                case 102:
                    String status_notify = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_notify);
                    break;
                case 119:
                    String log = (String) msg.obj;
                    // Only data messages whose text starts with this prefix are decoded. Others
                    // are ignored, which leaves the display unchanged.
                    if (log.startsWith("嘿嘿")) {
                        switch (deviceName) {
                            case "JKFR":
                                setResult();
                                break;
                            case "FSRKB-EWQ01":
                                setResult2();
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                case 136:
                    String status_searching = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_searching);
                    break;
                case 153:
                    String status_searchFail = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_searchFail);
                    break;
            }
        }
    };
    /**
     * 接受Service传递过来的广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Maps each broadcast action to a handler code and passes along its string extra. An
            // action not matched by any branch gets a Message that is obtained but never sent.
            Message message = handler.obtainMessage();
            String status;
            if ("search_device".equals(action)) {
                String devices = intent.getStringExtra("search_device");
                message.what = 68;
                message.obj = devices;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                status = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");

                message.what = 0;
                message.obj = status;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTING".equals(action)) {
                status = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
                message.what = 17;
                message.obj = status;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                status = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                message.what = 34;
                message.obj = status;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                status = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");

                message.what = 0;
                message.obj = status;
                handler.sendMessage(message);
            }

            //当有数据时
            else if ("com.example.bluetooth.le.EXTRA_DATA".equals(action)) {
                String write_success = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                // The raw bytes are copied into the shared field before the message is sent, so
                // the decoders read them from byteData rather than from the message.
                byteData = intent.getByteArrayExtra("byte");

                message.what = 119;
                message.obj = write_success;
                handler.sendMessage(message);
            }
            //当写成功时
            else if ("write_succeed".equals(action)) {
                String write_success = intent.getStringExtra("write_succeed");
                message.what = 85;
                message.obj = write_success;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_NOTIFY".equals(action)) {
                String write_success = intent.getStringExtra("com.example.bluetooth.le.ACTION_NOTIFY");
                message.what = 102;
                message.obj = write_success;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_SEARCHING".equals(action)) {
                String status_searching = intent.getStringExtra("com.example.bluetooth.le.ACTION_SEARCHING");
                message.what = 136;
                message.obj = status_searching;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_SEARCHFAIL".equals(action)) {
                String status_searchFail = intent.getStringExtra("com.example.bluetooth.le.ACTION_SEARCHFAIL");

                message.what = 153;
                message.obj = status_searchFail;
                handler.sendMessage(message);
                // The toolbar is set right away here, and the handler then overwrites it with the
                // broadcast's own search-fail text.
                mToolbarLayout.setRightTxt("搜索失败");
            }
        }
    };

    // Code to manager Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to the service's local binder, which works only because the
            // service runs in the same process.
            mBluetoothLeService = ((BluetoothLeEwenJiService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                finish();
            } else {
                // If initialize fails, the screen closes. Otherwise the service gets the device
                // name to look for, and the toolbar shows that a search is running.
                mBluetoothLeService.setName(deviceName);
                mToolbarLayout.setRightTxt("搜索中..");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so broadcasts are handled
        // only while the screen is in the foreground.
        registerReceiver(receiver, makeGattUpdateIntentFilter());
        // The server data is reloaded each time the screen resumes. The frame counter is also
        // cleared so that a partial count from before the pause is not carried over.
        getUserData(type);
        receive_count = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume. Unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with bindService in initView.
        unbindService(mServiceConnection);
    }

    private void setResult() {
        Log.i("aaaaa", "cn：" + Utils.byteToHexString(byteData[1]) + "---- di:" + Utils.byteToHexString(byteData[2]));
        Log.i("aaaaa", "cmd:" + Utils.byteToHexString(byteData[3]));
        // Decodes a forehead-thermometer frame. Bytes 4 and 5 go into the low two slots of a
        // 4-byte array with the high slots left zero, and Utils turns that array into an int.
        byte[] tempArr = new byte[4];
        tempArr[2] = byteData[4];
        tempArr[3] = byteData[5];
        int t = Utils.byteArrayToInt(tempArr);
        Log.i("aaaaaa", "温度数据：" + t);
        // The raw value is in hundredths of a degree, so for example 3650 becomes 36.5.
        double tempT = (double) t / (double) 100;
        Log.i("aaaaaa", "计算温度值：" + tempT);
        tvWenduHow.setText("度");

        String dataStr = Utils.byte2bits(byteData[6]);
        // The first character of byte 6's bit string picks the unit. With '0' the value is shown
        // as Celsius. With '1' it is converted from Fahrenheit; any other character leaves it as
        // decoded.
        switch (dataStr.charAt(0)) {
            case '0':
                Log.i("aaaaaa", "单位值=0，单位为摄氏度");
                tvWendu.setText(tempT + "℃");
                break;
            case '1':
                Log.i("aaaaaa", "单位值=1，单位为华氏度");
                // Fahrenheit is converted to Celsius and rounded to two decimals. For example,
                // 98.6 gives (98.6-32)*5/9 = 37.0, times 100 is 3700, rounded and divided by 100
                // gives 37.0.
                tempT = Math.round((tempT - 32) * 5 / 9 * 100) / 100.0;
                tvWendu.setText(tempT + "℃");
                break;
            default:
                break;
        }
        upData(type, tempT);
        // Characters 1 and 2 of the bit string give the reading type. "00" means body, "01" means
        // object and "10" means ambient, and any other pair leaves the label unchanged. The
        // reading has already been uploaded before this label is set.
        String tempType = dataStr.substring(1, 3);
        Log.i("aaaaaa", "温度类型值=" + tempType);
        switch (tempType) {
            case "00":
                Log.i("aaaaaa", "温度类型值=00，人体温度");
                tvWenduWhere.setText("人体温度    ");
                break;
            case "01":
                Log.i("aaaaaa", "温度类型值=01，物体温度");
                tvWenduWhere.setText("物体温度    ");
                break;
            case "10":
                Log.i("aaaaaa", "温度类型值=10，环境温度");
                tvWenduWhere.setText("环境温度    ");
                break;
            default:
                break;
        }
        // Characters 3 to 5 hold the measurement result field, which is only logged.
        String tempResult = dataStr.substring(3, 6);
        Log.i("aaaaaa", "测量结果=" + tempResult);

    }

    private void setResult2() {
        // Decodes ear-thermometer frames. A frame is counted only when it is 13 bytes long and its
        // checksum matches, and a reading is taken only after more than nine such frames.
        if (byteData.length == 13) {
            // XOR checksum over bytes 1..11, compared with byte 12
            int jy = 0x00;
            // Bytes are sign-extended when XORed into the int, so the sum is cast back to byte
            // before it is compared with byte 12.
            for (int i = 1; i < 12; i++) {
                jy ^= byteData[i];
            }
            if ((byte) jy == byteData[12]) {
                String codeString = Utils.bytesToHexString(byteData);
                if (codeString != null && !codeString.equals("null")) {
                    Logutil.e("codeString===" + codeString);
                    // Only frames that pass the checksum and give a hex string raise the count.
                    // Frames that fail are logged and skipped.
                    receive_count++;
                }
            } else {
                Log.i("afafaf", "校验失败");
            }
        }
        // On the tenth counted frame the counter resets, and the current byteData is decoded if
        // byte 5 is not 0xEE. Each run of ten valid frames therefore yields at most one upload.
        if (receive_count > 9) {
            receive_count = 0;
            int jg = 0xee;
            if ((byte) jg != byteData[5]) {

                byte[] tempArr = new byte[4];
                tempArr[2] = byteData[5];
                tempArr[3] = byteData[6];
                int t = Utils.byteArrayToInt(tempArr);
                Log.i("aaaaaa", "温度数据：" + t);
                // The raw value from bytes 5 and 6 is in tenths of a degree, so for example 365
                // becomes 36.5. It is always labeled as body temperature.
                double tempT = (double) t / (double) 10;
                Log.i("aaaaaa", "计算温度值：" + tempT);
                tvWenduHow.setText("度");
                upData(type, tempT);
                tvWendu.setText(tempT + "℃");
                Log.i("aaaaaa", "温度类型值=00，人体温度");
                tvWenduWhere.setText("人体温度    ");
            }
        }


    }


    /**
     * Fetches the user's latest record and the last seven records for the given type. The latest
     * record fills the temperature, status and change views, and the seven records fill the chart.
     * An empty list shows the no-data layout instead.
     */
    private void getUserData(String BindType) {
        try {
            RequestBean bean = new RequestBean();

            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", BindType);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetThermometerUserDetail");

            bean.setParseClass(GetThermometerUserDetailBean.class);
            showProgressDialog();
            ServerDataManager manager = new ServerDataManager(
                    this,
                    this.getResources().getString(R.string.smart_url),
                    null,
                    null);
            manager.getDataFromServer(bean, new DataCallback<GetThermometerUserDetailBean>() {
                @Override
                public void processData(int arg0, GetThermometerUserDetailBean result, String arg2) {
                    hideProgressDialog();
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            // The server's list replaces the field. Its size then chooses between
                            // the content layout and the no-data layout.
                            mSevenList = result.getLastsevenrecord();
                            if (mSevenList.size() != 0) {
                                ll_content.setVisibility(View.VISIBLE);
                                ll_nodata.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(result.getLastRecord().getTemperature())) {
                                    tvWenduHow.setText(result.getLastRecord().getTemperature() + "度");
                                    tvWenduWhere.setText("身体温度    ");
                                    tvWendu.setText(result.getLastRecord().getTemperature() + "℃");
                                }
                                if (!TextUtils.isEmpty(result.getLastRecord().getTemperatureMemo())) {
                                    tvWenduStatue.setText(result.getLastRecord().getTemperatureMemo());
                                }


                                // The sign of the difference picks the rise, fall or unchanged
                                // icon, and its absolute value is shown. For example, "-0.3" shows
                                // the fall icon and "0.3℃".
                                if (!TextUtils.isEmpty(result.getLastRecord().getDiffer())) {
                                    if (Double.parseDouble(result.getLastRecord().getDiffer()) > 0) {
                                        tvUpordown.setImageResource(R.drawable.shangsheng_da);
                                    } else if (Double.parseDouble(result.getLastRecord().getDiffer()) < 0) {
                                        tvUpordown.setImageResource(R.drawable.xiajiang_da);
                                    } else {
                                        tvUpordown.setImageResource(R.drawable.bubian_da);
                                    }
                                    tvUpordownHow.setText(Math.abs(Double.parseDouble(result.getLastRecord().getDiffer())) + "℃");
                                }

                                List<Float> data = new ArrayList<>();
                                List<String> x = new ArrayList<>();
                                for (int i = 0; i < mSevenList.size(); i++) {
                                    // Each temperature string is parsed as a float point. The x
                                    // label uses characters 5 to 9 of the creation time, so a
                                    // "yyyy-MM-dd..." time gives "MM-dd".
                                    data.add(Float.parseFloat(mSevenList.get(i).getTemperature()));
                                    x.add(mSevenList.get(i).getCreatetime().substring(5, 10));
                                }
                                chartView.setData(data, x);
                                // The maximum Y is reset to 75 after the data is set. The first
                                // node is selected and a redraw is forced so the new data appears.
                                chartView.setMaxY(75);
                                chartView.mSelectedNode = 0;
                                chartView.invalidate();

                            } else {
                                ll_content.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToastShort(result.getMessage());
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
     * Posts one decoded temperature with the device type. On success it calls getUserData so that
     * the screen and chart show the new record; on failure it shows the server message or the
     * no-connection text.
     */
    private void upData(String BindType, double temperature) {
        try {
            RequestBean bean = new RequestBean();

            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", BindType);
            map.put("temperature", temperature);
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("CreateBtThermometer");

            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(
                    this,
                    this.getResources().getString(R.string.smart_url),
                    null,
                    null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, BaseParserBean result, String arg2) {
                    hideProgressDialog();
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            // BindType is the parameter captured from the call, not the current
                            // field, so the reload uses the type the reading was posted with.
                            getUserData(BindType);
                        } else {
                            showToastShort(result.getMessage());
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
