/*
 * Builds and styles line charts with the MPAndroidChart library for several kinds of readings: a
 * weight value, a skin-detector water value, blood glucose, and air-cleaner PM values by week,
 * month and year. Each public entry point casts the untyped list it gets to one bean type and
 * finds or takes a LineChart. It hides the chart when the list is empty; otherwise it builds a
 * LineData with the matching private builder and applies one of two shared style routines. The
 * builders use each item's list position as its x index, so list order becomes left-to-right order
 * on the chart. The builders and both style routines act only for type codes 140 and 141; other
 * codes at most change a chart's visibility.
 */
package com.privilio.loveingrechingdoor.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lornera.elementlib.common.ElementUtil;
import com.privilio.loveingrechingdoor.domain.GetBloodGlucoseUserDetailBean;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean;
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorUserDetailBean;
import com.privilio.loveingrechingdoor.fragments.FatHomeOneFragment;
import com.privilio.loveingrechingdoor.fragments.FatHomeSecondFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaAirCleaner.bean.GetAirCleanDetailBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and declares no fields of its own; each call works on the list passed
 * in and on a chart view that is handed over or looked up from an activity or fragment.
 */
public class Chart extends ElementUtil {


    /**
     * 重量趋势图（按类型选择所在的 Fragment）
     */
    public static void sphyg_chart(Fragment trend, Activity activity, List<?> list1, int type1) {
        int type;
        Activity activity1;
        List list;
        // Type 141 draws into FatHomeSecondFragment's chart and 140 into FatHomeOneFragment's; any
        // other type returns without touching a view. The cast of trend needs the passed fragment
        // to be of that class, or a ClassCastException is thrown, but the chart itself is found
        // through the fragment class's static view field, which must already be set or
        // findViewById is called on null.
        if (type1 == 141) {
            trend = (FatHomeSecondFragment) trend;
            activity1 = activity;
            list = list1;
            type = type1;
            LineChart mLineChart = (LineChart) FatHomeSecondFragment.view.findViewById(R.id.chart);
            // An empty list makes the chart INVISIBLE rather than GONE, so it keeps its place in
            // the layout, and no data is built or attached.
            if (list1.size() == 0) {
                mLineChart.setVisibility(View.INVISIBLE);
            } else {
                mLineChart.setVisibility(View.VISIBLE);
                // list is a raw alias of list1, so its items must be fat-scale LastList beans;
                // other element types only fail with ClassCastException once makeLineData reads
                // them.
                LineData mLineData = makeLineData(list, type, activity1);
                // The background is the white color resource and the description is the fixed kg
                // weight-trend title, not a caller-supplied string.
                setChartStyleFat(mLineChart, mLineData, activity.getResources().getColor(R.color.white), type, activity1, "重量趋势图（kg）");
            }
        } else if (type1 == 140) {
            trend = (FatHomeOneFragment) trend;
            activity1 = activity;
            list = list1;
            type = type1;
            // Same steps as the 141 branch, but the chart comes from FatHomeOneFragment's static
            // view.
            LineChart mLineChart = (LineChart) FatHomeOneFragment.view.findViewById(R.id.chart);
            if (list1.size() == 0) {
                mLineChart.setVisibility(View.INVISIBLE);
            } else {
                mLineChart.setVisibility(View.VISIBLE);
                LineData mLineData = makeLineData(list, type, activity1);
                setChartStyleFat(mLineChart, mLineData, activity.getResources().getColor(R.color.white), type, activity1, "重量趋势图（kg）");
            }
        }
    }

    /**
     * 体重脂肪
     */
    public static void fat_chart(int type, Activity activity, LineChart mLineChart2, List<?> mlist) {

        // Unlike sphyg_chart, the caller passes the chart view itself, and only type 140 draws;
        // for any other type the chart keeps whatever visibility and data it already had.
        if (type == 140) {
            // The generic cast is unchecked, so a list holding another bean type is not caught
            // here but fails later inside makeLineData.
            List<GetFatScaleUserListBean.GetFatScaleUserList.LastData.LastList> list = (List<GetFatScaleUserListBean.GetFatScaleUserList.LastData.LastList>) mlist;

            if (list.size() == 0) {
                mLineChart2.setVisibility(View.INVISIBLE);
            } else {
                mLineChart2.setVisibility(View.VISIBLE);
                LineData mLineData = makeLineData(list, type, activity);
                setChartStyleFat(mLineChart2, mLineData, activity.getResources().getColor(R.color.white), type, activity, "重量趋势图（kg）");
            }
        }

    }

