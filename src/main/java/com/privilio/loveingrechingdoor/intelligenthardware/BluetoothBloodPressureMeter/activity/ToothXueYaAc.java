/*
 * This screen pairs a Bluetooth LE blood-pressure meter with a server account. It shows the newest
 * stored reading and a chart of recent readings. The first receiver, mGattUpdateReceiver (returned
 * by getBroadCastReceiver), finds the meter's notify and write characteristics and reacts when a
 * write succeeds. That success leads through onMessage and toShowDataPage to writing a fixed
 * command, which opens a two-second window. Raw frames pass through doWithData, which can register
 * mShuGattUpdateReceiver; that receiver parses frames through doWithDataTwo and routes them to
 * onError or onReceive. A finished reading is uploaded, and a successful upload reloads the
 * history, which in turn reloads the user detail and chart.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.domain.GetBtSphygListAllBean;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.domain.GetSphygUserDetailBean;
import com.privilio.loveingrechingdoor.toolblue.BleFragmentActivity;
import com.privilio.loveingrechingdoor.toolblue.DeviceListActivity;
import com.privilio.loveingrechingdoor.toolblue.L;
import com.privilio.loveingrechingdoor.toolblue.SampleGattAttributes;
import com.privilio.loveingrechingdoor.toolblue.urionbean.Data;
import com.privilio.loveingrechingdoor.toolblue.urionbean.Error;
import com.privilio.loveingrechingdoor.toolblue.urionbean.Head;
import com.privilio.loveingrechingdoor.toolblue.urionbean.IBean;
import com.privilio.loveingrechingdoor.toolblue.urionbean.Msg;
import com.privilio.loveingrechingdoor.toolblue.urionbean.Pressure;
import com.privilio.loveingrechingdoor.toolblue.urionuntil.CodeFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 血压的主页面
 */
public class ToothXueYaAc extends BleFragmentActivity implements View.OnClickListener {
    /**
     * Status text. onMessage fills it from the connect_state string array and then compares it
     * with literal strings, so those array entries must match the literals exactly. getTipText
     * also exposes it.
     */
    private TextView tv_statue;
    private ImageButton backTv;
    private TextView title;
    private RelativeLayout rlTitle;
    private LinearLayout llName;
    private ImageView imgHeadIcon;
    private TextView tvName;
    private ImageView imaSign;
    private RelativeLayout rlSphygPresure;
    private ImageView imgCircle;
    private ImageView imgSphygResult;
    private TextView tvShowResult;
    private LinearLayout llSysPresure;
    private TextView tvHighPresure;
    private LinearLayout llDiaPresure;
    private TextView tvLowPresure;
    private LinearLayout llHeartRate;
    private TextView tvHeartRate;
    private ImageView imgRecord;
    private LineChart chart;
    /**
     * Set to the current activity in onCreate.
     */
    public static ToothXueYaAc mInstance;
    private TextView tv_no_record;
    public static int fan = 0;
    public static int ji = 0;

    /**
     * onActivityResult matches the device-picker result with the literal 1, so that case and this
     * constant must stay equal.
     */
    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    /**
     * Upload guard. While false, CreateBtSphygRecord drops new readings; the upload callback sets
     * it back to true.
     */
    private boolean first = true;
    int i = 0;
    /**
     * Replaced by the server list in getBtShygListAll. Element 0 is the record shown in the three
     * value fields.
     */
    private List<GetBtSphygListAllBean.ListBean> allList = new ArrayList<>();
    /**
     * Read by index in makeLineData, so it must hold at least as many items as the count passed
     * there.
     */
    private List<GetSphygUserDetailBean.DetailBean.SevendaysmemoBean> sevenDayList = new ArrayList<>();
    /**
     * Set when mShuGattUpdateReceiver is registered, so onDestroy unregisters only a receiver that
     * was actually registered.
     */
    private boolean isBleseviceRegiste;
    /**
     * Set by doWithData when a 7-byte frame arrives while backStop is pending. Cleared by request
     * code 30 results and by write success.
     */
    private boolean isRecivced;


