/*
 * Shows skin water readings for one body area over a day, a week or a month, and lets the user
 * step back and forth in time. The intent extra type picks the area (0 uses the Arm endpoints, 1
 * the Face ones, any other value the Eye ones), and timetype picks the window (0 day, 1 week, any
 * other value month). getSkinDetectorTrend writes the period label from the offset Num, then calls
 * one of nine request methods, each sending Num under its own key. Each callback stores the parsed
 * payload in dataBean and calls the matching set*View method, which fills the texts, both progress
 * circles and the LineView. onClick changes Num and runs the whole path again.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.GetSkinDetectorFaceMonthTrendBean;
import com.privilio.loveingrechingdoor.common.GetWeek;
import com.privilio.loveingrechingdoor.view.CircleTextProgressbar;
import com.privilio.loveingrechingdoor.view.LineView;
import com.privilio.loveingrechingdoor.view.NursedCircleTextProgressbar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MyFaceHandActivity extends BaseActivity {
    /**
     * Body area selector read once from the intent, defaulting to 0: 0 routes to the Arm requests,
     * 1 to the Face requests, and any other value to the Eye requests.
     */
    int type;
    /**
     * Time window selector read once from the intent, defaulting to 0: 0 is day, 1 is week, and
     * any other value is month; it also decides which toast onClick shows.
     */
    int timetype;
    /**
     * Offset in whole periods from the current one, sent to the server as dayNum, weekNum or
     * monthNum. It starts at 0 and onClick only increments it while it is negative, so it never
     * goes above 0; for example, -3 in month mode means three months back.
     */
    int Num;
    private ImageView upMonth, nextMonth;
    private TextView tvSkinAge, tvBurseYesCount, tvBurseNoCount, tv_time;
    private LineView lineView;
    private CircleTextProgressbar tv_nurse_first;
    private NursedCircleTextProgressbar tv_nurse_after;
    private RelativeLayout rl_linechart;
    /**
     * Filled by ButterKnife.bind in initView, so these two views are null until that call has run.
     */
    @BindView(R.id.tv_skinConditionBrief)
    TextView tvSkinConditionBrief;
    @BindView(R.id.tv_skinSuggestMemo)
    TextView tvSkinSuggestMemo;

    /**
     * Payload of the last successful response. Each request callback replaces it just before
     * calling setDayView, setWeekView or setMonthView, which all read it without a null check.
     */
    private GetSkinDetectorFaceMonthTrendBean.DataBean dataBean;
    /**
     * Water values parsed from burse_no_list, in list order, passed to LineView as its first
     * series; data2 holds the same from burse_yes_list as the second series.
     */
    private float[] data;
    private float[] data2;
    //底部显示
    private String[] lables;
    //Y轴的标题
    private String yTitle = "";
    //X轴的标题
    private String xTitle = "";

    /**
     * Registered on both progress circles under id 1. When it gets id 1 it writes the reported
     * progress with a percent sign into tv_nurse_first's text, so 42.5 becomes "42.5%".
     */
    private CircleTextProgressbar.OnCountdownProgressListener progressListener = new CircleTextProgressbar.OnCountdownProgressListener() {
        @Override
        public void onProgress(int what, float progress) {
            if (what == 1) {
                tv_nurse_first.setText(progress + "%");
            }
        }
    };

    /**
     * Left empty because all setup and the first request happen in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * The layout has to be set before ButterKnife.bind and findViews, or the lookups find nothing.
     * Num is reset to 0 before getSkinDetectorTrend, so the first request always asks for the
     * current day, week or month. With no extras, both selectors default to 0, which gives the Arm
     * day view.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.my_face_hand);
        ButterKnife.bind(this);
        showBackBtn();
        String title = getIntent().getStringExtra("title");
        timetype = getIntent().getIntExtra("timetype", 0);
        type = getIntent().getIntExtra("type", 0);
        showTitle(title, null);
        Num = 0;
        findViews();
        getSkinDetectorTrend();
    }

    /**
     * Looks up the views that are not bound by ButterKnife and sends clicks on the two arrows to
     * this activity's onClick. Both circles get COUNT progress type and the shared
     * progressListener.
     */
    private void findViews() {
        upMonth = (ImageView) findViewById(R.id.up_month);
        upMonth.setOnClickListener(this);
        nextMonth = (ImageView) findViewById(R.id.next_month);
        nextMonth.setOnClickListener(this);
        tvSkinAge = (TextView) findViewById(R.id.tv_skin_age);
        lineView = (LineView) findViewById(R.id.lineView);
        tvBurseYesCount = (TextView) findViewById(R.id.tv_burse_yes_count);
        tvBurseNoCount = (TextView) findViewById(R.id.tv_burse_no_count);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_nurse_first = (CircleTextProgressbar) findViewById(R.id.tv_nurse_first);
        tv_nurse_first.setCountdownProgressListener(1, progressListener);
        tv_nurse_first.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        tv_nurse_after = (NursedCircleTextProgressbar) findViewById(R.id.tv_nurse_after);
        tv_nurse_after.setCountdownProgressListener(1, progressListener);
        tv_nurse_after.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
    }

    /**
     * Builds the period label from the current time and Num, then sends the request that matches
     * type and timetype. The label is set before the request goes out, so it changes even if no
     * data arrives.
     */
    private void getSkinDetectorTrend() {
        if (timetype == 0) {
            Date curDate = new Date(System.currentTimeMillis());
            // The 24L makes the whole product long. In int arithmetic the week case with Num = -4
            // would need -2419200000 ms, which is outside the int range. For example, Num = -2
            // moves back 172800000 ms, two days.
            Date newDate2 = new Date(curDate.getTime() + Num * 24L * 60 * 60 * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateOk = simpleDateFormat.format(newDate2);
            tv_time.setText(dateOk);
            if (type == 0) {
                GetSkinDetectorArmDayTrend();

            } else if (type == 1) {
                GetSkinDetectorFaceDayTrend();
            } else {
                GetSkinDetectorEyeDayTrend();
            }
        } else if (timetype == 1) {
            Date curDate = new Date(System.currentTimeMillis());
            // Weeks are stepped as 7 times 24 hours from now, so Num = -1 lands on the same
            // weekday one week earlier. GetWeek then supplies that week's day timestamps, and only
            // the first and last are used for the label.
            Date newDate2 = new Date(curDate.getTime() + Num * 24L * 60 * 60 * 1000 * 7);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateOk = simpleDateFormat.format(newDate2);
            List<Long> mWeekList = GetWeek.getWeekDayList(dateOk, "yyyy-MM-dd");
            String str1 = GetWeek.formatDate(mWeekList.get(0), "MM月dd日");
            String str2 = GetWeek.formatDate(mWeekList.get(mWeekList.size() - 1), "MM月dd日");
            tv_time.setText(str1 + "~" + str2);
            if (type == 0) {
                GetSkinDetectorArmWeekTrend();
            } else if (type == 1) {
                GetSkinDetectorFaceWeekTrend();
            } else {
                GetSkinDetectorEyeWeekTrend();
            }
        } else {
            Date curDate = new Date(System.currentTimeMillis());
            Calendar monthCal = Calendar.getInstance();
            monthCal.setTime(curDate);
            // Calendar.add is used for months because months differ in length. It moves from today
            // by Num months and clamps the day when needed.
            monthCal.add(Calendar.MONTH, Num);
            Date newDate2 = monthCal.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateOk = simpleDateFormat.format(newDate2);
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            Calendar calendar = Calendar.getInstance();//获取一个日历实例
            calendar.setTime(newDate2);//把Date转化成日历
            // The label always runs from day 01 to the actual last day of the target month. A
            // leap-year February, for example, gives "02月01日~02月29日".
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//获取本月的最大天数
            SimpleDateFormat df1 = new SimpleDateFormat("MM");
            String str1 = df1.format(newDate2) + "月01日";
            String str2 = df1.format(newDate2) + "月" + days + "日";
            tv_time.setText(str1 + "~" + str2);
            if (type == 0) {
                GetSkinDetectorArmMonthTrend();
            } else if (type == 1) {
                GetSkinDetectorFaceMonthTrend();
            } else {
                GetSkinDetectorEyeMonthTrend();
            }
        }
    }

    /**
     * Fills the screen from dataBean. Both average water strings must parse as floats, or
     * Float.parseFloat throws. Empty lists produce zero-length arrays for LineView.
     */
    private void setDayView() {
        DecimalFormat df = new DecimalFormat("00.00");
        tvSkinConditionBrief.setText(dataBean.getSkinConditionBrief());
        tvSkinSuggestMemo.setText(dataBean.getSkinSuggestMemo());
        tvSkinAge.setText("" + dataBean.getSkin_age());
        // Each count label is filled from the field of the opposite name: tvBurseYesCount shows
        // burse_no_count and tvBurseNoCount shows burse_yes_count.
        tvBurseYesCount.setText("检查次数：" + dataBean.getBurse_no_count());
        tvBurseNoCount.setText("检查次数：" + dataBean.getBurse_yes_count());
        // Each circle gets the same string twice: parsed as a float for its progress, and as text
        // with a percent sign added.
        tv_nurse_first.setProgress(Float.parseFloat(dataBean.getBurse_no_avg_water()));
        tv_nurse_first.setText(dataBean.getBurse_no_avg_water() + "%");
        tv_nurse_after.setProgress(Float.parseFloat(dataBean.getBurse_yes_avg_water()));
        tv_nurse_after.setText(dataBean.getBurse_yes_avg_water() + "%");
        // data and data2 are sized to their own lists, so the two series can have different
        // lengths.
        data = new float[dataBean.getBurse_no_list().size()];
        data2 = new float[dataBean.getBurse_yes_list().size()];
        for (int i = 0; i < dataBean.getBurse_no_list().size(); i++) {
            GetSkinDetectorFaceMonthTrendBean.DataBean.BurseNoListBean dataBean1 = dataBean.getBurse_no_list().get(i);
            data[i] = Float.parseFloat(dataBean1.getWater());
        }
        for (int i = 0; i < dataBean.getBurse_yes_list().size(); i++) {
            GetSkinDetectorFaceMonthTrendBean.DataBean.BurseYesListBean dataBean1 = dataBean.getBurse_yes_list().get(i);
            data2[i] = Float.parseFloat(dataBean1.getWater());
        }
        // The labels come from the longer list so that there is a label for every point of the
        // longer series; when both lists are the same length, burse_no_list is used.
        if (dataBean.getBurse_no_list().size() >= dataBean.getBurse_yes_list().size()) {
            lables = new String[dataBean.getBurse_no_list().size()];
            for (int i = 0; i < dataBean.getBurse_no_list().size(); i++) {
                GetSkinDetectorFaceMonthTrendBean.DataBean.BurseNoListBean dataBean1 = dataBean.getBurse_no_list().get(i);
                // substring(6) drops the first six characters of the date text. A date string
                // shorter than six characters throws StringIndexOutOfBoundsException, and one of
                // exactly six gives an empty label.
                lables[i] = dataBean1.getDate().toString().substring(6);
            }
        } else {
            lables = new String[dataBean.getBurse_yes_list().size()];
            for (int i = 0; i < dataBean.getBurse_yes_list().size(); i++) {
                GetSkinDetectorFaceMonthTrendBean.DataBean.BurseYesListBean dataBean1 = dataBean.getBurse_yes_list().get(i);
                lables[i] = dataBean1.getDate().toString().substring(6);
            }
        }
        // Looks up the same view that findViews already stored in lineView.
        lineView = (LineView) findViewById(R.id.lineView);
        lineView.setData(data, data2);
        lineView.setLables(lables);
        lineView.setxTitle(xTitle);
        lineView.setyTitle(yTitle);
        // The LineView setters run last, after data, data2 and lables have all been rebuilt from
        // the current dataBean.
        lineView.setDataFactor(10);
    }

    /**
     * Runs after every week response. Its steps and assumptions are the same as setDayView's: the
     * avg water strings must parse, the labels come from the longer list and each date loses its
     * first six characters. It uses the lineView stored by findViews instead of looking it up
     * again.
     */
    private void setWeekView() {
        DecimalFormat df = new DecimalFormat("00.00");
        tvSkinConditionBrief.setText(dataBean.getSkinConditionBrief());
        tvSkinSuggestMemo.setText(dataBean.getSkinSuggestMemo());
        tvSkinAge.setText("" + dataBean.getSkin_age());
        tvBurseYesCount.setText("检查次数：" + dataBean.getBurse_no_count());
        tvBurseNoCount.setText("检查次数：" + dataBean.getBurse_yes_count());
        tv_nurse_first.setProgress(Float.parseFloat(dataBean.getBurse_no_avg_water()));
        tv_nurse_first.setText(dataBean.getBurse_no_avg_water() + "%");
        tv_nurse_after.setProgress(Float.parseFloat(dataBean.getBurse_yes_avg_water()));
        tv_nurse_after.setText(dataBean.getBurse_yes_avg_water() + "%");
        data = new float[dataBean.getBurse_no_list().size()];
        data2 = new float[dataBean.getBurse_yes_list().size()];
        for (int i = 0; i < dataBean.getBurse_no_list().size(); i++) {
            GetSkinDetectorFaceMonthTrendBean.DataBean.BurseNoListBean dataBean1 = dataBean.getBurse_no_list().get(i);
            data[i] = Float.parseFloat(dataBean1.getWater());
        }
        for (int i = 0; i < dataBean.getBurse_yes_list().size(); i++) {
            GetSkinDetectorFaceMonthTrendBean.DataBean.BurseYesListBean dataBean1 = dataBean.getBurse_yes_list().get(i);
            data2[i] = Float.parseFloat(dataBean1.getWater());
        }
        // When both lists are the same length, burse_no_list supplies the labels here as well.
        if (dataBean.getBurse_no_list().size() >= dataBean.getBurse_yes_list().size()) {
            lables = new String[dataBean.getBurse_no_list().size()];
            for (int i = 0; i < dataBean.getBurse_no_list().size(); i++) {
                GetSkinDetectorFaceMonthTrendBean.DataBean.BurseNoListBean dataBean1 = dataBean.getBurse_no_list().get(i);
                lables[i] = dataBean1.getDate().toString().substring(6);
            }
        } else {
            lables = new String[dataBean.getBurse_yes_list().size()];
            for (int i = 0; i < dataBean.getBurse_yes_list().size(); i++) {
                GetSkinDetectorFaceMonthTrendBean.DataBean.BurseYesListBean dataBean1 = dataBean.getBurse_yes_list().get(i);
                lables[i] = dataBean1.getDate().toString().substring(6);
            }
        }
        lineView.setData(data, data2);
        lineView.setLables(lables);
        lineView.setxTitle(xTitle);
        lineView.setyTitle(yTitle);
        lineView.setDataFactor(10);
    }

    /**
     * Runs after every month response and fills the screen the same way as setDayView and
     * setWeekView, including the swapped count fields and the six-character cut on each date
     * label.
     */
    private void setMonthView() {
        DecimalFormat df = new DecimalFormat("00.00");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        tvSkinConditionBrief.setText(dataBean.getSkinConditionBrief());
        tvSkinSuggestMemo.setText(dataBean.getSkinSuggestMemo());
        tvSkinAge.setText("" + dataBean.getSkin_age());
        tvBurseYesCount.setText("检查次数：" + dataBean.getBurse_no_count());
        tvBurseNoCount.setText("检查次数：" + dataBean.getBurse_yes_count());
        tv_nurse_first.setProgress(Float.parseFloat(dataBean.getBurse_no_avg_water()));
        tv_nurse_first.setText(dataBean.getBurse_no_avg_water() + "%");
        tv_nurse_after.setProgress(Float.parseFloat(dataBean.getBurse_yes_avg_water()));
        tv_nurse_after.setText(dataBean.getBurse_yes_avg_water() + "%");
        data = new float[dataBean.getBurse_no_list().size()];
        data2 = new float[dataBean.getBurse_yes_list().size()];
        for (int i = 0; i < dataBean.getBurse_no_list().size(); i++) {
            GetSkinDetectorFaceMonthTrendBean.DataBean.BurseNoListBean dataBean1 = dataBean.getBurse_no_list().get(i);
            data[i] = Float.parseFloat(dataBean1.getWater());
        }
        for (int i = 0; i < dataBean.getBurse_yes_list().size(); i++) {
            GetSkinDetectorFaceMonthTrendBean.DataBean.BurseYesListBean dataBean1 = dataBean.getBurse_yes_list().get(i);
            data2[i] = Float.parseFloat(dataBean1.getWater());
        }
        if (dataBean.getBurse_no_list().size() >= dataBean.getBurse_yes_list().size()) {
            lables = new String[dataBean.getBurse_no_list().size()];
            for (int i = 0; i < dataBean.getBurse_no_list().size(); i++) {
                GetSkinDetectorFaceMonthTrendBean.DataBean.BurseNoListBean dataBean1 = dataBean.getBurse_no_list().get(i);
                lables[i] = dataBean1.getDate().toString().substring(6);
            }
        } else {
            lables = new String[dataBean.getBurse_yes_list().size()];
            for (int i = 0; i < dataBean.getBurse_yes_list().size(); i++) {
                GetSkinDetectorFaceMonthTrendBean.DataBean.BurseYesListBean dataBean1 = dataBean.getBurse_yes_list().get(i);
                lables[i] = dataBean1.getDate().toString().substring(6);
            }
        }
        // Hands the two series, which may differ in length, to the chart together with the labels
        // from the longer list.
        lineView.setData(data, data2);
        lineView.setLables(lables);
        lineView.setxTitle(xTitle);
        lineView.setyTitle(yTitle);
        lineView.setDataFactor(10);

    }

    /**
     * The previous arrow always decrements Num with no lower limit and reloads. The next arrow at
     * Num 0 only shows a toast chosen by timetype and sends no request; otherwise it increments
     * Num and reloads. For example, Num -1 with next becomes 0 and shows the current period again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_month:
                Num--;
                getSkinDetectorTrend();
                break;
            case R.id.next_month:
                if (Num == 0) {
                    if (timetype == 0) {
                        showToastLong("亲，你还没有明天的数据哦");
                    } else if (timetype == 1) {
                        showToastLong("亲，你还没有下周的数据哦");
                    } else {
                        showToastLong("亲，你还没有下月的数据哦");
                    }
                } else {
                    Num++;
                    getSkinDetectorTrend();
                }
                break;
        }
    }

    /**
     * Requests the Arm day trend for the offset in Num, sent under the single key dayNum. Every
     * request method here uses httpType 4, no encryption, GetSkinDetectorFaceMonthTrendBean as the
     * parse target and a new ServerDataManager built from host_url. An exception thrown while
     * setting up the request is logged under TAG, and the screen keeps what it showed before.
     */
    private void GetSkinDetectorArmDayTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("dayNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorArmDayTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    // Only a non-null parsed result replaces dataBean and redraws. code and
                    // errormsg are not read, so a null result leaves the screen as it was.
                    if (result != null) {
                        dataBean = result.getData();
                        setDayView();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Same as the Arm day request except for the GetSkinDetectorFaceDayTrend endpoint; the key is
     * still dayNum and the result goes to setDayView.
     */
    private void GetSkinDetectorFaceDayTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("dayNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorFaceDayTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    if (result != null) {
                        dataBean = result.getData();
                        setDayView();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Eye day variant, used when type is neither 0 nor 1; it sends dayNum to
     * GetSkinDetectorEyeDayTrend.
     */
    private void GetSkinDetectorEyeDayTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("dayNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorEyeDayTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    if (result != null) {
                        dataBean = result.getData();
                        setDayView();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Face week variant: the offset goes under weekNum, and the response is drawn by setWeekView.
     */
    private void GetSkinDetectorFaceWeekTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("weekNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorFaceWeekTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    if (result != null) {
                        dataBean = result.getData();
                        setWeekView();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Arm week variant, reached when type is 0 and timetype is 1; it sends weekNum to
     * GetSkinDetectorArmWeekTrend.
     */
    private void GetSkinDetectorArmWeekTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("weekNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorArmWeekTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    if (result != null) {
                        dataBean = result.getData();
                        setWeekView();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Eye week variant, reached for any type other than 0 or 1 when timetype is 1.
     */
    private void GetSkinDetectorEyeWeekTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("weekNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorEyeWeekTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    if (result != null) {
                        dataBean = result.getData();
                        setWeekView();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Face month variant, reached for timetype values other than 0 and 1: the offset goes under
     * monthNum, and a non-null result is drawn by setMonthView.
     */
    private void GetSkinDetectorFaceMonthTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("monthNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorFaceMonthTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    if (result != null) {
                        dataBean = result.getData();
                        setMonthView();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Arm month variant, used when type is 0 in month mode, with the same monthNum key and
     * setMonthView redraw.
     */
    private void GetSkinDetectorArmMonthTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("monthNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorArmMonthTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    if (result != null) {
                        dataBean = result.getData();
                        setMonthView();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Eye month variant, the fallback when type is neither 0 nor 1 and timetype is neither 0 nor
     * 1.
     */
    private void GetSkinDetectorEyeMonthTrend() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> mDataMap = new LinkedHashMap<>();
            mDataMap.put("monthNum", Num);
            bean.setRequestDataMap(mDataMap);
            bean.setContext(MyFaceHandActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorEyeMonthTrend");
            bean.setParseClass(GetSkinDetectorFaceMonthTrendBean.class);

            ServerDataManager mServerDataManager = new ServerDataManager(
                    MyFaceHandActivity.this, getResources().getString(R.string.host_url), null, null);

            mServerDataManager.getDataFromServer(bean, new DataCallback<GetSkinDetectorFaceMonthTrendBean>() {
                @Override
                public void processData(int code, GetSkinDetectorFaceMonthTrendBean result, String errormsg) {
                    // A non-null result replaces the shared dataBean, which setMonthView reads
                    // directly.
                    if (result != null) {
                        dataBean = result.getData();
                        setMonthView();
                    }
                }
            }, true);
        } catch (Exception e) {
            // A failure during setup is only logged, and the label already set by
            // getSkinDetectorTrend stays as it is.
            LogTool.e(TAG, e);
        }
    }
}
