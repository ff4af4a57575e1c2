/*
 * Shows blood glucose readings from a Bluetooth meter and keeps them in step with the server. The
 * screen binds to a Bluetooth LE service, and a broadcast receiver turns each service broadcast
 * into a handler message. The handler shows connection status in the toolbar and, for data
 * broadcasts, decodes the reading from the raw bytes. The reading is converted, uploaded once, and
 * then the detail data is fetched again to fill the progress ring, the trend arrow and the line
 * chart. The receiver is active only between onResume and onPause, and the service is bound in
 * initView and unbound in onDestroy. The byte buffer and the single-upload flag are shared between
 * the receiver, the handler and the server callbacks.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.Glucometer.activity;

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
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.privilio.loveingrechingdoor.intelligenthardware.Glucometer.domain.GetBloodglucoseDetailBean;
import com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.view.SkinSmoothLineChartView;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Utils;
import com.privilio.loveingrechingdoor.view.RingProgressMaxTenBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 智能血糖仪
 */
public class BloodGlucoseMeterAc extends BaseTwoActivity {
    /**
     * Ring that is animated from zero up to the latest glucose value by a background thread
     * started in initMp.
     */
    private RingProgressMaxTenBar ringProbar;
    private LinearLayout llOne;
    private TextView tvXuetang;
    private ImageView tvUpordown;
    private TextView tvUpordownHow;
    private LinearLayout llXuetangExplain;
    private Button btnUnbind;
    private Button btnSign;
    private SkinSmoothLineChartView smoothChartView;

