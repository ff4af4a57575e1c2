/*
 * Shows one air sensor's live readings, local weather and a bar chart of its history, and lets the
 * user sign in for or unbind the device. initView wires the views, asks whether the device is
 * already signed, starts location updates and posts shineiRunnable, which repeats every 10
 * seconds. Each tick, shinei fills the grid with the sensor's realtime values and, once a city is
 * known, fills the weather panel; every 31st tick the history request in getBarData2 also runs.
 * Its reply rebuilds the shared barData field and sends message 2, which hides the charts, shows
 * the loading view and posts two runnables that reveal the chosen chart and draw barData into it.
 * The chart_type and chart_type_time fields are shared by all of these steps and are read again
 * when the reply arrives, not captured at request time.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.AirBox.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.wg.frame.ui.widget.HorizontalListView;
import com.wg.frame.ui.widget.MyGridView;
import com.wg.util.MyMarkerView;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.SphygWifiSetActivity;
import com.privilio.loveingrechingdoor.adapter.DeviceSensorsGirdAdapter;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.intelligenthardware.AirBox.adapter.HorizontalAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fed by Intent extras "SensorID" and "type"; the sensor id goes to the data server and the type
 * to the sign and unbind requests.
 */
public class AirDetailActivity extends BaseActivity {
    /**
     * Time-range keys, compared with equals() in the request builder, the reply parser, the button
     * colouring and the chart setup, so all four must keep the same values.
     */
    public static String HOUR_24 = "HOUR_24";
    public static String DAY_30 = "DAY_30";
    public static String DAY_366 = "DAY_366";

    /**
     * SensorID with every space removed, sent with the type to the sign-check, sign and unbind
     * endpoints.
     */
    private String deviceid;
    private HorizontalListView horizontalListView;
    private HorizontalAdapter horizontalAdapter;
    /**
     * Tab labels in the same order as type_code, type_title and type_unit, so a tab's position
     * doubles as chart_type.
     */
    private ArrayList<String> dataObjects = new ArrayList<String>();

    private MyGridView paramGridView;
    private DeviceSensorsGirdAdapter paramGridAdapter;

    /**
     * Index into type_code, type_unit and the chart switch in queryHistory2, valid from 0 to 3;
     * stays -1 only until initView sets it to 0.
     */
    private int chart_type = -1;
    /**
     * One of HOUR_24, DAY_30 or DAY_366 once initView runs; empty before that, which matches none
     * of the branches that test it.
     */
    private String chart_type_time = "";

    /**
     * All four handlers are created with the activity, so their posted runnables run on the main
     * thread that owns the views.
     */
    private Handler historyChangeHandler = new Handler();
    private Handler historyLoadHandler = new Handler();
    private Handler shineiHandler = new Handler();
    private Handler dangdiHandler = new Handler();

    protected Context mContext;
    protected View mHomeUpView = null;
    protected int type = 0;

    protected ImageView titleLeftImg;
    protected ImageView settingImg;

    protected TextView uiHomeUpdateTime;
    protected TextView uiHomeAQI;

    protected TextView uiHomePagerLocCity;
    protected TextView uiHomePagerLocAqi;
    protected TextView lcoMajor;
    protected TextView lcoMajor2;
    protected TextView uiHomePagerFenxi;

    protected BarChart temperature;
    protected BarChart humidity;
    protected BarChart co2;
    protected BarChart voc;
    protected BarChart pm25;
    protected BarChart pm10;
    protected BarChart co;
    protected BarChart ch4;
    protected View loadingLv;

    protected TextView sensorTime;
    protected TextView sensortype;
    protected TextView last24hours;
    protected TextView last30days;
    protected TextView last366days;

    protected LinearLayout ll_ch4;
    protected LinearLayout ll_co2;
    protected LinearLayout ll_voc;
    protected LinearLayout ll_pm;
    protected LinearLayout ll_temp;
    protected LinearLayout ll_hum;
    protected LinearLayout ll_co;

    protected TextView sign;
    protected TextView unbind;
    private String typ;

    /**
     * Filled only by getBarData, one slot per generated bar, so that method's count must not
     * exceed 288.
     */
    String[] xyz = new String[288];
    String SensorID = "73001E2BDBA5";

    String SensorKey = "YOUR_SENSOR_KEY";

    /**
     * Label arrays for the marker view, written slot by slot from the history reply; a reply
     * longer than the array throws inside the parse, and the catch there then skips the chart
     * update.
     */
    String[] xDates_24 = new String[288];
    String[] xDates_30 = new String[30];
    String[] xDates_366 = new String[366];

    /**
     * Parallel arrays indexed by chart_type: type_code is sent as the history "type" parameter and
     * type_unit is shown in the chart marker.
     */
    String[] type_code = {"D8", "DD", "C9", "CA"};
    String[] type_title = {"PM2.5", "PM10", "温度", "湿度"};
    String[] type_unit = {"ug/m³", "ug/m³", "℃", "%RH"};
    String[] type_url = {"http://sensor-cloud.example/smart/hwmobile/smart/cloudOuter!findDeviceHistory24HourArray",
            "http://sensor-cloud.example/smart/hwmobile/smart/cloudOuter!findDeviceHistory366DayArray",
            "http://sensor-cloud.example/smart/hwmobile/smart/cloudOuter!findDeviceHistory366DayArray"};