    /**
     * Charts the water value of each skin-detector record, with weight used as the description
     * text. If type is neither 140 nor 141, the chart is still made visible, but makeSkinLineData
     * returns null and setChartStyleFat does nothing, so no data is attached.
     */
    public static void SkinDetector_chart(Activity activity, List<?> mlist, int type, String weight) {
        List<GetSkinDetectorUserDetailBean.DetailBean.LastRecordBean> list = (List<GetSkinDetectorUserDetailBean.DetailBean.LastRecordBean>) mlist;

        // Looks the chart up in the activity's current content view, so the layout set on the
        // activity must contain R.id.chart; a missing id gives null and the visibility call below
        // throws.
        LineChart mLineChart2 = (LineChart) activity.findViewById(R.id.chart);
        if (list.size() == 0) {
            mLineChart2.setVisibility(View.INVISIBLE);
        } else {
            mLineChart2.setVisibility(View.VISIBLE);
            LineData mLineData = makeSkinLineData(list, type, activity);

            setChartStyleFat(mLineChart2, mLineData, activity.getResources().getColor(R.color.white), type, activity, weight);
        }

    }

    /**
     * Weekly PM chart on lineChartone: each item's week string is the label and its PM string the
     * value, drawn in the dark style of setChartStyleair.
     */
    public static void ClearWeek_chart(Activity activity, List<?> mlist, int type, String weight) {
        List<GetAirCleanDetailBean.ResultBean.WeekBean> list = (List<GetAirCleanDetailBean.ResultBean.WeekBean>) mlist;

        LineChart lineChartone = (LineChart) activity.findViewById(R.id.lineChartone);
        if (list.size() == 0) {
            lineChartone.setVisibility(View.INVISIBLE);
        } else {
            lineChartone.setVisibility(View.VISIBLE);
            LineData mLineData = makeAirWeekData(list, type, activity);
            // The same hex color is passed as the view background that setChartStyleair also uses
            // for the grid area, so the plot and the space around it share one color.
            setChartStyleair(lineChartone, mLineData, Color.parseColor("#2E313F"), type, activity, weight);
        }

    }
    /**
     * Monthly counterpart of ClearWeek_chart; it uses its own view, lineCharttwo, so the week,
     * month and year charts can all be shown at once.
     */
    public static void ClearMonth_chart(Activity activity, List<?> mlist, int type, String weight) {
        List<GetAirCleanDetailBean.ResultBean.MonthBean> list = (List<GetAirCleanDetailBean.ResultBean.MonthBean>) mlist;

        LineChart lineCharttwo = (LineChart) activity.findViewById(R.id.lineCharttwo);
        if (list.size() == 0) {
            lineCharttwo.setVisibility(View.INVISIBLE);
        } else {
            lineCharttwo.setVisibility(View.VISIBLE);
            LineData mLineData = makeAirMonthData(list, type, activity);
            setChartStyleair(lineCharttwo, mLineData, Color.parseColor("#2E313F"), type, activity, weight);
        }

    }

    /**
     * Yearly counterpart; it draws into lineChartthree with each item's month string as the label.
     */
    public static void ClearYear_chart(Activity activity, List<?> mlist, int type, String weight) {
        List<GetAirCleanDetailBean.ResultBean.YearBean> list = (List<GetAirCleanDetailBean.ResultBean.YearBean>) mlist;

        LineChart lineChartthree = (LineChart) activity.findViewById(R.id.lineChartthree);
        if (list.size() == 0) {
            lineChartthree.setVisibility(View.INVISIBLE);
        } else {
            lineChartthree.setVisibility(View.VISIBLE);
            LineData mLineData = makeAirYearData(list, type, activity);
            setChartStyleair(lineChartthree, mLineData, Color.parseColor("#2E313F"), type, activity, weight);
        }

    }

