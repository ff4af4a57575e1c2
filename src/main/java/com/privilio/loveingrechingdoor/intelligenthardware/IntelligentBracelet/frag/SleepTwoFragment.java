/*
 * Shows a sleep summary and a seven-entry sleep history chart, and lets the user sign in, bind or
 * unbind through the hosting activity. When the fragment lazily loads, it reads today's sleep
 * record from the local protocol store into a ring and text labels, and asks the server for the
 * seven-entry history. The history callback stores the list in mSevenList and posts message 1 to
 * mHandler. The handler then builds three line series from that list and styles the chart.
 * setSleepData uploads new totals, and a successful upload triggers the same history fetch again,
 * so the chart is redrawn.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BtWatchSportBean;
import com.privilio.loveingrechingdoor.domain.ShowPro;
import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;
import com.privilio.loveingrechingdoor.view.SleepRingProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class SleepTwoFragment extends LazyLoadFragment {
    private Context context;
    private ShowPro mCallback;
    private LineChart chart;
    boolean isSign = false;
    private Button btn_sign;
    private Button btn_bind_or_unbind;
    private SleepRingProgressBar ringProbar;
    private TextView tv_deep_time, tv_light_time, tv_awake_time;
    /**
     * Holds the latest seven-entry history; it is shared between the network callback that
     * replaces it and makeLineData, which reads it when the handler runs.
     */
    private List<BtWatchSportBean.ResultBean.DataBean> mSevenList = new ArrayList<>();
    /**
     * A Handler built without a Looper binds to the creating thread's looper, so chart drawing for
     * message 1 runs there; other message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Uses the list size as the point count, so every series gets one point per
                    // history entry.
                    LineData mLineData = makeLineData(mSevenList.size());
                    setChartStyle(chart, mLineData, getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
        }
    };
    private String type;

    /**
     * Takes the device type sent in every request and the initial signed-in state; the button
     * label chosen in initView depends on isSign.
     */
    public SleepTwoFragment(String type, boolean isSign) {
        super();
        this.type = type;
        this.isSign = isSign;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // 转换成各种监听器，方便传值
            mCallback = (ShowPro) activity;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fram_sleep_two;
    }

    @Override
    protected void lazyLoad(View view) {
        // Fetches the remote history and reads today's local record; both write to views that
        // initView created.
        getDataFromServer(type, "sleep", "seven");
        getHelathSleepByDay();
    }

    @Override
    protected void initMView(View view) {
        context = getActivity();
        initView(view);
    }

    private void initView(View view) {
        chart = (LineChart) findViewById(R.id.chart);
        btn_sign = (Button) view.findViewById(R.id.btn_sign);

        if (!isSign) {
            btn_sign.setText("签到");
            btn_sign.setBackgroundResource(R.drawable.smart_sign);
        } else {
            btn_sign.setText("已签到");
            btn_sign.setBackgroundResource(R.drawable.smart_yisign);
        }

        btn_sign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Once isSign is true, whether from the constructor or setBtnSignChange, clicks
                // stop reaching GoSign.
                if (!isSign) {
                    mCallback.GoSign();
                }
            }
        });
        btn_bind_or_unbind = (Button) view.findViewById(R.id.btn_bind_or_unbind);
        btn_bind_or_unbind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The action is chosen from the button's current label, which setBtnBind and
                // setBtnUnBind set; any other label makes the click do nothing.
                if (btn_bind_or_unbind.getText().toString().equals("绑定")) {
                    mCallback.GoBind();
                } else if (btn_bind_or_unbind.getText().toString().equals("解绑")) {
                    mCallback.GoUnBind();
                }
            }
        });
        ringProbar = (SleepRingProgressBar) view.findViewById(R.id.ring_probar);
        // Progress is fed in minutes, the same values timeParse formats, so the ring's full scale
        // is 900 of those minutes.
        ringProbar.setMax(900);
        ringProbar.setTextSize(80);
        tv_deep_time = (TextView) view.findViewById(R.id.tv_deep_time);
        tv_light_time = (TextView) view.findViewById(R.id.tv_light_time);
        tv_awake_time = (TextView) view.findViewById(R.id.tv_awake_time);
    }

    public void setBtnUnBind() {
        btn_bind_or_unbind.setText("解绑");
    }

    public void setBtnBind() {
        btn_bind_or_unbind.setText("绑定");
    }

    /**
     * All inputs are minutes. A total of zero or less leaves the ring progress where it was but
     * still shows the text. The upload multiplies each value by 60, so 90 minutes is sent as 5400,
     * and sends 0 for both times.
     */
    public void setSleepData(int totalSleep, int deepSleep, int lightSleep, int awakeSleep) {

        if (totalSleep > 0) {
            ringProbar.setProgress(totalSleep);
        }
        ringProbar.setProgressTxt(timeParse(totalSleep));
        tv_deep_time.setText(timeParse(deepSleep));
        tv_light_time.setText(timeParse(lightSleep));
        updateSleep(type, deepSleep * 60, lightSleep * 60, awakeSleep * 60, 0, 0);
    }

    /**
     * Splits minutes into whole hours and the remainder and pads a single-digit minute, so 125
     * becomes 2 hours and "05" minutes, and 60 becomes 1 hour and "00" minutes.
     */
    public static String timeParse(long duration) {
        String time = "";
        long hour = duration / 60;
        long minute = duration % 60;
        time += hour + "小时";
        if (minute < 10) {
            time += "0";
        }
        time += minute + "分";
        return time;
    }

    public void getHelathSleepByDay() {



        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the month number the store lookup
        // receives.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        healthSleep sleep = ProtocolUtils.getInstance().getHealthSleepByDay(year, month, day);
        // If there is no record for today, the views keep their current contents.
        if (sleep != null) {
            if (sleep.totalSleepMinutes > 0) {
                ringProbar.setProgress(sleep.totalSleepMinutes);
            }
            ringProbar.setProgressTxt(timeParse(sleep.totalSleepMinutes));
            tv_deep_time.setText(timeParse(sleep.deepSleepMinutes));
            tv_light_time.setText(timeParse(sleep.lightSleepMinutes));
            // Awake time is not stored, so it is derived: 480 total minus 120 deep minus 300 light
            // gives 60, shown as 1 hour 00 minutes.
            tv_awake_time.setText(timeParse(sleep.totalSleepMinutes - sleep.deepSleepMinutes - sleep.lightSleepMinutes));
        }
    }

    /**
     * Called by the host after a successful sign-in; it updates the flag that the click listener
     * checks, along with the label and background.
     */
    public void setBtnSignChange() {
        isSign = true;
        btn_sign.setBackgroundResource(R.drawable.smart_yisign);
        btn_sign.setText("已签到");
    }

    /**
     * Posts the sleep figures to the BtWatchSleep endpoint. A code "0" reply re-fetches the
     * history so the chart includes the new values. Any other code shows the server message, and a
     * null result shows the not-connected text. Exceptions thrown while the request is being set
     * up are printed and dropped.
     */
    private void updateSleep(String types, int depth_sl, int shallow_sl, int wake_sl, int time_sleep, int time_wake) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", types);
            map.put("depth_sl", depth_sl);
            map.put("shallow_sl", shallow_sl);
            map.put("wake_sl", wake_sl);
            map.put("time_sleep", time_sleep);
            map.put("time_wake", time_wake);
            bean.setRequestDataMap(map);
            bean.setContext(getActivity());
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtWatchSleep");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(getActivity(), getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            // Uses the field type rather than the types parameter; setSleepData
                            // passes the field, so the two are the same here.
                            getDataFromServer(type, "sleep", "seven");
                        } else {
                            showToast(result.getMessage());
                        }
                    } else {
                        String msg = getResources().getString(R.string.net_not_connect);
                        showToast(msg);
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks HistoryRecord for the given type, model and time range and parses the reply as
     * BtWatchSportBean. It always names the sleep model with the seven range.
     */
    private void getDataFromServer(String type, String model, String time) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("type", type);
            map.put("model", model);
            map.put("time", time);
            bean.setRequestDataMap(map);
            bean.setContext(getActivity());
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("HistoryRecord");
            bean.setParseClass(BtWatchSportBean.class);
            ServerDataManager manager = new ServerDataManager(getActivity(), getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BtWatchSportBean>() {
                @Override
                public void processData(int paramInt, BtWatchSportBean result, String paramString) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            // A null data array keeps the previous list rather than clearing it.
                            if (result.getResult().getData() != null)
                                mSevenList = result.getResult().getData();
                            // Sends message 1 only when the list has entries, so an empty history
                            // leaves the chart as it was.
                            if (mSevenList.size() > 0) {
                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            showToast(result.getMessage());
                        }
                    } else {
                        String msg = getResources().getString(R.string.net_not_connect);
                        showToast(msg);
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds three series, deep, shallow and wake, from the string fields of mSevenList.
     * Float.parseFloat throws on a non-numeric string, and the getters are called once for each
     * index below count, so count must not exceed the list size.
     */
    private LineData makeLineData(int count) {
        ArrayList<String> x = new ArrayList<String>();
        // The x labels are empty strings, one per point, so the axis shows positions without text.
        for (int i = 0; i < count; i++) {
            x.add("");
        }

        // y轴的数据data
        ArrayList<Entry> y = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            float val = Float.parseFloat(mSevenList.get(i).getDepth_sl());
            // In this chart API, Entry takes the value first and the x index second, so the point
            // lands at position i.
            Entry entry = new Entry(val, i);
            y.add(entry);
        }
        LineDataSet mLineDataSet = new LineDataSet(y, "");

        ArrayList<Entry> y1 = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            float val1 = Float.parseFloat(mSevenList.get(i).getShallow_sl());
            Entry entry = new Entry(val1, i);
            y1.add(entry);
        }
        LineDataSet mLineDataSet2 = new LineDataSet(y1, "");

        ArrayList<Entry> y2 = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            float val2 = Float.parseFloat(mSevenList.get(i).getWake_sl());
            Entry entry = new Entry(val2, i);
            y2.add(entry);
        }
        LineDataSet mLineDataSet3 = new LineDataSet(y2, "");

        // 用y轴的集合来设置参数
        mLineDataSet.setLineWidth(2.0f);// 线宽
        mLineDataSet2.setLineWidth(2.0f);// 线宽
        mLineDataSet3.setLineWidth(2.0f);// 线宽

        mLineDataSet.setCircleSize(3.0f);// 显示的圆形大小
        mLineDataSet2.setCircleSize(3.0f);// 显示的圆形大小
        mLineDataSet3.setCircleSize(3.0f);// 显示的圆形大小

        // Each series uses one colour for its line, circles and value text, so the numbers can be
        // matched to their line.
        mLineDataSet.setColor(Color.parseColor("#68c5e6"));// 显示颜色
        mLineDataSet2.setColor(Color.parseColor("#8d6fe1"));// 显示颜色
        mLineDataSet3.setColor(Color.parseColor("#f19ec2"));// 显示颜色

        mLineDataSet.setCircleColor(Color.parseColor("#68c5e6"));// 圆形的颜色
        mLineDataSet2.setCircleColor(Color.parseColor("#8d6fe1"));// 圆形的颜色
        mLineDataSet3.setCircleColor(Color.parseColor("#f19ec2"));// 圆形的颜色

        mLineDataSet.setDrawHighlightIndicators(false);// 按点击后，十字叉显示
        mLineDataSet2.setDrawHighlightIndicators(false);// 按点击后，十字叉显示
        mLineDataSet3.setDrawHighlightIndicators(false);// 按点击后，十字叉显示

        mLineDataSet.setValueTextSize(10);
        mLineDataSet2.setValueTextSize(10);
        mLineDataSet3.setValueTextSize(10);

        mLineDataSet.setValueTextColor(Color.parseColor("#68c5e6"));// 数字的显示颜色
        mLineDataSet2.setValueTextColor(Color.parseColor("#8d6fe1"));// 数字的显示颜色
        mLineDataSet3.setValueTextColor(Color.parseColor("#f19ec2"));// 数字的显示颜色

        mLineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The float is shown through string concatenation, so 5400 is drawn as "5400.0".
                String s = value + "";
                return s;
            }
        });
        mLineDataSet2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String s = value + "";
                return s;
            }
        });
        mLineDataSet3.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String s = value + "";
                return s;
            }
        });
        ArrayList<LineDataSet> mLineDataSets = new ArrayList<LineDataSet>();
        mLineDataSets.add(mLineDataSet);
        mLineDataSets.add(mLineDataSet2);
        mLineDataSets.add(mLineDataSet3);
        // The x label list and the three data sets are combined into one LineData; the series
        // order here decides their drawing order.
        LineData mLineData = new LineData(x, mLineDataSets);
        return mLineData;
    }

    /**
     * Applies the fixed look and then sets the data. The color argument only sets the view
     * background, while the grid background is always white.
     */
    private void setChartStyle(LineChart mLineChart, LineData lineData, int color) {
        mLineChart.setDrawBorders(false);
        // 如果没有数据的时候，会显示这个，类似ListView的EmptyView
        mLineChart.setNoDataTextDescription("网络不通,请下拉刷新一下");

        // enable / disable grid background
        mLineChart.setDrawGridBackground(true);
        mLineChart.setGridBackgroundColor(getResources().getColor(R.color.white));

        // enable touch gestures
        mLineChart.setTouchEnabled(true);

        // enable scaling and dragging
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(true);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        //背景颜色
        mLineChart.setBackgroundColor(color);

        //显示数据
        mLineChart.setData(lineData);

        Legend mLegend = mLineChart.getLegend(); //设置标示，就是那个一组y的value的
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);//样式
        mLegend.setForm(Legend.LegendForm.CIRCLE);//图示
        // A form size of zero hides the legend markers; the data set labels are empty strings, so
        // the legend shows almost nothing.
        mLegend.setFormSize(0f);
        mLegend.setTextColor(getResources().getColor(R.color.blue));//颜色

        //动画
        mLineChart.animateX(3000);

    }
}