    /**
     * Runs the whole screen setup; the order matters because InitHistoryDatasBase must bind the
     * charts and loading view before shineiRunnable first triggers a history query.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.air_devicedetailpager);

        // SensorID is overwritten here from the Intent and then sent unchanged by shinei and
        // getBarData2, while deviceid below is the same extra with spaces removed.
        SensorID =getIntent().getStringExtra("SensorID");
        sign = (TextView) findViewById(R.id.sign);
        sign.setOnClickListener(this);

        unbind = (TextView) findViewById(R.id.unbind);
        unbind.setOnClickListener(this);

        typ = getIntent().getStringExtra("type");
        // getStringExtra returns null if the extra is absent, and replace would then throw before
        // the screen is built.
        deviceid = getIntent().getStringExtra("SensorID").replace(" ", "");

        // Asynchronous; its reply only relabels the sign button, so setup carries on without
        // waiting for it.
        IsSign(typ, deviceid);

        //GridView

        Map paramMap1 = new HashMap<>();
        // The same placeholder map is added four times so the grid has four cells until the first
        // realtime reply replaces the list contents.
        paramMap1.clear();
        paramMap1.put("typevalue", "10");
        paramMap1.put("unitTv", "ug/m³");
        paramMap1.put("progressStatus", "正常");
        paramMap1.put("progressCur", "10");
        paramMap1.put("type", "PM2.5");
        // localArrayList is the list object held by paramGridAdapter, so shinei refills it in
        // place and only calls notifyDataSetChanged.
        localArrayList.clear();
        localArrayList.add(paramMap1);
        localArrayList.add(paramMap1);
        localArrayList.add(paramMap1);
        localArrayList.add(paramMap1);

        paramGridView = (MyGridView) findViewById(R.id.currentDataGridview);
        paramGridView.setNumColumns(2);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) paramGridView.getLayoutParams();
        // Fixes the grid height to 160 dp for its two rows of two cells; with density 2.0 dip2px
        // gives 0.5 + 320 = 320 px.
        params.height = dip2px(this, 160);
        paramGridView.setLayoutParams(params);

        paramGridAdapter = new DeviceSensorsGirdAdapter(this, localArrayList, R.layout.ui_devicemrg_index_item, "paramDevicePO.getDeviceId()");
        paramGridView.setAdapter(paramGridAdapter);
        paramGridAdapter.notifyDataSetChanged();

        //底部适配器
        dataObjects.add("PM2.5");
        dataObjects.add("PM10");
        dataObjects.add("温度");
        dataObjects.add("湿度");

        horizontalListView = (HorizontalListView) findViewById(R.id.sensorTypesLv);

        // The adapter highlights the item set by setSelectIndex; index 0 is the PM2.5 tab,
        // matching chart_type = 0 set below.
        horizontalAdapter = new HorizontalAdapter(this, dataObjects);
        horizontalListView.setAdapter(horizontalAdapter);

        horizontalListView.setOnItemClickListener(new ItemOnClick());

        // Marks PM2.5 selected before any click, so the highlighted tab and chart_type start in
        // agreement.
        horizontalAdapter.setSelectIndex(0);
        horizontalAdapter.notifyDataSetChanged();

        //历史组件
        InitHistoryDatasBase();

        //启动默认类型为PM2.5，24小时

        chart_type = 0;
        // Set only after InitHistoryDatasBase ran initHistoryTime, so at that moment the range was
        // still empty and none of the three buttons was recoloured.
        chart_type_time = HOUR_24;
        // The listener stores the reported city and calls shinei at once; with a 63-second scan
        // span it keeps doing so while the client runs, in addition to the 10-second polling.
        mLocClient = new LocationClient(this);
        if (mLocClient != null) {
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();

            option.setOpenGps(true); //使用GPS
            option.setCoorType("bd09ll");

//可选，设置发起定位请求的间隔，int类型，单位ms
            option.setScanSpan(1000 * 63);

//可选，设置是否需要地址信息
            option.setIsNeedAddress(true);

            mLocClient.setLocOption(option);
            mLocClient.start();
        }

        // Resetting the tick counter to 0 makes the first run of shineiRunnable also start the
        // first history query.
        run5mins = 0;
        shineiHandler.post(shineiRunnable);
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel by adding 0.5 before the int cast
     * truncates.
     */
    public static int dip2px(Context paramContext, float paramFloat) {
        return (int) (0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
    }

    //历史
    public void InitHistoryDatasBase() {

        // Wires the three range buttons before the charts are looked up; it only needs the range
        // views and chart_type_time.
        initHistoryTime();

        temperature = (BarChart) findViewById(R.id.temperatureChart);
        humidity = (BarChart) findViewById(R.id.humidityChart);
        co2 = (BarChart) findViewById(R.id.co2Chart);
        voc = (BarChart) findViewById(R.id.vocChart);
        pm25 = (BarChart) findViewById(R.id.pm25Chart);
        pm10 = (BarChart) findViewById(R.id.pm10Chart);
        loadingLv = findViewById(R.id.loadingLv);
        co = (BarChart) findViewById(R.id.coChart);
        ch4 = (BarChart) findViewById(R.id.ch4Chart);

        uiHomeUpdateTime = (TextView) findViewById(R.id.uiHomeUpdateTime);
        uiHomeAQI = (TextView) findViewById(R.id.uiHomeAQI);

        uiHomePagerLocCity = (TextView) findViewById(R.id.uiHomePagerLocCity);
        uiHomePagerLocAqi = (TextView) findViewById(R.id.uiHomePagerLocAqi);
        lcoMajor = (TextView) findViewById(R.id.lcoMajor);
        lcoMajor2 = (TextView) findViewById(R.id.lcoMajor2);
        uiHomePagerFenxi = (TextView) findViewById(R.id.uiHomePagerFenxi);

        titleLeftImg = (ImageView) findViewById(R.id.titleLeftImg);
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the 10-second polling before leaving so no further request or UI update is
                // scheduled for this screen.
                shineiHandler.removeCallbacks(shineiRunnable);
                back();
            }
        });

        settingImg = (ImageView) findViewById(R.id.settingImg);
        settingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bind step with the integer extra "type" = 1.
                startActivity(new Intent(AirDetailActivity.this, AirBindStep2Activity.class).putExtra("type", 1));
            }
        });
    }

    /**
     * Only key code 4, the Android back key, is passed to the base class after polling stops;
     * every other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean bool = false;
        if (paramInt == 4) {
            shineiHandler.removeCallbacks(shineiRunnable);
            bool = super.onKeyDown(paramInt, paramKeyEvent);
        }
        return bool;
    }


    /**
     * The three put methods give exactly one range button the highlighted colour and the other two
     * the normal one.
     */
    private void put24Hour() {
        last24hours.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg_click));
        last30days.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg));
        last366days.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg));
    }

    private void put30Day() {
        last24hours.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg));
        last30days.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg_click));
        last366days.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg));
    }

    private void put366Day() {
        last24hours.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg));
        last30days.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg));
        last366days.setBackgroundColor(getResources().getColor(R.color.ui_home_view_bg_click));
    }

    //历史
    public void initHistoryTime() {
        last24hours = (TextView) findViewById(R.id.last24hours);
        last30days = (TextView) findViewById(R.id.last30days);
        last366days = (TextView) findViewById(R.id.last366days);

        // Colours the button for the current range; with the empty initial value none of the
        // branches runs.
        String tempTimeType = chart_type_time;
        if (tempTimeType.equals(DAY_30)) {
            put30Day();
        } else if (tempTimeType.equals(DAY_366)) {
            put366Day();
        } else if (tempTimeType.equals(HOUR_24)) {
            put24Hour();
        }
        // Each range button recolours itself, stores the new range and re-requests the selected
        // type's history, so the range and the type tab combine through the two shared fields.
        last24hours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put24Hour();
                chart_type_time = HOUR_24;
                queryHistory1(chart_type, chart_type_time);

            }
        });

        last30days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put30Day();
                chart_type_time = DAY_30;
                queryHistory1(chart_type, chart_type_time);
            }
        });

        last366days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put366Day();
                chart_type_time = DAY_366;
                queryHistory1(chart_type, chart_type_time);
            }
        });
    }


    public void putSensorType(Context paramContext, int paramInt, String paramString,
                              ArrayList<String> paramArrayList) {
    }

    //查询历史数据第一步
    public void queryHistory1(int type, String timetype) {
        // Only sends the history request; the chart is shown later, by the handler, when the reply
        // has been parsed into barData.
        getBarData2(type, timetype);
    }

    //查询历史数据第二步(遂不需要调动接口，直接使用不同视图)
    public void queryHistory2(int type, String timetype) {
        // Maps chart_type 0 to 3 onto the PM2.5, PM10, temperature and humidity charts; any other
        // value leaves mywhich null and queryHistory then throws when it hides the chart.
        BarChart mywhich = null;
        switch (type) {
            case 0:
                mywhich = pm25;
                break;
            case 1:
                mywhich = pm10;
                break;
            case 2:
                mywhich = temperature;
                break;
            case 3:
                mywhich = humidity;
                break;
        }
        queryHistory(loadingLv, mywhich, timetype, "", "");
    }

    /**
     * Switches the screen to the loading state and posts the two runnables that reveal and draw
     * the chosen chart; the address built below is not passed on.
     */
    protected void queryHistory(View paramView, BarChart chartName, String paramString1,
                                String paramString2, String paramString3) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("http://history-data.example/smart/hwmobile/smart/");
        if (paramString1.equals(AirDetailActivity.HOUR_24)) {
            localStringBuilder.append("data!findDeviceHistory366DayArray");
            Map localMap = new HashMap();
        }
        String str = localStringBuilder.toString();

        // All four history charts are hidden so that only the one chosen by HistoryChangeThread is
        // visible afterwards.
        chartName.setVisibility(View.GONE);
        pm25.setVisibility(View.GONE);
        pm10.setVisibility(View.GONE);
        temperature.setVisibility(View.GONE);
        humidity.setVisibility(View.GONE);
        paramView.setVisibility(View.VISIBLE);
        // Both runnables go to main-thread handlers and are posted in this order, so they run
        // after the current message, with the chart made visible and then drawn.
        historyChangeHandler.post(new AirDetailActivity.HistoryChangeThread(paramView, chartName));
        // The range and the other arguments are not forwarded; the chart is drawn from the barData
        // field and the fields chart_type and chart_type_time.
        loadHistory(chartName, paramString1, "", "");
    }

    /**
     * Wraps initHistoryDatas in a runnable with empty name, media and unit and null arrays; the
     * draw step ignores these parameters.
     */
    private void loadHistory(BarChart chartName, String paramString1, String paramString2, String paramString3) {
        historyLoadHandler.post(new AirDetailActivity.HistoryLoadThread(chartName, "", "",
                null, null, null));
    }

    public static String[] tansStrArray(String paramString) {
        return null;
    }

    public static String[] getDates(String paramString) {
        return null;
    }

    /**
     * Styles the chart and attaches the shared barData; the name, media, unit and array parameters
     * are not read, and any exception is swallowed, leaving the chart cleared.
     */
    protected void initHistoryDatas(BarChart chartView, String name, String media,
                                    String unit, String[] datas, String[] dates) {
        try {
            chartView.clear();
            String timeType = chart_type_time;
            // barData is the field replaced by the latest history reply, so whatever reply was
            // parsed last is what gets drawn.
            BarData chartData = barData;
            chartView.setDrawBorders(false);

            chartView.setDrawGridBackground(false);

            chartView.setDrawBarShadow(false);
//设置为true，则绘制的每个Bar周围都是阴影
//是否在柱形图上面显示数值
            chartView.setDrawValueAboveBar(false);

            YAxis leftAxis = chartView.getAxisLeft();
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            XAxis xAxis = chartView.getXAxis();

            xAxis.setTextColor(Color.WHITE);
            xAxis.setAvoidFirstLastClipping(false);

            xAxis.setSpaceBetweenLabels(0);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            chartView.setDescription("");
            chartView.setHighlightPerDragEnabled(true);
            chartView.setHighlightPerTapEnabled(true);
            chartView.setTouchEnabled(true);
            chartView.setDragEnabled(true);

            chartView.setScaleEnabled(true);

            chartView.setPinchZoom(false);
            chartView.setDoubleTapToZoomEnabled(true);
            chartView.getAxisRight().setEnabled(false);
            chartView.getAxisLeft().setStartAtZero(true);
            // Picks the label array that matches the current range for the marker view; it stays
            // null if the range matches none of the three keys.
            String[] xDates=null;
            if(chart_type_time.equals(HOUR_24)){
                xDates=xDates_24;
            }
            else if(chart_type_time.equals(DAY_30)){
                xDates=xDates_30;
            }
            else if(chart_type_time.equals(DAY_366)){
                xDates=xDates_366;
            }

            // The marker shows the tapped bar's label from xDates and the unit for the current
            // chart_type, for example "ug/m³" for index 0.
            chartView.setMarkerView(new MyMarkerView(this, R.layout.ui_home_marker_view, xDates, type_unit[chart_type]));
            // setData is given the current barData object itself, and the next history reply
            // clears that object's values before building a new one.
            chartView.setData(chartData);
//获取此图表的图例
            Legend mLegend = chartView.getLegend();
            mLegend.setEnabled(false);
            chartView.invalidate();
        } catch (Exception localException) {
            ;
        }
    }

    //获取BarChart
    private BarData getBarData(int count, float range) {
        // Builds count labels of the form "第n季度", numbered from 1.
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add("第" + (i + 1) + "季度");
        }
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        for (int i = 0; i < count; i++) {
            // Each bar gets a random value of at least 3 and below range + 3; the text form is
            // also stored in xyz[i].
            float value = (float) (Math.random() * range) + 3;
            //value这个参数就是y轴的参数，i作为x轴参数
            yValues.add(new BarEntry(value, i));
            // xyz holds 288 slots, so a count above 288 throws here.
            xyz[i] = value + "";
        }
        //y轴数据集合
        BarDataSet barDataSet = new BarDataSet(yValues, "测试图");
        barDataSet.setColor(Color.rgb(114, 188, 223));
        ArrayList<BarDataSet> barDataSets = new ArrayList<BarDataSet>();
        barDataSets.add(barDataSet);
        barDataSet.setDrawValues(false);
        //创建Bardata
        BarData barData = new BarData(xValues, barDataSets);
        return barData;
    }

    /**
     * Written by the history reply callback and read by initHistoryDatas.
     */
    BarData barData;

    //获取历史数据并生成BarData
    private Void getBarData2(int type, String timetypes) {
        //获取数据
        try {
            // Sends the history request for the selected type and range; the callback parses the
            // reply into barData and posts message 2 to draw it.
            RequestBean idRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("SENSORID", SensorID);

            // Range to request value: HOUR_24 sends "day", DAY_30 "month" and DAY_366 "year"; any
            // other value sends no "time" entry.
            if (timetypes.equals(HOUR_24)) {
                map.put("time", "day");
            } else if (timetypes.equals(DAY_30)) {
                map.put("time", "month");
            } else if (timetypes.equals(DAY_366)) {
                map.put("time", "year");
            }
            // type must be 0 to 3, otherwise the array lookup throws and is caught by the outer
            // handler, so no request is sent.
            map.put("type", type_code[type]);

            idRequestBean.setRequestDataMap(map);
            idRequestBean.setContext(this);
            idRequestBean.setHttpType(4);
            idRequestBean.setNeedEncrypting(false);
            idRequestBean.setRequestUrl("Wihistory");
            idRequestBean.setParseClass(null);
            // Base address comes from the smart_url string resource and "Wihistory" names the
            // endpoint under it.
            ServerDataManager idServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);

            idServerDataManager.getDataFromServer(idRequestBean, new DataCallback<IntegralHomeBean>() {
                @Override
                public void processData(int paramInt, IntegralHomeBean paramObject, String jsonData) {


                    try {
                        if (jsonData != null) {
                            // Clears the old data's values before parsing, so a chart still
                            // holding that object loses its bars even if this reply then fails to
                            // parse.
                            if(barData!=null){
                                barData.clearValues();
                            }
                            JSONObject jsonObject = new JSONObject(jsonData);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            ArrayList<String> xValues = new ArrayList<String>();

                            ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

                            // Each branch reads "date2" and "value" from every element of
                            // "result"; an empty value becomes 0.01 so the bar still exists, and
                            // any other non-number throws and skips the update.
                            if (timetypes.equals(HOUR_24)) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // The 24-hour label drops the first 11 characters of "date2"
                                    // and keeps the rest; a date2 shorter than 11 characters
                                    // throws.
                                    String temp = jsonArray.getJSONObject(i).getString("date2").substring(11);
                                    xValues.add(temp);
                                    //value这个参数就是y轴的参数，i作为x轴参数
                                    yValues.add(new BarEntry(Float.parseFloat(jsonArray.getJSONObject(i).getString("value").equals("") ? "0.01" : jsonArray.getJSONObject(i).getString("value")), i));
                                    //将时间加入x轴数组中
                                    xDates_24[i] = temp;
                                }
                                //y轴数据集合
                                BarDataSet barDataSet = new BarDataSet(yValues, "测试图");
                                barDataSet.setColor(Color.rgb(114, 188, 223));
                                ArrayList<BarDataSet> barDataSets = new ArrayList<BarDataSet>();
                                barDataSets.add(barDataSet);
                                barDataSet.setDrawValues(false);
                                //创建Bardata
                                barData = new BarData(xValues, barDataSets);
                            } else {
                                // Month and year labels both keep characters 5 to 9 of "date2"; at
                                // most 30 and 366 entries fit their label arrays.
                                if (timetypes.equals(DAY_30)) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // A range that is neither key builds an empty data set
                                        // here, since neither loop runs.
                                        String temp = jsonArray.getJSONObject(i).getString("date2").substring(5, 10);
                                        xValues.add(temp);
                                        //value这个参数就是y轴的参数，i作为x轴参数
                                        yValues.add(new BarEntry(Float.parseFloat(jsonArray.getJSONObject(i).getString("value").equals("") ? "0.01" : jsonArray.getJSONObject(i).getString("value")), i));
                                        xDates_30[i] = temp;
                                    }
                                }
                                else if (timetypes.equals(DAY_366)) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String temp = jsonArray.getJSONObject(i).getString("date2").substring(5, 10);
                                        xValues.add(temp);
                                        //value这个参数就是y轴的参数，i作为x轴参数
                                        yValues.add(new BarEntry(Float.parseFloat(jsonArray.getJSONObject(i).getString("value").equals("") ? "0.01" : jsonArray.getJSONObject(i).getString("value")), i));
                                        xDates_366[i] = temp;
                                    }
                                }
                                //y轴数据集合
                                BarDataSet barDataSet = new BarDataSet(yValues, "测试图");
                                barDataSet.setColor(Color.rgb(114, 188, 223));
                                ArrayList<BarDataSet> barDataSets = new ArrayList<BarDataSet>();
                                barDataSets.add(barDataSet);
                                barDataSet.setDrawValues(false);
                                //创建Bardata
                                barData = new BarData(xValues, barDataSets);
                            }

                            // The message is sent only after barData holds the new data; the
                            // handler then draws using the current chart_type and chart_type_time
                            // fields.
                            handler.sendEmptyMessage(2);
                        }
                    } catch (Exception localException) {
                        LogTool.e(TAG, localException);
                    }
                }
            }, "请稍后", false);
        } catch (Exception localException) {
            LogTool.e(TAG, localException);
        }
        return null;
    }

    /**
     * Created on the main thread, so message 2 from the network callback is handled there and is
     * the point where the history chart is redrawn.
     */
    private Handler handler = new Handler() {
        private int process = 0;

        @Override
        public void handleMessage(Message msg) {
            // Only what == 2 is handled; other messages are ignored.
            switch (msg.what) {
                case 2:
                    queryHistory2(chart_type, chart_type_time);
                    break;
            }
        }

    };


    //天数加减
    public static String getOldDate(int distanceDay, String szBeginTime) {
        // Parses an eight-digit yyyyMMdd string, moves it by distanceDay days and returns it as
        // "MM-dd" by cutting the leading "yyyy-" from the yyyy-MM-dd form.
        try {
            DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
            Date beginDate = fmt.parse(szBeginTime);
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");

            Calendar date = Calendar.getInstance();
            date.setTime(beginDate);
            // Calendar is lenient by default, so a day past the month's end rolls into the next
            // month, and a negative distance moves backwards across months and years.
            date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);

            Date endDate = null;
            try {
                endDate = dft.parse(dft.format(date.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A begin string that does not parse makes fmt.parse throw, and the outer catch logs
            // it and returns "".
            return dft.format(endDate).substring(5);
        } catch (Exception localException) {
            LogTool.e(TAG, localException);
            return "";
        }
    }

    //分钟加减
    public static String getOldMin(int distanceMin, String szBeginTime) {
        // Parses a twelve-digit yyyyMMddHHmm string, moves it by distanceMin minutes and returns
        // only the "HH:mm" part.
        try {
            DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmm");
            Date beginDate = fmt.parse(szBeginTime);
            SimpleDateFormat dft = new SimpleDateFormat("yyyyMMddHH:mm:ss");

            Calendar date = Calendar.getInstance();
            date.setTime(beginDate);
            // Lenient Calendar carries overflow into hours and days, so 23:50 plus 20 minutes
            // gives 00:10.
            date.set(Calendar.MINUTE, date.get(Calendar.MINUTE) + distanceMin);

            Date endDate = null;
            try {
                endDate = dft.parse(dft.format(date.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // In the "yyyyMMddHH:mm:ss" form the date fills characters 0 to 7, so characters 8 to
            // 12 are "HH:mm".
            return dft.format(endDate).substring(8, 13);
        } catch (Exception localException) {
            LogTool.e(TAG, localException);
            return "";
        }
    }

    /**
     * Repeats every 10 seconds: each run refreshes the realtime values and weather, and when the
     * tick counter is 0 also requests history.
     */
    Runnable shineiRunnable = new Runnable() {
        @Override
        public void run() {
            shinei();
            // The counter starts at 0 and goes 10, 20, up to 300, becomes 310 on the 31st run and
            // is reset to 0, so history is re-queried every 31 runs, that is every 310 seconds.
            if (run5mins == 0) {
                queryHistory1(chart_type, chart_type_time);
            }
            run5mins += 10;
            if (run5mins > 300)
                run5mins = 0;
            // Re-posts itself; only removeCallbacks in the back handlers and onStop ends the loop,
            // and onRestart starts it again.
            shineiHandler.postDelayed(this, 10 * 1000);
        }
    };

    /**
     * Counts seconds of polling since the last history query; reset by initView so the first tick
     * queries at once.
     */
    int run5mins = 0;

    //单独的瞬时信息
    private void shinei() {
        //获取数据
        try {
            // Realtime request: sends only the sensor id to the "wirealtime" endpoint under
            // smart_url and fills the header and grid from the "result" object.
            RequestBean idRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("SENSORID", SensorID);

            idRequestBean.setRequestDataMap(map);
            idRequestBean.setContext(this);
            idRequestBean.setHttpType(4);
            idRequestBean.setNeedEncrypting(false);
            idRequestBean.setRequestUrl("wirealtime");
            idRequestBean.setParseClass(null);
            ServerDataManager idServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);

            idServerDataManager.getDataFromServer(idRequestBean, new DataCallback<IntegralHomeBean>() {
                @Override
                public void processData(int paramInt, IntegralHomeBean paramObject, String jsonData) {

                    if (jsonData != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            JSONObject jsonObjectPara = jsonObject.getJSONObject("result");

                            //时间，AQI
                            uiHomeUpdateTime.setText(jsonObjectPara.getString("createtime"));
                            // The large AQI figure shows the raw "pm2.5" reading from the sensor.
                            uiHomeAQI.setText(jsonObjectPara.getString("pm2.5"));

                            //进度们
                            localArrayList.clear();
                            // Each grid cell's progressCur is the reading as a whole-number
                            // percent of a fixed maximum, using integer division: PM2.5 of 75
                            // gives 75 * 100 / 500 = 15.
                            Map paramMap1 = new HashMap<>();
                            paramMap1.put("typevalue", jsonObjectPara.getString("pm2.5"));
                            paramMap1.put("unitTv", "μg/m³");
                            paramMap1.put("progressStatus", "");
                            // Integer.parseInt rejects decimal strings such as "12.5"; the throw
                            // leaves the grid list already cleared but not yet refilled or
                            // redrawn, while the time and AQI above have already been set.
                            paramMap1.put("progressCur", "" + Integer.parseInt(jsonObjectPara.getString("pm2.5")) * 100 / 500);
                            paramMap1.put("type", "PM2.5");
                            localArrayList.add(paramMap1);

                            Map paramMap2 = new HashMap<>();
                            paramMap2.put("typevalue", jsonObjectPara.getString("pm10"));
                            paramMap2.put("unitTv", "μg/m³");
                            paramMap2.put("progressStatus", "");
                            // PM10 uses a maximum of 421, so 100 gives 10000 / 421 = 23.
                            paramMap2.put("progressCur", "" + Integer.parseInt(jsonObjectPara.getString("pm10")) * 100 / 421);
                            paramMap2.put("type", "PM10");
                            localArrayList.add(paramMap2);

                            Map paramMap3 = new HashMap<>();
                            paramMap3.put("typevalue", jsonObjectPara.getString("temperature"));
                            paramMap3.put("unitTv", "℃");
                            paramMap3.put("progressStatus", "");
                            // Temperature uses a maximum of 40, so 25 gives 2500 / 40 = 62; a
                            // negative reading gives a negative percent.
                            paramMap3.put("progressCur", "" + Integer.parseInt(jsonObjectPara.getString("temperature")) * 100 / 40);
                            paramMap3.put("type", "温度");
                            localArrayList.add(paramMap3);

                            Map paramMap4 = new HashMap<>();
                            paramMap4.put("typevalue", jsonObjectPara.getString("humidity"));
                            paramMap4.put("unitTv", "%RH");
                            paramMap4.put("progressStatus", "");
                            paramMap4.put("progressCur", "" + Integer.parseInt(jsonObjectPara.getString("humidity")) * 100 / 100);
                            paramMap4.put("type", "湿度");
                            localArrayList.add(paramMap4);

                            // Redraws the grid from the refilled list; the adapter holds this same
                            // list object.
                            paramGridAdapter.notifyDataSetChanged();

                        } catch (Exception localException) {
                            LogTool.e(TAG, localException);
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception localException) {
            LogTool.e(TAG, localException);
        }

        //单独的瞬时天气
        if (!TextUtils.isEmpty(city)) {
            // Weather runs only after the location listener has stored a non-empty city; it uses
            // the task base address and reads the "weather" object of the reply.
            try {
                RequestBean idRequestBean = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("city", city);
                idRequestBean.setRequestDataMap(map);
                idRequestBean.setContext(this);
                idRequestBean.setHttpType(4);
                idRequestBean.setNeedEncrypting(false);
                idRequestBean.setRequestUrl("GetWeatherByCityname");
                idRequestBean.setParseClass(null);
                // A different base address from the sensor requests, taken from the task string
                // resource.
                ServerDataManager idServerDataManager = new ServerDataManager(this, getResources().getString(R.string.task), null, null);

                idServerDataManager.getDataFromServer(idRequestBean, new DataCallback<IntegralHomeBean>() {
                    @Override
                    public void processData(int paramInt, IntegralHomeBean paramObject, String jsonData) {
                        if (jsonData != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                JSONObject jsonObjectPara = jsonObject.getJSONObject("weather");

                                // Shows the city from the location fix next to the public air
                                // values, so sensor and outdoor readings appear side by side.
                                uiHomePagerLocCity.setText(city);
                                uiHomePagerLocAqi.setText(jsonObjectPara.getString("aqi"));
                                lcoMajor.setText(jsonObjectPara.getString("pm25"));
                                lcoMajor2.setText(jsonObjectPara.getString("pm10"));
                                uiHomePagerFenxi.setText(jsonObjectPara.getString("notice"));
                            } catch (Exception localException) {
                                LogTool.e(TAG, localException);
                            }
                        }
                    }
                }, "请稍后", false);
            } catch (Exception localException) {
                LogTool.e(TAG, localException);
            }
        }
    }

    //定位SDK的核心类
    LocationClient mLocClient;
    //定位监听者
    public MyLocationListenner myListener = new MyLocationListenner();
    //存储城市
    private String city = "";

    /**
     * Stops location updates and the polling loop while the screen is not visible; a history or
     * realtime reply already in flight can still arrive and update the views.
     */
    @Override
    protected void onStop() {
        //停止定位
        if (mLocClient != null)
            mLocClient.stop();
        shineiHandler.removeCallbacks(shineiRunnable);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Removing before posting keeps a single loop running even if the runnable is still
        // queued.
        shineiHandler.removeCallbacks(shineiRunnable);
        shineiHandler.post(shineiRunnable);
    }

    /**
     * Each fix replaces the stored city and refreshes at once instead of waiting for the next
     * 10-second tick; a null fix is ignored.
     */
    public class MyLocationListenner implements BDLocationListener {
        protected ReverseGeoCodeResult.AddressComponent address;

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            // getCity can return null, which TextUtils.isEmpty in shinei treats as empty, so no
            // weather request is sent.
            city = location.getCity();
            shinei();
        }
    }

    /**
     * Backing list for paramGridAdapter; initView and shinei clear and refill this same object
     * rather than replacing it.
     */
    List<Map<String, Object>> localArrayList = new ArrayList<Map<String, Object>>();

    @Override
    protected void initData() {

    }

    /**
     * Wires back, buy and match buttons; match reads the asmm_et text, then opens
     * AirBindStep2Activity and closes this screen.
     */
    private void initMp() {
        ((TextView) findViewById(R.id.back_tv)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                back();
            }
        });
        ((TextView) findViewById(R.id.match_buy)).setOnClickListener(this);
        TextView localTextView = (TextView) findViewById(cn.smssdk.gui.R.id.tv_right);
        localTextView.setOnClickListener(this);
        findViewById(R.id.match_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText asmm_et = (EditText) findViewById(R.id.asmm_et);
                String strasmm_et = asmm_et.getText().toString().trim();
                startActivity(new Intent(AirDetailActivity.this, AirBindStep2Activity.class));
                finish();
            }
        });
    }

    //上传位血压值，绑定完成
    private void userBindSphygmomanometer(String value) {
        //获取数据
        RequestBean idRequestBean = new RequestBean();
        // Sends the logged-in account id and value to "UserBindSphygmomanometer" under host_url,
        // parsed into BaseParserBean.
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("accountid", Utility.getLoginParserBean(this).getUser().getAccountid());
        map.put("value", value);
        idRequestBean.setRequestDataMap(map);
        idRequestBean.setContext(AirDetailActivity.this);
        idRequestBean.setHttpType(4);
        idRequestBean.setNeedEncrypting(false);
        idRequestBean.setRequestUrl("UserBindSphygmomanometer");
        idRequestBean.setParseClass(BaseParserBean.class);

        ServerDataManager idServerDataManager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
        idServerDataManager.getDataFromServer(idRequestBean, new DataCallback<BaseParserBean>() {
            @Override
            public void processData(int paramInt, BaseParserBean localBaseObjectParserBean, String jsonData) {
                // The server message is toasted for any parsed reply; code "0" returns RESULT_OK,
                // opens SphygWifiSetActivity and finishes, and any other code shows the message
                // again as a long toast.
                if (localBaseObjectParserBean != null) {
                    showToastShort(localBaseObjectParserBean.getMessage());
                    if ("0".equals(localBaseObjectParserBean.getCode())) {
                        setResult(RESULT_OK);
                        startActivity(new Intent(AirDetailActivity.this, SphygWifiSetActivity.class));
                        finish();
                    } else {
                        Toast.makeText(AirDetailActivity.this, localBaseObjectParserBean.message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, true);
    }

    /**
     * Set from the result of the AsmGoodsShop reply.
     */
    private IntegralHomeBean.IntegralHome list_home;

    //示例获取数据
    private void AsmGoodsShop(int pagenum) {
        //获取数据
        try {
            // Requests one page of "AsmGoodsShop" under the defaults base address, parsed into
            // IntegralHomeBean.
            RequestBean idRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("pageNum", pagenum);
            idRequestBean.setRequestDataMap(map);
            idRequestBean.setContext(this);
            idRequestBean.setHttpType(4);
            idRequestBean.setNeedEncrypting(false);
            idRequestBean.setRequestUrl("AsmGoodsShop");
            idRequestBean.setParseClass(IntegralHomeBean.class);
            ServerDataManager idServerDataManager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);

            idServerDataManager.getDataFromServer(idRequestBean, new DataCallback<IntegralHomeBean>() {
                @Override
                public void processData(int paramInt, IntegralHomeBean paramObject, String jsonData) {
                    if (paramObject != null) {
                        list_home = paramObject.getResult();
                        for (int i = 0; i < list_home.getCategory_list().size(); i++) {
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception localException) {
            LogTool.e(TAG, localException);
        }
    }

    //判断是否已签到
    private void IsSign(String typee, String deviceide) {
        // Asks "IsSign" whether this device type and id are already signed; the button is
        // relabelled only for code "0" with a message other than "未签到", otherwise it keeps its
        // layout text.
        try {
            RequestBean idRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", typee);
            map.put("deviceid", deviceide);

            idRequestBean.setRequestDataMap(map);
            idRequestBean.setContext(this);
            idRequestBean.setHttpType(4);
            idRequestBean.setNeedEncrypting(false);
            idRequestBean.setRequestUrl("IsSign");
            idRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager idServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);

            idServerDataManager.getDataFromServer(idRequestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String jsonData) {

                    if (paramObject != null) {
                        if (paramObject.getCode().equals("0")) {
                            if (!paramObject.getMessage().equals("未签到")) {
                                Log.i("sign", "已签到");
                                sign.setText("已签到");
                            }
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //签到....
    private void toSign(String typee, String deviceide) {
        // Posts to "BtOrWifiSign"; the server message is always toasted, and code "0" relabels the
        // button as signed, while a null reply shows a connection failure toast.
        try {
            RequestBean idRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", typee);
            map.put("deviceid", deviceide);

            idRequestBean.setRequestDataMap(map);
            idRequestBean.setContext(this);
            idRequestBean.setHttpType(4);
            idRequestBean.setNeedEncrypting(false);
            idRequestBean.setRequestUrl("BtOrWifiSign");
            idRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager idServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);

            idServerDataManager.getDataFromServer(idRequestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String jsonData) {
                    if (paramObject != null) {
                        Log.i("arg1", String.valueOf(paramObject.getMessage()));
                        Log.i("arg2", String.valueOf(jsonData));
                        showToastShort(paramObject.getMessage());
                        if (paramObject.getCode().equals("0")) {//已签到
                            sign.setText("已签到");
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


    //解除绑定
    private void unBind(String unBindtyp) {
        // Unbinds by device type only; a progress dialog stays up from the call until the callback
        // hides it.
        try {
            RequestBean idRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", unBindtyp);

            showProgressDialog();

            idRequestBean.setRequestDataMap(map);
            idRequestBean.setContext(this);
            idRequestBean.setHttpType(4);
            idRequestBean.setNeedEncrypting(false);
            idRequestBean.setRequestUrl("UnbindBtDeviceid");
            idRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager idServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);

            idServerDataManager.getDataFromServer(idRequestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String jsonData) {
                    hideProgressDialog();
                    if (paramObject != null) {
                        // On code "0" the screen closes and, if IndexActivity has an instance, its
                        // data is refreshed; other codes only toast the server message.
                        if (paramObject.getCode().equals("0")) {//解绑成功
                            showToastShort(paramObject.getMessage());
                            finish();
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }
                        } else {
                            showToastShort(paramObject.getMessage());
                        }
                    } else {
                        // A null parsed reply is treated as no network and shows the
                        // net_not_connect string.
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the views registered with this activity as listener: sign and unbind in
        // initView, and match_buy and tv_right in initMp; tv_right falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.sign:
                toSign(typ, deviceid);
                break;
            case R.id.unbind:
                unBind(typ);
                break;
            case R.id.match_buy:
                startActivity(new Intent(AirDetailActivity.this, MyIntegralProductDetailActivity.class).putExtra("intentFlag", "1").putExtra("id", "1"));
                break;
            default:
                break;
        }
    }

    /**
     * Tab clicks change the selected sensor type and re-request history for the current range.
     */
    private class ItemOnClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            /*选中*/
            horizontalAdapter.setSelectIndex(i);
            // The tab position is used directly as chart_type, which relies on dataObjects
            // matching the order of type_code and the switch in queryHistory2.
            chart_type = i;
            queryHistory1(chart_type, chart_type_time);
            horizontalAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Posted before HistoryLoadThread; swaps the loading view for the chart chosen in
     * queryHistory2.
     */
    protected class HistoryChangeThread implements Runnable {
        private BarChart mBarChart;
        private View mLoadingLv;

        /**
         * The second argument is the chart to reveal, despite its parameter name.
         */
        public HistoryChangeThread(View paramView, BarChart paramProgressBar) {
            this.mLoadingLv = paramView;
            this.mBarChart = paramProgressBar;
        }

        /**
         * Exceptions are swallowed, so a null chart leaves the loading view hidden and nothing
         * shown.
         */
        public void run() {
            try {
                this.mLoadingLv.setVisibility(View.GONE);
                this.mBarChart.setVisibility(View.VISIBLE);
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Holds the arguments for one initHistoryDatas call so the chart is drawn from a handler post
     * rather than directly in queryHistory.
     */
    protected class HistoryLoadThread implements Runnable {
        private BarChart mChartView;
        private String[] mDatas;
        private String[] mDates;
        private String mMedia;
        private String mName;
        private String mUnit;

        public HistoryLoadThread(BarChart paramChartView, String paramName, String paramMedia, String paramUnit,
                                 String[] paramDatas, String[] paramDates) {
            this.mChartView = paramChartView;
            this.mName = paramName;
            this.mMedia = paramMedia;
            this.mUnit = paramUnit;
            this.mDatas = paramDatas;
            this.mDates = paramDates;
        }

        /**
         * Delegates to initHistoryDatas, which draws the current barData; any exception is
         * swallowed here as well.
         */
        public void run() {
            try {
                initHistoryDatas(this.mChartView, this.mName, this.mMedia, this.mUnit, this.mDatas, this.mDates);
            } catch (Exception localException) {
            }
        }
    }
}