    /**
     * Binds every view and its click listeners, so it must run after setContentView. tvName is
     * looked up with an id from a different R class than the other views.
     */
    private void findViews() {
        tv_no_record = (TextView) findViewById(R.id.tv_no_record);
        tv_statue = (TextView) this.findViewById(R.id.tv_statue);
        backTv = (ImageButton) findViewById(R.id.back_tv);
        title = (TextView) findViewById(R.id.title);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tooth_new);
        // The static reference is set before the views are bound, so it already points at this
        // activity while findViews runs.
        mInstance = this;
        this.findViews();
    }

    /**
     * Registers the second receiver, which parses frames into beans. Clearing RecievedDataFix
     * closes the two-second window early once a frame has been handled.
     */
    private void toOneoneActivity() {
        isBleseviceRegiste = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_DATA_AVAILABLE");
        filter.addAction("ACTION_GATT_CONNECTED");
        filter.addAction("ACTION_GATT_DISCONNECTED");
        registerReceiver(mShuGattUpdateReceiver, filter);
        RecievedDataFix = false;
    }

    /**
     * Runs once per isClickOn arm. It needs gattCharacteristicWrite to have been stored by
     * displayGattServices; if the write characteristic was not found, setValue runs on a null
     * reference.
     */
    private void toShowDataPage() {
        if (isClickOn) {
            isClickOn = false;

            // A fixed six-byte command, written as-is.
            byte[] value = new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFA, (byte) 0x05, (byte) 0x0D, (byte) 0x0A};
            gattCharacteristicWrite.setValue(value);
            mBluetoothLeService.getmBluetoothGatt().writeCharacteristic(gattCharacteristicWrite);
            // Opens the window in which doWithData registers the parser for any non-empty frame.
            // The delayed task closes the window after 2000 ms even if no frame arrived.
            RecievedDataFix = true;
            handler.postDelayed(new Runnable()// 两秒后执行，，取消未返回正确数据的过程。
            {
                @Override
                public void run() {
                    RecievedDataFix = false;
                }
            }, 2000);
        }
    }

    /**
     * Armed by onMessage when the status reads "已连接" and disarmed by toShowDataPage, so the
     * command is written once per arm.
     */
    protected boolean isClickOn;

    /**
     * Only messages without a head change the status text. The message code indexes connect_state
     * directly, so a code outside the array throws. The write-success branch builds its Msg from
     * state 2, so entry 2 of connect_state decides whether the command write follows.
     */
    public void onMessage(Msg msg) {
        if (msg.getHead() == null) {
            tv_statue.setText(getResources().getStringArray(R.array.connect_state)[msg.getMsg_code()]);
            // These checks compare displayed text, not codes; renaming a connect_state entry
            // silently disables the toast or the command write.
            if (tv_statue.getText().toString().equals("连接中")) {
                Toast.makeText(this, "正在连接，请耐心等候...", Toast.LENGTH_SHORT).show();
            }
            if (tv_statue.getText().toString().equals("已连接")) {
                isClickOn = true;
                toShowDataPage();
            }
        }
    }

    ;

    /**
     * Handles three request codes. Code 1 is the device picker, code 2 is the Bluetooth enable
     * prompt, and code 30 is a result that can arm backStop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.d("onActivityResultrequestCode---->" + requestCode);
        L.d("onActivityResultresultCode---->" + resultCode);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // data is dereferenced without a check, so a RESULT_OK reply must carry extras
                    // holding the device address.
                    String address2 = data.getExtras().getString(
                            DeviceListActivity.EXTRA_DEVICE_ADDRESS);

                    mBluetoothAdapter.getRemoteDevice(address2);

                    System.out.println(tv_statue.getText() + "dfdfdfdfdfdfdfdfdfdfdf");
                    if (tv_statue.getText().toString().equals("aaaa")) {
                        tv_statue.setText("已连接");
                    }


                }
                break;
            case REQUEST_ENABLE_BT:
                if (resultCode != Activity.RESULT_OK) {
                    Toast.makeText(this, "The bluetooth is not available.", Toast.LENGTH_SHORT).show();

                }
                break;
            // Result code 21 arms backStop. The next 7-byte frame starting FD FD FB turns it into
            // isRecivced.
            case 30:
                isRecivced = false;
                if (21 == resultCode) {
                    backStop = true;
                }
                break;
        }
    }

    /**
     * Armed only by request code 30 with result 21. Cleared when a matching 7-byte frame consumes
     * it and on write success.
     */
    private boolean backStop;
    /**
     * True only inside the two-second window opened by toShowDataPage. The delayed task in
     * toShowDataPage clears it, and so does toOneoneActivity.
     */
    private boolean RecievedDataFix;

    /**
     * Sorts raw frames by length and leading bytes. It does not parse them; it only decides
     * whether to register the parsing receiver. A zero-length frame matches no branch and is
     * ignored.
     */
    protected void doWithData(byte[] temp) {

        if (temp.length == 1 && temp[0] == (byte) 0xa5) {
            // 单字节0xA5不处理
        } else if (temp.length == 5 && temp[0] == temp[1] && temp[1] == (byte) 0xfd && temp[2] == (byte) 0x06) {
            toOneoneActivity();
        } else if (temp.length == 6 && temp[1] == temp[2] && temp[1] == (byte) 0xfd && temp[3] == (byte) 0x06) {
            toOneoneActivity();
        } else if (temp.length == 7 && temp[0] == temp[1] && temp[1] == (byte) 0xfd && temp[2] == (byte) 0xfb) {
            if (backStop) {
                isRecivced = true;
                backStop = false;
            }
            if (RecievedDataFix) {
                toOneoneActivity();
            }

        } else if (RecievedDataFix && temp.length > 0) {
            toOneoneActivity();
        }
    }

    /**
     * Stored by displayGattServices and used by toShowDataPage. It stays null until service
     * discovery has found the write UUID.
     */
    private BluetoothGattCharacteristic gattCharacteristicWrite;

    /**
     * Looks only inside services whose UUID matches SERVICE_UU, compared case-insensitively. It
     * turns on notifications for the NOTIFY_UU characteristic and keeps the WRITE_UU one; if
     * several match, the last one wins. A null list returns without changes.
     */
    @SuppressLint("NewApi")
    private void displayGattServices(List<BluetoothGattService> gattServices) {

        if (gattServices == null)
            return;
        // Loops through available GATT Services.
        for (BluetoothGattService gattService : gattServices) {

            // 获取服务的UUID
            String uuid = gattService.getUuid().toString();

            // 获取服务里面的所有特征值
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

            if (uuid.equalsIgnoreCase(SampleGattAttributes.SERVICE_UU)) {
                // Loops through available Characteristics.
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    // 对于每个特征值
                    // 获取特征值的UUID
                    String uuidchara = gattCharacteristic.getUuid().toString();

                    if (uuidchara.equalsIgnoreCase(SampleGattAttributes.NOTIFY_UU)) {
                        // 开启特征值通知
                        mBluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                    }
                    if (uuidchara.equalsIgnoreCase(SampleGattAttributes.WRITE_UU)) {
                        gattCharacteristicWrite = gattCharacteristic;
                    }
                }
            }
        }
    }

    /**
     * Receiver for the connection lifecycle. It forwards every data frame to doWithData and turns
     * a successful write into a status message.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {

                displayGattServices(mBluetoothLeService.getSupportedGattServices());

            } else if ("ACTION_DATA_AVAILABLE".equals(action)) {
                L.d("ble get data ");
                // The frame is read from the "data" extra, and doWithData then reads its length,
                // so the extra must be present.
                byte[] receivedBytes = intent.getExtras().getByteArray("data");

                L.d(Arrays.toString(receivedBytes));

                doWithData(receivedBytes);

            } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
                tv_statue.setText("未连接");

                // bleState is inherited. -2 is set on disconnect and 3 on write success.
                bleState = -2;

            } else if ("ACTION_GATT_CONNECTED".equals(action)) {

            } else if ("ACTION_GATT_WRITE_SUCCESS".equals(action)) {
                // State 2 becomes the message code passed to onMessage. Clearing backStop and
                // isRecivced here discards any pending code-30 state from an earlier session.
                mState = 2;
                onMessage(new Msg(mState, ""));
                backStop = false;
                isRecivced = false;
                bleState = 3;
            } else if ("com.example.urionapp.disconnected".equals(action)) {
            }
        }
    };
    /**
     * Last state handed to onMessage; only the write-success branch sets it.
     */
    private int mState;

    @Override
    public BroadcastReceiver getBroadCastReceiver() {
        return mGattUpdateReceiver;
    }

    @Override
    public TextView getTipText() {
        return tv_statue;
    }

    @Override
    public String getDeviceName() {
        return "Bluetooth BP";
    }

    /**
     * The same service UUID that displayGattServices filters on.
     */
    @Override
    public String getUUID() {
        return SampleGattAttributes.SERVICE_UU;
    }

    /**
     * Back closes the screen. The name row opens the user-info screen, the sign icon sends a
     * sign-in request, and the record icon opens the history list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.ll_name:// name
                startActivity(new Intent(this, LanYaPerInfoAc.class));
                break;
            case R.id.ima_sign://sign
                toSign();
                break;
            case R.id.img_record:
                startActivity(new Intent(this, ToothXueYaRecordAc.class));
                break;
            default:
                break;
        }
    }

    /**
     * 签到
     */
    private void toSign() {
        RequestBean requestBean = null;
        try {
            requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BtSphygSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataMannager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            serverDataMannager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String param) {
                    if (result != null) {
                        Toast.makeText(ToothXueYaAc.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ToothXueYaAc.this, "网络连接失败", Toast.LENGTH_SHORT).show();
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
        // Reloaded on every resume, so returning from the user or record screens refreshes the
        // readings and, through getBtShygListAll, the chart.
        getBtShygListAll();
    }

    /**
     * Loads the selected user's detail. An empty detail id means no user is chosen: the no-record
     * text becomes a tappable prompt that opens the user-info screen. A null result leaves the
     * screen unchanged.
     */
    private void getUserData() {
        RequestBean requestBean = null;
        try {
            requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSphygUserDetail");
            requestBean.setParseClass(GetSphygUserDetailBean.class);
            ServerDataManager serverDataMannager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            serverDataMannager.getDataFromServer(requestBean, new DataCallback<GetSphygUserDetailBean>() {
                @Override
                public void processData(int paramInt, GetSphygUserDetailBean result, String param) {
                    if (result != null) {
                        if (!TextUtils.isEmpty(result.getDetail().getId())) {
                            if (!TextUtils.isEmpty(result.getDetail().getName())) {
                                tvName.setText(result.getDetail().getName());
                            } else {
                                // Fallback label when the user has no name.
                                tvName.setText("User");
                            }
                            // The list is cleared and refilled instead of replaced, so it keeps
                            // the same object across reloads.
                            sevenDayList.clear();
                            sevenDayList.addAll(result.getDetail().getSevendaysmemo());

                            // With an empty list the chart is hidden and the no-record text shown,
                            // so makeLineData is never called with a count of zero.
                            if (sevenDayList.size() > 0) {
                                tv_no_record.setVisibility(View.GONE);
                                chart.setVisibility(View.VISIBLE);
                                LineData mLineData1 = makeLineData(sevenDayList.size());
                                setChartStyle(chart, mLineData1, getResources().getColor(R.color.white));
                            } else {
                                tv_no_record.setVisibility(View.VISIBLE);
                                chart.setVisibility(View.GONE);
                            }
                        } else {
                            tv_no_record.setVisibility(View.VISIBLE);
                            tv_no_record.setText("点击选择用户");
                            tv_no_record.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(ToothXueYaAc.this, LanYaPerInfoAc.class));
                                }
                            });
                            chart.setVisibility(View.GONE);
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Styles the chart and sets its data in one pass, so it must receive ready data. Touch stays
     * enabled while dragging, scaling and pinch zoom are off, and only the left axis is drawn. The
     * call ends with a 3000 ms horizontal animation.
     */
    private void setChartStyle(LineChart mLineChart, LineData lineData, int color) {
        mLineChart.setDrawBorders(false);           //是否在折线图上添加边框
        mLineChart.setDescription("最近7次记录");               //数据描述
        mLineChart.setNoDataTextDescription("网络不通,请下拉刷新一下");  //数据为空时,控件的描述
        mLineChart.setDrawGridBackground(true);    //是否显示表格颜色
        mLineChart.setGridBackgroundColor(getResources().getColor(R.color.white)); //表格的颜色
        mLineChart.setTouchEnabled(true);           //设置是否可以触摸
        mLineChart.setDragEnabled(false);            //是否可以拖拽
        mLineChart.setScaleEnabled(false);           //是否可以缩放
        mLineChart.setPinchZoom(false);
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的数据在底部
        mLineChart.getXAxis().setDrawGridLines(false);

        mLineChart.setBackgroundColor(color);//设置背景颜色

        mLineChart.setData(lineData);                //添加数据
        Legend mLegend = mLineChart.getLegend();    //设置比例图标示

        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.CIRCLE);//样式
        // A legend form size of zero hides the legend markers while the legend text stays.
        mLegend.setFormSize(0f);//图例形状大小
        mLegend.setTextColor(getResources().getColor(R.color.blue));//颜色
        mLineChart.animateX(3000); //立即执行的动画,x轴
    }

    /**
     * Builds two lines of count points each: diastolic first, systolic second. Point i sits at x
     * index i with an empty x label. With count 3, the labels are three empty strings and each set
     * has entries at 0, 1 and 2.
     */
    private LineData makeLineData(int count) {
        //LineData需要X轴，这里初始化X轴的值
        ArrayList<String> x_s = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            x_s.add("");
        }
        //初始化节点，并赋值
        ArrayList<Entry> y_0 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // parseFloat needs numeric strings; a blank or non-numeric value throws
            // NumberFormatException.
            float val = Float.parseFloat(sevenDayList.get(i).getDiastolic_pressure());
            Entry entry = new Entry(val, i);
            y_0.add(entry);
        }
        LineDataSet mLineDataSet = new LineDataSet(y_0, "");

        ArrayList<Entry> y_1 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = Float.parseFloat(sevenDayList.get(i).getSystolic_pressure());
            Entry entry = new Entry(val, i);
            y_1.add(entry);
        }
        LineDataSet mLineDataSet2 = new LineDataSet(y_1, "");


        mLineDataSet.setLineWidth(2f);//折线宽度
        mLineDataSet2.setLineWidth(2f);
        mLineDataSet.setCircleSize(3f);//折点的原点大小
        mLineDataSet2.setCircleSize(3f);
        mLineDataSet.setColor(getResources().getColor(R.color.black));
        mLineDataSet2.setColor(getResources().getColor(R.color.black));
        mLineDataSet.setCircleColor(getResources().getColor(R.color.black));//折点圆的颜色
        mLineDataSet2.setCircleColor(getResources().getColor(R.color.black));
        mLineDataSet.setDrawHighlightIndicators(false);//点击后不显示十字光标
        mLineDataSet2.setDrawHighlightIndicators(false);//点击后不显示十字光标


        mLineDataSet.setValueTextSize(10f);//折点上的值的字体大小
        mLineDataSet2.setValueTextSize(10f);//折点上的值的字体大小
        mLineDataSet.setValueTextColor(getResources().getColor(R.color.black));//折点上的值的字体颜色
        mLineDataSet2.setValueTextColor(getResources().getColor(R.color.black));
        //折点上的值显示为整数字符串。

        mLineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Casting truncates toward zero, so 120.7 is shown as "120".
                int val = (int) value;
                String valStr = val + "";
                return valStr;
            }
        });
        mLineDataSet2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int val = (int) value;
                String valStr = val + "";
                return valStr;
            }
        });

        // Order matters: set 0 is diastolic and set 1 is systolic, matching the order in which
        // they were built.
        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(mLineDataSet);
        lineDataSets.add(mLineDataSet2);
        LineData mLineData = new LineData(x_s, lineDataSets);
        return mLineData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters when toOneoneActivity has registered the second receiver; unregistering
        // one that was never registered throws.
        if (isBleseviceRegiste) {
            unregisterReceiver(mShuGattUpdateReceiver);
        }
        finish();
    }

    /**
     * Callers pass at least six bytes. The frame is converted to ints and a Head reads its type.
     * Type 253 goes to onError as an Error; 252 goes to onReceive as Data, 6 as Msg and 251 as
     * Pressure. Any other type is dropped. The four checks are independent ifs, but one type value
     * can match at most one of them.
     */
    protected void doWithDataTwo(byte[] temp) {

        Head head = new Head();

        int[] data = CodeFormat.bytesToHexStringTwo(temp, 6);
        head.analysis(data);

        if (head.getType() == 253) {
            Error error = new Error();
            error.analysis(data);
            error.setHead(head);
            onError(error);
        }

        if (head.getType() == 252) {
            Data rdata = new Data();
            rdata.analysis(data);
            rdata.setHead(head);
            onReceive(rdata);
        }

        if (head.getType() == 6) {
            Msg msg = new Msg();
            msg.analysis(data);
            msg.setHead(head);
            onReceive(msg);
        }

        if (head.getType() == 251) {
            Pressure pressure = new Pressure();
            pressure.analysis(data);
            pressure.setHead(head);
            onReceive(pressure);
        }

    }

    /**
     * Receiver registered by toOneoneActivity. Only data frames are acted on. Frames shorter than
     * six bytes are dropped before doWithDataTwo.
     */
    private final BroadcastReceiver mShuGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("ACTION_DATA_AVAILABLE".equals(action)) {
                L.d("ble get data ");
                byte[] receivedBytes = intent.getExtras().getByteArray("data");
                L.d(Arrays.toString(receivedBytes));
                if (receivedBytes.length >= 6) {
                    doWithDataTwo(receivedBytes);
                }

            } else if ("ACTION_GATT_CONNECTED".equals(action)) {

            } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {

            }
        }
    };

    /**
     * The disconnected action is broadcast before any dialog, and the first receiver's branch for
     * it is empty. Codes 1, 2, 3, 5 and 12 share the re-measure text, 11 asks for new batteries
     * and 14 reports a faulty meter. Any other code shows no dialog.
     */
    public void onError(Error error) {
        sendBroadcast(new Intent("com.example.urionapp.disconnected"));
        switch (error.getError()) {
            case 1:
                new AlertDialog.Builder(this)
                        .setMessage(
                                "Incorrect measurement, please follow the instruction manual, then please re-wrap the cuff, keep quiet and remeasure.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                                // Sets the name to its own current text, so the visible name does
                                // not change.
                                tvName.setText(tvName.getText().toString());
                            }
                        }).show();
                break;
            case 2:
                new AlertDialog.Builder(this)
                        .setMessage(
                                "Incorrect measurement, please follow the instruction manual, then please re-wrap the cuff, keep quiet and remeasure.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                                tvName.setText(tvName.getText().toString());
                            }
                        }).show();
                break;
            case 3:
                new AlertDialog.Builder(this)
                        .setMessage(
                                "Incorrect measurement, please follow the instruction manual, then please re-wrap the cuff, keep quiet and remeasure.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                                tvName.setText(tvName.getText().toString());
                            }
                        }).show();
                break;
            case 5:
                new AlertDialog.Builder(this)
                        .setMessage(
                                "Incorrect measurement, please follow the instruction manual, then please re-wrap the cuff, keep quiet and remeasure.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                                tvName.setText(tvName.getText().toString());
                            }
                        }).show();
                break;
            case 11:
                new AlertDialog.Builder(this)
                        .setMessage(
                                "Low batteries, please replace the batteries.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                                tvName.setText(tvName.getText().toString());
                            }
                        }).show();
                break;
            case 12:
                new AlertDialog.Builder(this)
                        .setMessage(
                                "Incorrect measurement, please follow the instruction manual, then please re-wrap the cuff, keep quiet and remeasure.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                                tvName.setText(tvName.getText().toString());
                            }
                        }).show();
                break;
            case 14:
                new AlertDialog.Builder(this)
                        .setMessage(
                                "The blood pressure monitor is abnormal, please contact the dealer")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                                tvName.setText(tvName.getText().toString());
                            }
                        }).show();
                break;
        }

    }

    /**
     * Only Data beans (type 252) lead to an upload; pressure beans are logged. Msg beans from
     * doWithDataTwo reach the default branch and are ignored.
     */
    public void onReceive(IBean bean) {
        switch (bean.getHead().getType()) {
            case 252:
                Log.i("aaa", "TYPE_RESULT");
                Data data = (Data) bean;
                ContentValues mValues = new ContentValues();
                // The formatted date string is not kept, so the upload carries only the three
                // readings.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd hh:mm aaa");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                formatter.format(curDate);
                int sys = data.getSys();
                int dia = data.getDia();
                int pul = data.getPul();
                // Broadcast before the upload is started, matching the ordering used in onError.
                sendBroadcast(new Intent("com.example.urionapp.disconnected"));

                CreateBtSphygRecord(sys, dia, pul);
                break;
            case 251:
                Log.i("aaa", "TYPE_PRESSURE");
                break;
            default:
                break;
        }
    }

    /**
     * Uploads one reading as systolic, diastolic and heart rate. While a request is outstanding,
     * first is false, so repeated result frames do not create duplicate records. The callback
     * resets first whatever the outcome. Only code "0" triggers a history reload.
     */
    private void CreateBtSphygRecord(int sys, int dia, int pul) {
        if (first) {
            first = false;
            RequestBean requestBean = null;
            try {
                requestBean = new RequestBean();
                LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
                requestDataMap.put("systolic_pressure", sys);
                requestDataMap.put("diastolic_pressure", dia);
                requestDataMap.put("heart_rate", pul);
                requestBean.setRequestDataMap(requestDataMap);
                requestBean.setContext(this);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("CreateBtSphygRecord");
                requestBean.setParseClass(BaseParserBean.class);
                ServerDataManager serverDataMannager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
                serverDataMannager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                    @Override
                    public void processData(int paramInt, BaseParserBean result, String param) {
                        Log.i("aaa", "111");
                        first = true;
                        if (result != null) {
                            if (result.getCode().equals("0")) {
                                getBtShygListAll();
                            }
                        }
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 历史数据
     */
    private void getBtShygListAll() {
        RequestBean requestBean = null;
        try {
            requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("pageNum", 0);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBtSphygList");
            requestBean.setParseClass(GetBtSphygListAllBean.class);
            ServerDataManager serverDataMannager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            serverDataMannager.getDataFromServer(requestBean, new DataCallback<GetBtSphygListAllBean>() {
                @Override
                public void processData(int paramInt, GetBtSphygListAllBean result, String param) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            allList = result.getList();
                            // Guards the element-0 reads. An empty list leaves the old values on
                            // screen.
                            if (allList.size() > 0) {
                            tvHeartRate.setText(allList.get(0).getHeart_rate());
                            tvLowPresure.setText(allList.get(0).getDiastolic_pressure());
                            tvHighPresure.setText(allList.get(0).getSystolic_pressure());
                            if (allList.get(0).getStMemo().equals("偏低")) {
                                imgSphygResult.setImageResource(R.drawable.sphyg_main_under_2x);
                            } else if (allList.get(0).getStMemo().equals("正常")) {
                                imgSphygResult.setImageResource(R.drawable.sphyg_main_normal_2x);
                            } else if (allList.get(0).getStMemo().equals("偏高")) {
                                imgSphygResult.setImageResource(R.drawable.sphyg_main_high_side_2x);
                            } else if (allList.get(0).getStMemo().equals("较高")) {
                                imgSphygResult.setImageResource(R.drawable.sphyg_main_superior_2x);
                            } else if (allList.get(0).getStMemo().equals("很高")) {
                                imgSphygResult.setImageResource(R.drawable.sphyg_main_very_high_2x);
                            } else if (allList.get(0).getStMemo().equals("极高")) {
                                imgSphygResult.setImageResource(R.drawable.sphyg_main_higher_2x);
                            }
                            }
                            // Called for every code "0" response, even with an empty list, so the
                            // user detail and chart always refresh after the history.
                            getUserData();
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