    /**
     * 血糖
     */
    public static void BGMDetector_chart(Activity activity, List<?> mlist, int type, String weight) {
        // Same flow as SkinDetector_chart and the same R.id.chart lookup, but values come from
        // each record's blood glucose string and the point labels keep their fraction (see
        // makeBGMLineData).
        List<GetBloodGlucoseUserDetailBean.DataBean.LastRecordBean> list = (List<GetBloodGlucoseUserDetailBean.DataBean.LastRecordBean>) mlist;
        LineChart mLineChart2 = (LineChart) activity.findViewById(R.id.chart);
        if (list.size() == 0) {
            mLineChart2.setVisibility(View.INVISIBLE);
        } else {
            mLineChart2.setVisibility(View.VISIBLE);
            LineData mLineData = makeBGMLineData(list, type, activity);

            setChartStyleFat(mLineChart2, mLineData, activity.getResources().getColor(R.color.white), type, activity, weight);
        }

    }

    /**
     * 图表的设置
     */
    private static void setChartStyleFat(LineChart mLineChart, LineData lineData, int color, int type, Context context, String weight) {

        // Light style: borders off, weight as the description, a white grid background, touch on
        // but drag, scale and pinch zoom off so the view stays fixed, the right Y axis hidden and
        // the X labels at the bottom. For any other type nothing here runs, so setData is never
        // called either.
        if (type == 140 || type == 141) {
            mLineChart.setDrawBorders(false);
            mLineChart.setBorderColor(context.getResources().getColor(R.color.whiteline));
            //图表描述
            mLineChart.setDescription(weight);
            mLineChart.setDescriptionColor(context.getResources().getColor(R.color.weak_gray));
            String noDataText = "如果传给MPAndroidChart的数据为空，那么你将看到这段文字。@Sample Author";
            mLineChart.setNoDataTextDescription(noDataText);
            //是否开启画背景
            mLineChart.setDrawGridBackground(true);
            mLineChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));
            //是否可以触摸
            mLineChart.setTouchEnabled(true);
            //设置是否可以拖拽
            mLineChart.setDragEnabled(false);
            //设置是否可以缩放
            mLineChart.setScaleEnabled(false);
            //设置是否双指缩放
            mLineChart.setPinchZoom(false);
            //隐藏右侧Y轴
            mLineChart.getAxisRight().setEnabled(false);
            mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            //X轴文本
            mLineChart.getXAxis().setTextColor(0xff666666);
            //Y轴左侧画的线
            Canvas canvas = new Canvas();
            mLineChart.getRendererLeftYAxis().getPaintAxisLine().setColor(context.getResources().getColor(R.color.gray));
            //去除x轴网格线
            mLineChart.getXAxis().setDrawGridLines(false);
            // The view background takes the color argument; every caller of this routine in this
            // class passes the white resource.
            mLineChart.setBackgroundColor(color);
            // set the line chart data
            mLineChart.setData(lineData);
            //获取此图表的图例 并设置样式
            Legend mLegend = mLineChart.getLegend();
            //设置显示示的题型（圆、方、线）
            mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            mLegend.setForm(Legend.LegendForm.CIRCLE);
            // A form size of zero draws no legend symbol, and the single data set has an empty
            // label, so the legend shows neither a symbol nor text for it.
            mLegend.setFormSize(0.f);
            mLegend.setTextColor(context.getResources().getColor(R.color.blue));
            // Starts a 2000 ms animation along the X axis; it comes after setData, so the data
            // just attached is what animates in.
            mLineChart.animateX(2000);
        }

    }

    /**
     * Applies the same settings as setChartStyleFat, except that the grid background is the fixed
     * hex color instead of the white resource; it also acts only for type 140 or 141.
     */
    private static void setChartStyleair(LineChart mLineChart, LineData lineData, int color, int type, Context context, String weight) {

        if (type == 140 || type == 141) {
            mLineChart.setDrawBorders(false);
            mLineChart.setBorderColor(context.getResources().getColor(R.color.whiteline));
            //图表描述
            mLineChart.setDescription(weight);
            mLineChart.setDescriptionColor(context.getResources().getColor(R.color.weak_gray));
            String noDataText = "如果传给MPAndroidChart的数据为空，那么你将看到这段文字。@Sample Author";
            mLineChart.setNoDataTextDescription(noDataText);
            //是否开启画背景
            mLineChart.setDrawGridBackground(true);
            mLineChart.setGridBackgroundColor(Color.parseColor("#2E313F"));
            //是否可以触摸
            mLineChart.setTouchEnabled(true);
            //设置是否可以拖拽
            mLineChart.setDragEnabled(false);
            //设置是否可以缩放
            mLineChart.setScaleEnabled(false);
            //设置是否双指缩放
            mLineChart.setPinchZoom(false);
            //隐藏右侧Y轴
            mLineChart.getAxisRight().setEnabled(false);
            mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            //X轴文本
            mLineChart.getXAxis().setTextColor(0xff666666);
            //Y轴左侧画的线
            Canvas canvas = new Canvas();
            mLineChart.getRendererLeftYAxis().getPaintAxisLine().setColor(context.getResources().getColor(R.color.gray));
            //去除x轴网格线
            mLineChart.getXAxis().setDrawGridLines(false);
            mLineChart.setBackgroundColor(color);
            // set the line chart data
            mLineChart.setData(lineData);
            //获取此图表的图例 并设置样式
            Legend mLegend = mLineChart.getLegend();
            //设置显示示的题型（圆、方、线）
            mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            mLegend.setForm(Legend.LegendForm.CIRCLE);
            mLegend.setFormSize(0.f);
            mLegend.setTextColor(context.getResources().getColor(R.color.blue));
            mLineChart.animateX(2000);
        }

    }


    /**
     * 数据源
     */

    private static LineData makeLineData(List<GetFatScaleUserListBean.GetFatScaleUserList.LastData.LastList> list, int type, Context context) {
        // Stays null unless type is 140 or 141; the callers pass the result to a style routine
        // that checks the same codes, so a null never reaches setData.
        LineData mLineData = null;
        // sdf2 reads the stored yyyyMMdd date and sdf1 writes it back as MM.dd, keeping the month
        // and day digits joined by a dot. Both use the default locale and are created per call, so
        // no formatter instance is shared between calls.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        if (type == 140 || type == 141) {
            ArrayList<String> x = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                try {
                    // A date that fails to parse is only logged and skipped, so x then has fewer
                    // labels than y has entries, and each later label sits one slot to the left of
                    // its point.
                    x.add(sdf1.format(sdf2.parse(list.get(i).getDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            ArrayList<Entry> y = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Weight arrives as a string; parseFloat throws NumberFormatException for
                // non-numeric text and NullPointerException for null, neither is caught, and
                // either ends the whole chart call.
                float val = Float.parseFloat(list.get(i).getWeight());
                // In this chart API an Entry takes the value first and the x index second, so
                // point i is paired with label i of x.
                Entry entry = new Entry(val, i);
                y.add(entry);
            }
            // create a dataset and give it a type
            LineDataSet mLineDataSet = new LineDataSet(y, "");
            mLineDataSet.setLineWidth(2f);
            // Larger black circles with a white hole give the weight chart hollow markers, unlike
            // the filled blue markers of the skin and glucose charts.
            mLineDataSet.setCircleSize(5.f);
            mLineDataSet.setColor(context.getResources().getColor(R.color.black));
            mLineDataSet.setCircleColor(context.getResources().getColor(R.color.black));
            mLineDataSet.setDrawHighlightIndicators(false);
            //visible Y
            mLineDataSet.setValueTextSize(10f);
            mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.black));
            mLineDataSet.setCircleColorHole(context.getResources().getColor(R.color.white));
            // Point labels are cut to whole numbers by the int cast, so 65.8 shows as 65 and -0.5
            // as 0; the value is truncated toward zero, not rounded.
            mLineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    int index = (int) value;
                    return index + "";
                }
            });

            // create an array to store our LineDataSets
            ArrayList<LineDataSet> mLineDataSets = new ArrayList<>();
            // Each chart gets one data set; LineData pairs it with the x labels built above.
            mLineDataSets.add(mLineDataSet);
            //create the data object with the datasets
            mLineData = new LineData(x, mLineDataSets);
        }

        return mLineData;
    }

    /**
     * Same steps as makeLineData, but each point is the record's water value and the markers are
     * small filled blue circles.
     */
    private static LineData makeSkinLineData(List<GetSkinDetectorUserDetailBean.DetailBean.LastRecordBean> list, int type, Context context) {
        LineData mLineData = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        if (type == 140 || type == 141) {
            ArrayList<String> x = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                try {
                    // Record dates get the same parse-or-skip handling as in makeLineData, with
                    // the same risk of labels shifting if one fails.
                    x.add(sdf1.format(sdf2.parse(list.get(i).getDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            ArrayList<Entry> y = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // The water string must hold a number; bad or null text throws from parseFloat and
                // is not caught.
                float val = Float.parseFloat(list.get(i).getWater());
                Entry entry = new Entry(val, i);
                y.add(entry);
            }
            // create a dataset and give it a type
            LineDataSet mLineDataSet = new LineDataSet(y, "");
            mLineDataSet.setLineWidth(2f);
            mLineDataSet.setCircleSize(3.f);
            mLineDataSet.setColor(context.getResources().getColor(R.color.blue));
            mLineDataSet.setCircleColor(context.getResources().getColor(R.color.blue));
            mLineDataSet.setDrawHighlightIndicators(false);
            //visible Y
            mLineDataSet.setValueTextSize(10f);
            mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.blue));
            mLineDataSet.setCircleColorHole(context.getResources().getColor(R.color.blue));
            mLineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Labels are truncated the same way as on the weight chart, so a value such as
                    // 42.9 reads 42.
                    int index = (int) value;
                    return index + "";
                }
            });

            // create an array to store our LineDataSets
            ArrayList<LineDataSet> mLineDataSets = new ArrayList<>();
            mLineDataSets.add(mLineDataSet);
            //create the data object with the datasets
            mLineData = new LineData(x, mLineDataSets);
        }

        return mLineData;
    }

    /**
     * Same as makeSkinLineData, except values come from the blood glucose string and the label
     * formatter keeps the fraction.
     */
    private static LineData makeBGMLineData(List<GetBloodGlucoseUserDetailBean.DataBean.LastRecordBean> list, int type, Context context) {
        LineData mLineData = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        if (type == 140 || type == 141) {
            ArrayList<String> x = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                try {
                    x.add(sdf1.format(sdf2.parse(list.get(i).getDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            ArrayList<Entry> y = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                float val = Float.parseFloat(list.get(i).getBlood_glucose());
                Entry entry = new Entry(val, i);
                y.add(entry);
            }
            // create a dataset and give it a type
            LineDataSet mLineDataSet = new LineDataSet(y, "");
            mLineDataSet.setLineWidth(2f);
            mLineDataSet.setCircleSize(3.f);
            mLineDataSet.setColor(context.getResources().getColor(R.color.blue));
            mLineDataSet.setCircleColor(context.getResources().getColor(R.color.blue));
            mLineDataSet.setDrawHighlightIndicators(false);
            //visible Y
            mLineDataSet.setValueTextSize(10f);
            mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.blue));
            mLineDataSet.setCircleColorHole(context.getResources().getColor(R.color.blue));
            mLineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // String concatenation uses Float.toString, so 5.6 shows as 5.6 and a whole
                    // value such as 7 shows as 7.0.
                    return value + "";
                }
            });

            // create an array to store our LineDataSets
            ArrayList<LineDataSet> mLineDataSets = new ArrayList<>();
            mLineDataSets.add(mLineDataSet);
            //create the data object with the datasets
            mLineData = new LineData(x, mLineDataSets);
        }

        return mLineData;
    }

    /**
     * Weekly PM builder for the dark chart; it returns null for type codes other than 140 and 141.
     */
    private static LineData makeAirWeekData(List<GetAirCleanDetailBean.ResultBean.WeekBean> list, int type, Context context) {
        LineData mLineData = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        if (type == 140 || type == 141) {
            ArrayList<String> x = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Labels are taken unchanged from each item's week string; nothing is parsed, so x
                // and y always have the same length and stay aligned.
                x.add(list.get(i).getWeek());
            }
            ArrayList<Entry> y = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // PM arrives as a string; non-numeric or null text throws out of parseFloat, which
                // is not caught here.
                float val = Float.parseFloat(list.get(i).getPm());
                Entry entry = new Entry(val, i);
                y.add(entry);
            }
            // create a dataset and give it a type
            LineDataSet mLineDataSet = new LineDataSet(y, "");
            mLineDataSet.setLineWidth(2f);
            mLineDataSet.setCircleSize(3.f);
            // White line, markers and value text sit on the dark background that setChartStyleair
            // applies.
            mLineDataSet.setColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setCircleColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setDrawHighlightIndicators(false);
            //visible Y
            mLineDataSet.setValueTextSize(10f);
            mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setCircleColorHole(context.getResources().getColor(R.color.white));
            mLineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // PM labels are truncated to whole numbers, so 35.7 reads 35.
                    int index = (int) value;
                    return index + "";
                }
            });

            // create an array to store our LineDataSets
            ArrayList<LineDataSet> mLineDataSets = new ArrayList<>();
            mLineDataSets.add(mLineDataSet);
            //create the data object with the datasets
            mLineData = new LineData(x, mLineDataSets);
        }

        return mLineData;
    }

    /**
     * Monthly variant: labels come from each item's day string and values from its PM string,
     * styled exactly like makeAirWeekData.
     */
    private static LineData makeAirMonthData(List<GetAirCleanDetailBean.ResultBean.MonthBean> list, int type, Context context) {
        LineData mLineData = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        if (type == 140 || type == 141) {
            ArrayList<String> x = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Day strings go onto the axis as the bean holds them, with one label per item.
                x.add(list.get(i).getDay());
            }
            ArrayList<Entry> y = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                float val = Float.parseFloat(list.get(i).getPm());
                Entry entry = new Entry(val, i);
                y.add(entry);
            }
            // create a dataset and give it a type
            LineDataSet mLineDataSet = new LineDataSet(y, "");
            mLineDataSet.setLineWidth(2f);
            mLineDataSet.setCircleSize(3.f);
            mLineDataSet.setColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setCircleColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setDrawHighlightIndicators(false);
            //visible Y
            mLineDataSet.setValueTextSize(10f);
            mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setCircleColorHole(context.getResources().getColor(R.color.white));
            mLineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    int index = (int) value;
                    return index + "";
                }
            });

            // create an array to store our LineDataSets
            ArrayList<LineDataSet> mLineDataSets = new ArrayList<>();
            mLineDataSets.add(mLineDataSet);
            //create the data object with the datasets
            mLineData = new LineData(x, mLineDataSets);
        }

        return mLineData;
    }

    /**
     * Yearly variant: labels come from each item's month string and values from its PM string.
     */
    private static LineData makeAirYearData(List<GetAirCleanDetailBean.ResultBean.YearBean> list, int type, Context context) {
        LineData mLineData = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        if (type == 140 || type == 141) {
            ArrayList<String> x = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Month strings are used unchanged, one per item, so x and y keep the same length.
                x.add(list.get(i).getMonth());
            }
            ArrayList<Entry> y = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // The same uncaught parseFloat rule applies: one bad PM string aborts the whole
                // year chart.
                float val = Float.parseFloat(list.get(i).getPm());
                Entry entry = new Entry(val, i);
                y.add(entry);
            }
            // create a dataset and give it a type
            LineDataSet mLineDataSet = new LineDataSet(y, "");
            mLineDataSet.setLineWidth(2f);
            mLineDataSet.setCircleSize(3.f);
            mLineDataSet.setColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setCircleColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setDrawHighlightIndicators(false);
            //visible Y
            mLineDataSet.setValueTextSize(10f);
            mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.white));
            mLineDataSet.setCircleColorHole(context.getResources().getColor(R.color.white));
            mLineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    int index = (int) value;
                    return index + "";
                }
            });

            // create an array to store our LineDataSets
            ArrayList<LineDataSet> mLineDataSets = new ArrayList<>();
            mLineDataSets.add(mLineDataSet);
            //create the data object with the datasets
            mLineData = new LineData(x, mLineDataSets);
        }

        // Returns null for type codes other than 140 and 141, as the other builders do;
        // ClearYear_chart then reaches setChartStyleair, which skips those codes too.
        return mLineData;
    }

}