    /**
     * Holds the recent records from the last detail response; getUserData replaces the whole list,
     * and the chart is drawn from it.
     */
    private List<GetBloodglucoseDetailBean.LastsevenrecordBean> mSevenList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.ac_blood_glucose_meter);
        mToolbarLayout.setTitle("智能血糖仪");
        // The right-hand toolbar text is the only status display for the Bluetooth link; the
        // handler and the service callbacks overwrite it as events arrive.
        mToolbarLayout.setRightTxt("蓝牙未连接");

        // The name must be set before bindService below, because onServiceConnected passes it to
        // the service, and the handler compares it to choose the decoder for incoming data.
        deviceName = "JKBGM";
        MyPara.deviceName = deviceName;

        findViews();

        // On API 23 and above, Bluetooth LE scanning needs location permission at runtime, so it
        // is requested here if it has not been granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                        .ACCESS_COARSE_LOCATION)) {

                }

                // The request code is the constant defined below; the result is not handled
                // anywhere in this class.
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_ACCESS_COARSE_LOCATION);
            }
        }

        // 启动蓝牙服务
        Intent Lintent = new Intent(this, BluetoothLeEwenJiService.class);
        // isBound records whether binding succeeded; onDestroy unbinds without checking it.
        isBound = bindService(Lintent, mServiceConnection, BIND_AUTO_CREATE);
    }

    private void findViews() {
        ringProbar = (RingProgressMaxTenBar) findViewById(R.id.ring_probar);
        llOne = (LinearLayout) findViewById(R.id.ll_one);
        tvXuetang = (TextView) findViewById(R.id.tv_xuetang);
        tvUpordown = (ImageView) findViewById(R.id.tv_upordown);
        tvUpordownHow = (TextView) findViewById(R.id.tv_upordown_how);
        llXuetangExplain = (LinearLayout) findViewById(R.id.ll_xuetang_explain);
        btnUnbind = (Button) findViewById(R.id.btn_unbind);
        btnSign = (Button) findViewById(R.id.btn_sign);
        smoothChartView = (SkinSmoothLineChartView) findViewById(R.id.smoothChartView);

        // Chart styling is fixed once here, and getUserData later supplies the data points and a
        // new Y maximum.
        smoothChartView.setCustomBorder(true);

        //设置选中标签图片
        smoothChartView.setTagDrawable(R.drawable.tag);

        smoothChartView.setTextColor(Color.WHITE);
        smoothChartView.setTextSize(10);
        smoothChartView.setTextOffset(5);
        // The Y range set here (5 to 150) is replaced by setMaxY(75) each time server data is
        // loaded.
        smoothChartView.setMinY(5);
        smoothChartView.setMaxY(150);

        smoothChartView.enableShowTag(true);
        smoothChartView.enableDrawArea(true);
        smoothChartView.setLineColor(Color.parseColor("#ffffff"));
        smoothChartView.setCircleColor(Color.parseColor("#ffffff"));
        smoothChartView.setInnerCircleColor(Color.parseColor("#ffffff"));
        smoothChartView.setNodeStyle(1);

        // All three clickable views share this activity as their listener, and onClick tells them
        // apart by reference.
        btnUnbind.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        llXuetangExplain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnUnbind) {
            // The literal "12" is sent unchanged as the "type" field of the unbind request.
            unBind("12");
        } else if (v == btnSign) {
            toSign();
        } else if (v == llXuetangExplain) {
            Intent intent = new Intent(this, BloodGlucoseMeterExplainAc.class);
            startActivity(intent);
        }
    }

    /**
     * Posts a request with an empty body to the sign endpoint and shows the server's message
     * whether or not the code is "0"; a null response shows a connection-failure toast.
     */
    private void toSign() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> rawRequestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(rawRequestDataMap);

            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtBloodglucoseSign");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager myServerDataManager = new ServerDataManager(this,
                    getResources().getString(R.string.smart_url), null, null);
            myServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                    // A null parsed object is treated as a network failure, and non-null objects
                    // always have their message shown.
                    if (paramObject != null) {
                        showToastShort(paramObject.getMessage());
                        if (paramObject.getCode().equals("0")) {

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
     * Asks the server to unbind the device of the given type and keeps a progress dialog open
     * until the callback runs.
     */
    protected void unBind(String type) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> rawRequestDataMap = new LinkedHashMap<String, Object>();
            // The type is the only field in the request body.
            rawRequestDataMap.put("type", type);

            showProgressDialog();

            requestBean.setRequestDataMap(rawRequestDataMap);

            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UnbindBtDeviceid");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager myServerDataManager = new ServerDataManager(this,
                    getResources().getString(R.string.smart_url), null, null);
            myServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                    hideProgressDialog();
                    if (paramObject != null) {
                        // Only code "0" means success; then this screen closes and the index
                        // screen, if it still exists, is asked to refresh its data.
                        if (paramObject.getCode().equals("0")) {
                            showToastShort(paramObject.getMessage());
                            BloodGlucoseMeterAc.this.finish();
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
     * Nothing is loaded here; data loading happens in onResume through getUserData, so it is
     * repeated each time the screen returns to the foreground.
     */
    @Override
    protected void initData() {

    }

    /**
     * Request code passed with the coarse location permission request in initView.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;

    // msg.what 取值由下方 receiver 按广播类型设置
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every case except the data case casts msg.obj to a String and shows it in the
            // toolbar; the code values must match those the receiver assigns.
            switch (msg.what) {
                case 136:
                    String status_searching = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_searching);
                    break;
                case 153:
                    String status_searchFail = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_searchFail);
                    break;
                case 0:
                    String status_dis = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_dis);
                    break;
                case 68:
                    // The search broadcast carries comma-separated text, and only the part before
                    // the first comma is shown; a null extra would throw here.
                    String[] logs = ((String) msg.obj).split(",");
                    mToolbarLayout.setRightTxt(logs[0]);
                    break;
                case 119:
                    String data = (String) msg.obj;

                    // Only data strings with this fixed prefix trigger decoding; other data
                    // broadcasts are ignored.
                    if (data.startsWith("嘿嘿")) {
                        // Both known device names use the same decoder, and any other name leaves
                        // the data unused.
                        switch (deviceName)
                        {
                            case "JKBGM":
                                setBGMResult();
                                break;
                            case "1LS_G_10":
                                setBGMResult();
                                break;
                            default:
                                break;
                        }

                    }

                    break;
                case 85:
                    String write_success = (String) msg.obj;
                    mToolbarLayout.setRightTxt(write_success);
                    break;
                case 34:
                    String status_connected = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_connected);
                    break;
                case 51:
                    String status_discon = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_discon);
                    break;
                case 17:
                    String status_con = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_con);
                    break;
                case 102:
                    String status_notify = (String) msg.obj;
                    mToolbarLayout.setRightTxt(status_notify);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the filter for every action the receiver handles; an action missing here would never
     * reach the receiver.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.EXTRA_DATA");
        // Two of the actions are short custom names rather than the long prefixed form, and the
        // receiver matches them exactly as written.
        intentFilter.addAction("search_device");
        intentFilter.addAction("write_succeed");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_NOTIFY");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHING");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHFAIL");
        return intentFilter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with unregisterReceiver in onPause, so status and data
        // broadcasts are missed while the screen is not in the foreground.
        registerReceiver(receiver, makeGattUpdateIntentFilter());
        // The detail data is reloaded on every resume, which also resets the single-upload flag.
        getUserData();
    }

    /**
     * Maps each broadcast action to a fixed message code and forwards the string extra stored
     * under the action's own name.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // One message is taken from the handler's pool for each broadcast and is sent only if
            // an action matches.
            Message msg = handler.obtainMessage();
            if ("search_device".equals(action)) {
                String devices = intent.getStringExtra("search_device");
                msg.what = 68;
                msg.obj = devices;
                handler.sendMessage(msg);
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTING".equals(action)) {
                String str_discon = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTING");
                msg.what = 51;
                msg.obj = str_discon;
                handler.sendMessage(msg);
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTING".equals(action)) {
                String str_con = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
                msg.what = 17;
                msg.obj = str_con;
                handler.sendMessage(msg);
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                String str_connected = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                msg.what = 34;
                msg.obj = str_connected;
                handler.sendMessage(msg);
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                String str_dis = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                msg.what = 0;
                msg.obj = str_dis;
                handler.sendMessage(msg);
            } else if ("com.example.bluetooth.le.EXTRA_DATA".equals(action)) {
                String str_ex_data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                // The raw bytes are stored in a field before the message is sent, so setBGMResult
                // reads the payload of the latest data broadcast; a missing "byte" extra leaves
                // the field null.
                byteData = intent.getByteArrayExtra("byte");
                msg.what = 119;
                msg.obj = str_ex_data;
                handler.sendMessage(msg);
            } else if ("write_succeed".equals(action)) {
                String str_write_suc = intent.getStringExtra("write_succeed");
                msg.what = 85;
                msg.obj = str_write_suc;
                handler.sendMessage(msg);
            } else if ("com.example.bluetooth.le.ACTION_NOTIFY".equals(action)) {
                String str_notify = intent.getStringExtra("com.example.bluetooth.le.ACTION_NOTIFY");
                msg.what = 102;
                msg.obj = str_notify;
                handler.sendMessage(msg);
            } else if ("com.example.bluetooth.le.ACTION_SEARCHING".equals(action)) {
                String str_searching = intent.getStringExtra("com.example.bluetooth.le.ACTION_SEARCHING");
                msg.what = 136;
                msg.obj = str_searching;
                handler.sendMessage(msg);
            } else if ("com.example.bluetooth.le.ACTION_SEARCHFAIL".equals(action)) {
                String str_searchfail = intent.getStringExtra("com.example.bluetooth.le.ACTION_SEARCHFAIL");
                msg.what = 153;
                msg.obj = str_searchfail;
                handler.sendMessage(msg);

                // After the search-failure message is queued, this call sets the toolbar to a
                // fixed text, and the handler later replaces it with the broadcast's own text.
                mToolbarLayout.setRightTxt("搜索失败");
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering must pair with the registration in onResume; calling it without a matching
        // register throws.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinding ends the connection made in initView; the service was bound with
        // BIND_AUTO_CREATE, so Android may stop it once no client is bound.
        unbindService(mServiceConnection);
    }

    /**
     * Set only while the service is connected and cleared in onServiceDisconnected; this class
     * never calls it apart from setup.
     */
    private BluetoothLeEwenJiService mBluetoothLeService;
    /**
     * Result of bindService; it is stored but not read elsewhere in this class.
     */
    private boolean isBound;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast holds only if the service returns its LocalBinder from onBind.
            mBluetoothLeService = ((BluetoothLeEwenJiService.LocalBinder) service)
                    .getService();
            // If the service cannot initialize Bluetooth, the screen closes instead of waiting for
            // data that cannot arrive.
            if (!mBluetoothLeService.initialize()) {
                finish();
            } else {
                // Passes the name set in initView to the service and shows the searching status
                // until broadcasts take over the toolbar text.
                mBluetoothLeService.setName(deviceName);
                mToolbarLayout.setRightTxt("搜索中..");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * Fetches the glucose detail, then fills the ring and trend views from the last record and the
     * chart from the recent records; an empty record list leaves every view unchanged.
     */
    private void getUserData() {
        // Clearing the flag allows the next decoded reading to be uploaded, so each detail load
        // permits one further upload.
        isFirstUpdate = false;

        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> rawRequestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(rawRequestDataMap);

            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBloodglucoseDetail");
            requestBean.setParseClass(GetBloodglucoseDetailBean.class);

            showProgressDialog();

            ServerDataManager myServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            myServerDataManager.getDataFromServer(requestBean, new DataCallback<GetBloodglucoseDetailBean>() {
                @Override
                public void processData(int paramInt, GetBloodglucoseDetailBean paramObject, String paramString) {
                    hideProgressDialog();
                    if (paramObject != null) {
                        if (paramObject.getCode().equals("0")) {
                            // The list is replaced by the server's list, so size() below assumes
                            // the response never carries a null list.
                            mSevenList = paramObject.getLastsevenrecord();

                            // Both initMp and the chart run only when there is at least one recent
                            // record, even though initMp reads the separate last-record object.
                            if (mSevenList.size() != 0) {
                                initMp(paramObject.getLastRecord());

                                List<Float> datas = new ArrayList<Float>();
                                List<String> array = new ArrayList<>();

                                for (int i = 0; i < mSevenList.size(); i++) {
                                    // Each glucose value must be numeric text; parseFloat throws
                                    // on anything else.
                                    datas.add(Float.parseFloat(mSevenList.get(i).getBlood_glucose()));
                                    // The label is the six characters at indexes 5 to 10 of
                                    // createtime, so each createtime must be at least 11
                                    // characters long.
                                    array.add(mSevenList.get(i).getCreatetime().substring(5, 11));
                                }

                                smoothChartView.setData(datas, array);
                                // Setting the Y maximum after setData overrides the 150 set in
                                // findViews for every later draw.
                                smoothChartView.setMaxY(75);

                                //默认选中第一个节点
                                smoothChartView.mSelectedNode = 0;

                                // Writing mSelectedNode directly does not trigger a redraw, so
                                // invalidate is needed for the first node's tag to appear.
                                smoothChartView.invalidate();
                            }

                        } else {
                            showToastShort(paramObject.getMessage());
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
     * Fills the trend arrow, the difference text, the value text and the ring from the last
     * record; each part is skipped when its string is empty.
     */
    private void initMp(GetBloodglucoseDetailBean.LastRecordBean paramObject) {
        if (!TextUtils.isEmpty(paramObject.getDiffer())) {
            // The sign of the difference picks the icon and its absolute value is shown; for
            // example "-0.5" shows the falling icon and "0.5mmol/L".
            if (Double.parseDouble(paramObject.getDiffer()) > 0) {
                tvUpordown.setImageResource(R.drawable.shangsheng_da);
            } else if (Double.parseDouble(paramObject.getDiffer()) < 0) {
                tvUpordown.setImageResource(R.drawable.xiajiang_da);
            } else {
                tvUpordown.setImageResource(R.drawable.bubian_da);
            }


            // Double-to-string gives at least one decimal digit, so "2" shows as "2.0mmol/L".
            tvUpordownHow.setText(Math.abs(Double.parseDouble(paramObject.getDiffer())) + "mmol/L");
        }

        // The value text shows the server string unchanged, while the ring uses a copy rounded to
        // one decimal.
        if (!TextUtils.isEmpty(paramObject.getBlood_glucose())) {
            tvXuetang.setText(paramObject.getBlood_glucose() + "mmol/L");

            float temp = Float.parseFloat(paramObject.getBlood_glucose());
            // Rounding with US symbols always gives a dot as the decimal separator, so the later
            // parseDouble succeeds in locales that use a comma.
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            final String resultTxt = df.format(temp);

            // The ring climbs in steps of 0.1 every 3 ms; for "6.3" that is about 63 steps, or
            // roughly 190 ms, and it stops at the first value that reaches or passes the target.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        double i = 0;
                        // The target is parsed again on every pass; the result stays constant
                        // because resultTxt is final.
                        while (i < Double.parseDouble(resultTxt)) {
                            i += 0.1;
                            ringProbar.setProgress(i);
                            Thread.sleep(3);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    /**
     * Guards upData so that only one upload starts per detail load; getUserData clears it again.
     */
    private boolean isFirstUpdate = false;
    /**
     * Posts a decoded reading to the server; on code "0" it reloads the detail data, so the new
     * reading shows in the ring and chart.
     */
    private void upData(double glucose) {
        // The flag is set before the request is built, so later readings are dropped even if this
        // request fails, until getUserData runs again.
        if (!isFirstUpdate) {
            isFirstUpdate = true;
            try {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> rawRequestDataMap = new LinkedHashMap<String, Object>();
                // The value is stored as a Double, already rounded to one decimal by setBGMResult.
                rawRequestDataMap.put("glucose",glucose);

                showProgressDialog();

                requestBean.setRequestDataMap(rawRequestDataMap);

                requestBean.setContext(this);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("CreateBtBloodglucose");
                requestBean.setParseClass(BaseParserBean.class);

                ServerDataManager myServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
                myServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                    @Override
                    public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                        hideProgressDialog();
                        if (paramObject != null) {
                            if (paramObject.getCode().equals("0")) {
                                // Reloading on success also clears isFirstUpdate, so the next
                                // reading from the meter can be uploaded.
                                getUserData();
                            } else {
                                showToastShort(paramObject.getMessage());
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
     * Set to a fixed name in initView and read by the service connection and by the handler's data
     * case.
     */
    protected String deviceName = "";
    /**
     * Starts as 14 zero bytes and is replaced by each data broadcast; setBGMResult reads indexes
     * 10 and 11, so every payload needs at least 12 bytes.
     */
    byte[] byteData = new byte[14];
    public void setBGMResult() {
        // Only the last two of the four bytes are filled, so the first two stay zero and the
        // reading comes only from payload bytes 10 and 11.
        byte[] ch = new byte[4];
        ch[2] = byteData[10];
        ch[3] = byteData[11];
        //原始值单位为mg/dL，除以18换算为mmol/L
        int BGresult = Utils.byteArrayToInt(ch);
        // Logs the raw value before conversion.
        Log.i("aaaaaa", "血糖值:"+Integer.toString(BGresult));

        // For a raw value of 126, dividing by 18f gives 7.0, which formats as "7.0".
        final float temp = BGresult / 18f;
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // The one-decimal rounding with US symbols keeps the text parseable by Double.parseDouble
        // whatever the device locale.
        final String resultTxt = df.format(temp);

        // The upload happens only if no other upload has started since the last detail load.
        this.upData(Double.parseDouble(resultTxt));
    }

}
