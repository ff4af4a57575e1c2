/*
 * Drives the smart body-scale screen: it fetches the user's latest record and the last seven
 * weights from the server, and it reads live weight frames from a bound Bluetooth LE service. The
 * service reports its progress as broadcasts; the receiver turns each one into a Handler message,
 * and the Handler updates the status text or decodes a data frame. The isFirstProgress flag lets
 * only the first data frame after each reset be decoded, animated, turned into body-fat figures
 * and uploaded. A successful upload calls getUserData again, so the header, ring and chart show
 * the new record.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BtFatRecordIndexBean;
import com.privilio.loveingrechingdoor.domain.GetBtFatScaleInfoBean;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.Service.BluetoothLeService;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Logutil;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Utils;
import com.privilio.loveingrechingdoor.view.RingProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ToothWeightAc extends BaseTwoActivity {
    public static ToothWeightAc mInstance;
    private TextView tv_no_record;
    private LinearLayout ll_content,ll_nodata;
    private TextView tv_statue;
    private LinearLayout llName, llFatProgress, llBodysize, llBmi;
    private ImageView imgHeadIcon, imaSign, imgBmi, imgBodysize, imgRecord;
    private TextView tvName, tvBmi, tvBodysize, tvShowMemo;
    private RingProgressBar ringProbar;
    private LineChart chart;
    Intent serviceIntent;
    private Context context;
    /**
     * Gate for frame handling: byteArrToString processes a frame only while this is true and
     * clears it on the first one. onResume, a disconnect, a failed search or a tap on the status
     * text sets it back to true, so each measurement session uploads one record.
     */
    private boolean isFirstProgress = true;
    private String high;
    private int age;
    private int sex = 1;// 性别(0为女，1为男)
    private BtFatRecordIndexBean.NotesBean noteBean;
    /**
     * Latest records from BtFatRecordIndex. It is replaced on every successful refresh, and the
     * detail screens open the id of element 0.
     */
    private List<BtFatRecordIndexBean.NotesBean.LastlistBean> sevenList = new ArrayList<>();
    /**
     * Replaced by the "byte" extra of each data broadcast, so it can become null; byteArrToString
     * checks for null and for a length of at least 12.
     */
    byte[] byteData = new byte[14];
    private BluetoothLeService mBluetoothLeService;
    /**
     * Never written in this class; calResult and byteArrToString use local variables for the
     * decoded weight, so the Handler's log line prints this initial value.
     */
    private Double weight=0.0;
    /**
     * Sets the layout before findViews, because every findViewById depends on it. It also binds
     * the BLE service early, so mBluetoothLeService is often ready by the time getUserData's
     * response asks it to scan.
     */
    @Override
    protected void initView() {
        mInstance = this;
        context=this;
        setContentView(R.layout.ac_tooth_weight);
        mToolbarLayout.setTitle("智能体重秤");
        findViews();
        serviceIntent = new Intent(context, BluetoothLeService.class);
        bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    private void findViews() {
        tv_no_record= (TextView) findViewById(R.id.tv_no_record);
        ll_content= (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata= (LinearLayout) findViewById(R.id.ll_nodata);
        // The screen starts in the no-data state; only a successful BtFatRecordIndex response with
        // a non-empty report name switches to the content layout.
        isHaveData(false,ll_content,ll_nodata);

        tv_statue = (TextView) findViewById(R.id.tv_statue); tv_statue.setOnClickListener(this);
        llName = (LinearLayout) findViewById(R.id.ll_name); llName.setOnClickListener(this);
        imgHeadIcon = (ImageView) findViewById(R.id.img_head_icon);
        tvName = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
        imaSign = (ImageView) findViewById(R.id.ima_sign); imaSign.setOnClickListener(this);

        llFatProgress = (LinearLayout) findViewById(R.id.ll_fat_progress);
        ringProbar = (RingProgressBar) findViewById(R.id.ring_probar);
        // The ring is scaled to 0–150, and both animation threads feed it weights in kg. A weight
        // of 66.6 fills about 44% of the ring.
        ringProbar.setRingProgressColor(Color.BLACK);
        ringProbar.setMax(150);
        ringProbar.setTextSize(80);
        tvShowMemo = (TextView) findViewById(R.id.tv_show_memo);

        llBodysize = (LinearLayout) findViewById(R.id.ll_bodysize); imgBodysize = (ImageView) findViewById(R.id.img_bodysize);
        tvBodysize = (TextView) findViewById(R.id.tv_bodysize);
        llBmi = (LinearLayout) findViewById(R.id.ll_bmi); imgBmi = (ImageView) findViewById(R.id.img_bmi);
        tvBmi = (TextView) findViewById(R.id.tv_bmi);
        imgRecord = (ImageView) findViewById(R.id.img_record);
        chart = (LineChart) findViewById(R.id.chart);

        imgRecord.setOnClickListener(this);
        llBodysize.setOnClickListener(this);
        llBmi.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts BtFatRecordIndex with an empty body and fills the header, ring, memo and chart from
     * the result. A code other than "0" shows the server message, and a null result shows a
     * network error. An empty report name means no profile exists yet, so the profile screen opens
     * with flag "no" and request code 140, which onActivityResult handles.
     */
    private void getUserData() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtFatRecordIndex");
            requestBean.setParseClass(BtFatRecordIndexBean.class);
            ServerDataManager dataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            dataManager.getDataFromServer(requestBean, new DataCallback<BtFatRecordIndexBean>() {
                @Override
                public void processData(int paramInt, BtFatRecordIndexBean result, String paramString) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            if(!TextUtils.isEmpty(result.getReport().getName())){
                                isHaveData(true,ll_content,ll_nodata);
                                tvName.setText(result.getReport().getName());
                                // Binds again with the same connection object each time a record
                                // loads. The boolean result is only logged.
                                boolean bind = bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
                                Logutil.e("--------bindService----" + bind);

                                // age and high feed calResult later, so a frame handled before the
                                // first successful response would parse a null height.
                                noteBean = result.getNotes();
                                age = result.getAge();
                                high = result.getReport().getHeight();
                                if (noteBean != null) {
                                    initMp(noteBean);

                                    // 初始化最近七次信息
                                    sevenList = noteBean.getLastlist();
                                    // Empty list: the chart is hidden and the "no record" text is
                                    // shown instead.
                                    if (sevenList.size() > 0) {
                                        fat_chart(chart, sevenList);
                                        tv_no_record.setVisibility(View.GONE);
                                        chart.setVisibility(View.VISIBLE);
                                    }else{
                                        tv_no_record.setVisibility(View.VISIBLE);
                                        chart.setVisibility(View.GONE);
                                    }

                                    // The condition holds only when the list has fewer than two
                                    // entries. In that case there is no earlier weight to compare,
                                    // so a fixed zero difference is shown.
                                    if (sevenList.size() <= 2 && sevenList.size() !=2) {
                                        tvShowMemo.setText("比上次轻了0kg");
                                    } else {
                                        // The server supplies the difference. For example, 1.2
                                        // gives "heavier by 1.2kg", and -0.5 goes to the else
                                        // branch and shows "lighter by 0.5kg". Zero also takes the
                                        // else branch.
                                        double cha = noteBean.getDiff_weight();
                                        if (cha > 0) {
                                            tvShowMemo.setText("比上次重了" + cha + "kg");
                                        } else {
                                            tvShowMemo.setText("比上次轻了了" + Math.abs(cha) + "kg");
                                        }
                                    }
                                }
                                // Starts a scan for the named scale only while no frame has been
                                // handled since the last reset. After an upload the flag is false,
                                // so the refresh that follows does not restart scanning.
                                if (isFirstProgress) {
                                    if (mBluetoothLeService != null) {
                                        mBluetoothLeService.setName("000FatScale01");
                                    }
                                    tv_statue.setText("扫描中...");
                                }
                            }else{
                                // Request code 140 is paired with result code 2 in
                                // onActivityResult.
                                startActivityForResult(new Intent(context,ToothWeightPersonInfoAc.class)
                                        .putExtra("flag","no"),140);
                            }
                        } else {
                            showToastShort(result.getMessage());
                        }
                    } else {
                        showToastShort("网络连接失败");
                    }
                }
            }, true);
        } catch (Exception localException) {
            LogTool.e(TAG, localException);
        }
    }

    /**
     * Shows the last body-size memo and BMI as text, then animates the ring from 0 up to the last
     * recorded weight on a worker thread.
     */
    private void initMp(BtFatRecordIndexBean.NotesBean noteBean) {

        tvBodysize.setText(noteBean.getLast_binMemo());
        tvBmi.setText(noteBean.getLast_bmi());

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        double progress = 0.0;
                        try {
                            // last_weight is parsed again on every step. The loop adds 0.1 every 3
                            // ms, so 66.6 kg takes about 666 steps, roughly two seconds plus
                            // scheduling, and may finish up to 0.1 past the target.
                            while (progress < Double.parseDouble(noteBean.getLast_weight())) {
                                progress += 0.1;
                                ringProbar.setProgress(progress);
                                Thread.sleep(3);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    /**
     * Runs on every return to the screen. It reopens the session for a new frame, listens for
     * service broadcasts until onPause, and reloads both the record and the gender.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFirstProgress = true;
        // From API 33 (TIRAMISU) a runtime-registered receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps it closed to other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, makeGattUpdateIntentFilter());
        }
        // getUserData and getSex run in parallel. Until getSex answers, sex keeps its default of
        // 1, which is the value calResult uses.
        getUserData();
        getSex();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume. Without it, the next onResume would register
        // the same receiver a second time.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made through mServiceConnection. The same connection object is used
        // for every bindService call in this class.
        unbindService(mServiceConnection);
    }

    /**
     * Stores the service from its LocalBinder and closes the screen if initialize() fails. A
     * disconnect clears the reference, and every caller checks it for null before use.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service)
                    .getService();
            if (!mBluetoothLeService.initialize()) {
                Logutil.e("------------init fail---------");
                finish();
            } else {
                Logutil.e("---------init success------------");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * Created on the activity's main thread, so each case updates the views on the thread that
     * owns them. Each message code is matched to the code set in the receiver below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the disconnect text, then at once reopens the session and restarts the
                // scan, so the status ends up reading "scanning".
                case 0:// 断开连接
                    String status_dis = (String) msg.obj;
                    tv_statue.setText(status_dis);
                    isFirstProgress = true;
                    if (mBluetoothLeService != null) {
                        mBluetoothLeService.setName("000FatScale01");
                    }
                    tv_statue.setText("扫描中...");
                    break;
                case 17:// 正在连接
                    String status_con = (String) msg.obj;
                    tv_statue.setText(status_con);
                    break;
                case 34:// 已连接
                    String status_connected = (String) msg.obj;

                    tv_statue.setText(status_connected);
                    break;
                case 51:// 正在断开连接
                    String status_discon = (String) msg.obj;
                    tv_statue.setText(status_discon);
                    break;
                case 68:// 正在扫描设备
                    String devices = (String) msg.obj;
                    // The extra is a comma-separated list, and only its first item is shown.
                    String[] logs = devices.split(",");
                    tv_statue.setText(logs[0]);
                    break;
                case 85:// 数据写成功
                    String write_success = (String) msg.obj;
                    tv_statue.setText(write_success);
                    break;
                case 102:// 通知状态
                    String status_notify = (String) msg.obj;
                    tv_statue.setText(status_notify);
                    break;
                case 119:// 接收数据
                    String b = (String) msg.obj;
                    // The string payload is not used. The frame is read from the byteData field,
                    // which the receiver assigned just before posting this message.
                    byteArrToString();
                    Log.i("aaaaaa", weight + "weight");
                    break;
                case 136:// 搜索设备
                    String status_searching = (String) msg.obj;
                    tv_statue.setText(status_searching);
                    break;
                // Same recovery as a disconnect: reopen the session and scan again.
                case 153:// 搜索不到设备
                    String status_searchFail = (String) msg.obj;
                    tv_statue.setText(status_searchFail);
                    isFirstProgress = true;
                    if (mBluetoothLeService != null) {
                        mBluetoothLeService.setName("000FatScale01");
                    }
                    tv_statue.setText("扫描中...");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Maps each broadcast action from the BLE service to a Handler message code, with the action's
     * string extra as its payload. A message is obtained for every broadcast but is sent only when
     * an action matches.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Message message = handler.obtainMessage();
            Logutil.e("----action---" + action);
            if ("search_device".equals(action)) {
                String devices = intent.getStringExtra("search_device");
                message.what = 68;
                message.obj = devices;
                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
                    .equals(action)) {
                // 断开连接
                String status = intent
                        .getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");

                message.what = 0;
                message.obj = status;

                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTING"
                    .equals(action)) {
                // 正在连接
                String status = intent
                        .getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
                message.what = 17;
                message.obj = status;

                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED"
                    .equals(action)) {
                // 已连接
                String status = intent
                        .getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTED");

                message.what = 34;
                message.obj = status;

                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
                    .equals(action)) {
                String status = intent
                        .getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                message.what = 0;
                message.obj = status;

                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.EXTRA_DATA".equals(action)) {// 接收到数据

                String data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                // Stores the raw frame in a field, because the Handler reads it from there rather
                // than from the message.
                byteData = intent.getByteArrayExtra("byte");
                Log.i("testByte", String.valueOf(byteData));
                message.what = 119;
                message.obj = data;

                handler.sendMessage(message);
            } else if ("write_succeed".equals(action)) {
                String data = intent.getStringExtra("write_succeed");
                message.what = 85;
                message.obj = data;

                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_NOTIFY".equals(action)) {// 通知状态
                String data = intent
                        .getStringExtra("com.example.bluetooth.le.ACTION_NOTIFY");
                message.what = 102;
                message.obj = data;

                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_SEARCHING"
                    .equals(action)) {// 搜索设备
                String data = intent
                        .getStringExtra("com.example.bluetooth.le.ACTION_SEARCHING");
                message.what = 136;
                message.obj = data;

                handler.sendMessage(message);
            } else if ("com.example.bluetooth.le.ACTION_SEARCHFAIL"
                    .equals(action)) {
                String data = intent
                        .getStringExtra("com.example.bluetooth.le.ACTION_SEARCHFAIL");
                message.what = 153;
                message.obj = data;

                handler.sendMessage(message);
                Logutil.e("-------搜索失败------");
            }

        }
    };

    /**
     * Lists every action the service may broadcast. DISCONNECTING and SERVICES_DISCOVERED are
     * received but match no branch in the receiver, so they change nothing on screen.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
        intentFilter
                .addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.EXTRA_DATA");
        intentFilter.addAction("search_device");
        intentFilter.addAction("write_succeed");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_NOTIFY");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHFAIL");
        return intentFilter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_statue:
                isFirstProgress = true;
                // A tap restarts scanning only when the status shows the disconnected or
                // device-not-found text. In any other state the tap just sets the flag.
                if ("断开连接".equals(tv_statue.getText().toString()) ||
                        "附近暂无该设备".equals(tv_statue.getText().toString())) {
                    if (mBluetoothLeService != null) {
                        mBluetoothLeService.setName("000FatScale01");
                    }
                    tv_statue.setText("扫描中...");
                }
                break;
            case R.id.ll_name:
                // Flag "yes" opens the profile screen for editing. The "no" case in getUserData is
                // used when no profile exists.
                startActivityForResult(new Intent(context, ToothWeightPersonInfoAc.class).putExtra("flag", "yes"), 140);
                break;
            case R.id.ima_sign: toSign(); break;

            case R.id.img_record: startActivity(new Intent(context, ToothWeightRecordAc.class)); break;

            // Both tiles open the detail screen for element 0 of the latest list, and do nothing
            // when the list is empty.
            case R.id.ll_bodysize: if(sevenList.size() > 0) startActivity(new Intent(context, ToothWeightDetailAc.class).putExtra("id", sevenList.get(0).getId())); break;
            case R.id.ll_bmi: if(sevenList.size() > 0) startActivity(new Intent(context, ToothWeightDetailAc.class).putExtra("id", sevenList.get(0).getId())); break;
        }

    }

    //----------使用者性别（体脂按性别计算）-----------
    private void getSex() {
        // Posts GetBtFatScaleInfo and sets sex from the report's gender. The value "0" gives 0;
        // any other value, including null, gives 1. A null result or report keeps the previous
        // value.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBtFatScaleInfo");
            requestBean.setParseClass(GetBtFatScaleInfoBean.class);
            ServerDataManager dataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            dataManager.getDataFromServer(requestBean, new DataCallback<GetBtFatScaleInfoBean>() {
                @Override
                public void processData(int paramInt, GetBtFatScaleInfoBean result, String paramString) {
                    if (result != null && result.getReport() != null) {
                        sex = "0".equals(result.getReport().getGender()) ? 0 : 1;
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //签约
    private void toSign() {
        // Posts BtFatRecordSign with an empty body and toasts the server's message, or a network
        // error when the result is null.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtFatRecordSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager dataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            dataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    if (result != null) {
                        Toast.makeText(ToothWeightAc.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ToothWeightAc.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, true);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the profile screen updates the name and rebinds the service.
        // Other results and cancellations are ignored.
        if (requestCode == 140 && resultCode == 2) {
            if (data != null) tvName.setText(data.getStringExtra("name"));
            boolean bind = bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
            Logutil.e("--------bindService----" + bind);
        }
    }


    /**
     * Decodes a scale frame: byte 2 holds the unit in its top two bits and the high 6 bits of the
     * weight, byte 3 holds the low 8 bits, and bytes 8–9 hold the impedance, big-endian.
     */
    private void byteArrToString() {
        String u = "单位";
        // Any frame shorter than 12 bytes is dropped, which also guards the indexes read below (up
        // to 11).
        if (byteData == null || byteData.length < 12) {
            return;
        }
        // Only frames that start with this two-byte header are decoded; any other frame is
        // ignored.
        if (byteData[0] == 0x02 && (byteData[1] & 0xff) == 0xDD) {
            byte tempB;
            Log.i("sn", byte2bits(byteData[11]));
            // Uses the two high bits of byte 2. "00", "10" and "11" set kg, LB or ST. "01" leaves
            // the default label, which is passed on as the unit.
            String unitStr = byte2bits(byteData[2]).substring(0, 2);
            switch (unitStr) {
                case "00":
                    u = "kg";
                    break;
                case "10":
                    u = "LB";
                    break;
                case "11":
                    u = "ST";
                    break;
            }
            tempB = byteData[2];
            // Masking with 0x3f clears the unit bits so that only weight bits remain. Example:
            // byte 2 = 0x02 and byte 3 = 0x9A give 2 × 256 + 154 = 666, which is 66.6 after
            // dividing by 10.
            tempB = (byte) (tempB & 0x3f);
            byte[] weight = new byte[4];
            weight[3] = byteData[3];
            weight[2] = tempB;
            Log.i("test", weight.toString());
            // The raw value is in tenths; Utils.toKg then receives it with the unit label.
            double weightInt = byteArrayToInt(weight) / 10d;
            weightInt = Utils.toKg(weightInt, u);

            // Clearing the flag first means later frames of the same session skip the animation,
            // calculation and upload.
            if (isFirstProgress) {
                isFirstProgress = false;
                final double finalWeightInt = weightInt;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Double projress = 0.00;
                                    while (projress < finalWeightInt) {
                                        projress += 0.1;
                                        ringProbar.setProgress(projress);
                                        Thread.sleep(3);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                ).start();

                Log.i("aaa", "体重" + weightInt + u);
                // Impedance comes from bytes 8 (high) and 9 (low). Example: 0x01 and 0xF4 give
                // 500.
                byte[] inter = new byte[4];
                inter[3] = byteData[9];
                inter[2] = byteData[8];
                int inter1 = byteArrayToInt(inter);
                Log.i("aaa", "阻抗" + Integer.toString(inter1));
                calResult(inter1,weightInt);
            }
        }
    }

    /**
     * Builds the body-composition inputs from the stored height, gender and age, plus this frame's
     * weight and impedance, and always uploads. If the library's calculation fails, only BMI is
     * filled and the other figures stay 0.
     */
    private void calResult(int imp,double wIn){
        // high is the height string from the last BtFatRecordIndex response.
        double height = Double.parseDouble(high);
        double weight = wIn;
        int impedance = imp;
        double zuKang = 0;
        double bmi = 0, fat = 0, muscle_kg = 0, bone = 0, water = 0;
        Log.i("testQiang", "height:" + height + "weight" + weight + "zukang" + imp);
        HTPeopleGeneral bodyfat = new HTPeopleGeneral(weight, height, sex, age, impedance);

        // A return of 0 means the impedance-based calculation succeeded, and only then are fat,
        // muscle, bone, water and the two-leg impedance read.
        int errorType = bodyfat.getBodyfatParameters(); // 必测使用阻抗进行计算
        if (errorType == 0) {
            zuKang = bodyfat.ZTwoLegs;
            bmi = bodyfat.BMI;
            fat = bodyfat.bodyfatPercentage;
            muscle_kg = bodyfat.muscleKg;
            bone = bodyfat.boneKg;
            water = bodyfat.waterPercentage;
        } else {
            Log.i("testqiang", "获取数据有误");
            // Even on error, the failed result's BMI is sent along with zeros for the other
            // figures, and a toast asks the user to stand barefoot.
            bmi = bodyfat.BMI;
            showToastShort("请赤脚以便提交测量记录");
        }

        upWeightData(weight, bmi, fat, muscle_kg, bone, water, zuKang);

    }

    //----------体重上传-----------
    private void upWeightData(double weight, double bmi, double fat, double muscle_kg,
                                     double bone, double water, double zuKang) {
        Log.i("testqiang", "上传");
        // Sends one measurement to CreateBtFateScaleRecord. On code "0" it calls getUserData, so
        // the header, ring, memo and chart reload with the new record.
        try {
            final RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // The map keys are the field names the server reads; a LinkedHashMap keeps them in the
            // order they were put.
            requestDataMap.put("weight", weight);//体重
            requestDataMap.put("bmi", bmi);//身体质量指数
            requestDataMap.put("pbf", fat);//脂肪率
            requestDataMap.put("muscle", muscle_kg);//肌肉公斤
            requestDataMap.put("bone", bone);//骨骼
            requestDataMap.put("water", water);//含水分
            requestDataMap.put("resistance", zuKang);//阻抗
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("CreateBtFateScaleRecord");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager dataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            dataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            getUserData();
                        } else {
                            showToastShort(result.getMessage());
                        }
                    } else {
                        showToastShort("网络连接失败");
                    }
                }
            }, true);
        } catch (Exception localException) {
            LogTool.e(TAG, localException);
        }
    }

    /**
     * The OR with 0x100 forces a ninth bit, so leading zeros survive and negative bytes are cut
     * back to 8 bits. Example: 5 gives "100000101", which becomes "00000101"; -3 gives "11111101".
     */
    public static String byte2bits(byte b) {
        int z = b;                       //与0x100相或保证至少9位，再截取低8位以去掉符号扩展的1
        String str = Integer.toBinaryString(z | 0x100);
        int len = str.length();
        return str.substring(len - 8, len);
    }

    /**
     * Reads 4 bytes as a big-endian int, with each byte masked so that it counts as unsigned. The
     * array must have at least 4 elements. Example: {0,0,0x01,0xF4} gives 500.
     */
    public static int byteArrayToInt(byte[] b) {
        return b[3] & 0xFF |
                (b[2] & 0xFF) << 8 |
                (b[1] & 0xFF) << 16 |
                (b[0] & 0xFF) << 24;
    }

    /**
     * Draws the weight trend for the records, or hides the chart when there are none. The
     * unchecked cast requires the list to hold LastlistBean items.
     */
    private void fat_chart(LineChart chart, List<?> items) {
        List<BtFatRecordIndexBean.NotesBean.LastlistBean> list = (List<BtFatRecordIndexBean.NotesBean.LastlistBean>) items;
        if (list.size() == 0) chart.setVisibility(View.INVISIBLE);
        else {
            chart.setVisibility(View.VISIBLE);
            LineData mLineData = makeLineData(list);
            setChartStyleFat(chart, mLineData, context.getResources().getColor(R.color.white), "重量趋势图（kg）");
        }
    }

    private LineData makeLineData(List<BtFatRecordIndexBean.NotesBean.LastlistBean> list) {
        SimpleDateFormat sf = new SimpleDateFormat("MM.dd");
        SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd");
        /** x轴上面需要显示的数据 */
        ArrayList<String> x = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            // Each x label is characters 5–9 of the record's createtime, so createtime must be at
            // least 10 characters long.
            x.add(list.get(i).getCreatetime().substring(5, 10));
        }

        ArrayList<Entry> y = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float val = Float.parseFloat(list.get(i).getWeight());
            // In this chart API, Entry takes the value first and then the x index, so point i
            // lines up with label i.
            Entry entry = new Entry(val, i);
            y.add(entry);
        }
        LineDataSet mLineDataSet = new LineDataSet(y, "");
        mLineDataSet.setLineWidth(2.0f);
        mLineDataSet.setCircleSize(5f);
        mLineDataSet.setColor(context.getResources().getColor(R.color.black));
        mLineDataSet.setCircleColor(context.getResources().getColor(R.color.black));
        mLineDataSet.setDrawHighlightIndicators(false);

        mLineDataSet.setValueTextSize(10f);
        mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.black));
        mLineDataSet.setCircleColorHole(context.getResources().getColor(R.color.white));
        mLineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Point labels are truncated to whole numbers, so 65.8 is drawn as "65".
                return (int) value + "";
            }
        });
        ArrayList<LineDataSet> mLineDataSets = new ArrayList<>();
        mLineDataSets.add(mLineDataSet);
        LineData mLineData = new LineData(x, mLineDataSets);
        return mLineData;
    }

    // 设置图表样式
    private void setChartStyleFat(LineChart mLineChart, LineData lineData, int color, String memo) {
        // 是否显示边框
        mLineChart.setDrawBorders(false);
        //边框颜色
        mLineChart.setBorderColor(context.getResources().getColor(R.color.whiteline));
        //描述
        mLineChart.setDescription(memo);
        //描述颜色
        mLineChart.setDescriptionColor(context.getResources().getColor(R.color.weak_gray));
        mLineChart.setNoDataTextDescription("如果传给MPAndroidChart的数据为空，那么你将看到这段文字。@Chen Hao");
        //是否画网格背景色
        mLineChart.setDrawGridBackground(true);
        //网格背景颜色
        mLineChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));
        //设置是否能触屏滑动
        mLineChart.setTouchEnabled(true);
        //true:图标可以拖动 false:则相反
        mLineChart.setDragEnabled(false);
        //关闭缩放
        mLineChart.setScaleEnabled(false);

        //设置是否可以缩放
        mLineChart.setPinchZoom(false);
        // Only the left Y axis is drawn, and the X-axis labels sit below the plot.
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextColor(0xFF666666);

        Canvas canvas = new Canvas();
        mLineChart.getRendererLeftYAxis().getPaintAxisLine().setColor(context.getResources().getColor(R.color.gray));//设置左下轴颜色
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.setBackgroundColor(color);
        mLineChart.setData(lineData);


        Legend mLegend = mLineChart.getLegend();

        //图例显示
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        // A form size of 0 hides the legend's colour swatch; the data set's label is empty as
        // well.
        mLegend.setFormSize(0.f);

        mLegend.setTextColor(context.getResources().getColor(R.color.blue));

        // Sweeps the line in from left to right over 2000 ms each time the chart is rebuilt.
        mLineChart.animateX(2000);
    }
}
