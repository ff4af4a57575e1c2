/*
 * Loads a week of skin-moisture trend data for arm, face and eye areas and shows it as three
 * summary rows. onCreateView inflates the layout, binds every view in inintView, then sends the
 * request, so the views exist before the callback writes to them. A successful reply is stored in
 * trend, and initMp formats its averages and growth ratios into text. initMp then calls setllbli
 * once per area to set a status label, colors and a two-part bar. Tapping a row opens
 * MyFaceHandActivity for that area.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.domain.SkinDetectorHistoryRecordTrendBean;
import com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity.MyFaceHandActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The lint check is suppressed because of the two-argument constructor; when the system re-creates
 * the fragment it calls the no-argument one, leaving context null and type zero.
 */
@SuppressLint("ValidFragment")
public class FaceHistoryWeekFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "FaceHistoryWeekFragment";
    private Context context;
    private int type;
    private View view;
    private LinearLayout ll_hand, ll_face, ll_eye;
    private TextView tv_shou_zk, tv_lian_zk, tv_yan_zk, tv_shou_av_sf, tv_lian_av_sf, tv_yan_av_sf, tv_shou_duibi, tv_lian_duibi, tv_yan_duibi;
    private LinearLayout ll_shou_1, ll_shou_2, ll_lian_1, ll_lian_2, ll_yan_1, ll_yan_2;
    /**
     * Filled only from a reply whose code is "0"; initMp reads it without a null check, so initMp
     * must run only after that assignment.
     */
    private SkinDetectorHistoryRecordTrendBean.TrendBean trend;

    /**
     * Used on system re-creation; fields keep their defaults, which is why onCreateView falls back
     * to the activity for context.
     */
    public FaceHistoryWeekFragment() {
    }

    @SuppressLint("ValidFragment")
    public FaceHistoryWeekFragment(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Covers the no-argument path, where context was never set; the request below needs a
        // non-null context for resources and the server manager.
        if (context == null) context = getActivity();
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view itself.
        view = inflater.inflate(R.layout.face_his_today_frag, container, false);
        inintView();
        // Must follow inintView, since the asynchronous callback writes to the text views and bar
        // layouts bound there.
        GetSkinDetectorHistoryRecordTrend();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void inintView() {
        ll_hand = (LinearLayout) view.findViewById(R.id.ll_hand);
        ll_face = (LinearLayout) view.findViewById(R.id.ll_face);
        ll_eye = (LinearLayout) view.findViewById(R.id.ll_eye);
        ll_hand.setOnClickListener(this);
        ll_face.setOnClickListener(this);
        ll_eye.setOnClickListener(this);

        tv_shou_zk = (TextView) view.findViewById(R.id.tv_shou_zk);
        tv_lian_zk = (TextView) view.findViewById(R.id.tv_lian_zk);
        tv_yan_zk = (TextView) view.findViewById(R.id.tv_yan_zk);
        tv_shou_av_sf = (TextView) view.findViewById(R.id.tv_shou_av_sf);
        tv_lian_av_sf = (TextView) view.findViewById(R.id.tv_lian_av_sf);
        tv_yan_av_sf = (TextView) view.findViewById(R.id.tv_yan_av_sf);
        tv_shou_duibi = (TextView) view.findViewById(R.id.tv_shou_duibi);
        tv_lian_duibi = (TextView) view.findViewById(R.id.tv_lian_sf_duibi);
        tv_yan_duibi = (TextView) view.findViewById(R.id.tv_yan_sf_duibi);

        ll_shou_1 = (LinearLayout) view.findViewById(R.id.ll_shou_1);
        ll_shou_2 = (LinearLayout) view.findViewById(R.id.ll_shou_2);
        ll_lian_1 = (LinearLayout) view.findViewById(R.id.ll_lian_1);
        ll_lian_2 = (LinearLayout) view.findViewById(R.id.ll_lian_2);
        ll_yan_1 = (LinearLayout) view.findViewById(R.id.ll_yan_1);
        ll_yan_2 = (LinearLayout) view.findViewById(R.id.ll_yan_2);
    }


    /**
     * 获取皮肤测试器历史记录趋势
     */
    private void GetSkinDetectorHistoryRecordTrend() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> parameMap = new LinkedHashMap<>();
            // The same value 1 is sent as timetype in onClick, so the detail screen asks for the
            // same period as this summary.
            parameMap.put("time_type", 1);

            requestBean.setRequestDataMap(parameMap);
            requestBean.setContext(context);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSkinDetectorHistoryRecordTrend");
            requestBean.setParseClass(SkinDetectorHistoryRecordTrendBean.class);
            // The host comes from a string resource; the endpoint name set above is added to it by
            // the manager.
            ServerDataManager serverDataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<SkinDetectorHistoryRecordTrendBean>() {
                @Override
                public void processData(int paramInt, SkinDetectorHistoryRecordTrendBean recordTrendBean, String paramString) {
                    // The reply can arrive after the fragment is detached; returning here keeps
                    // getResources and the views from being used without an activity.
                    if (getActivity() == null) return;// 已离开页面
                    if (recordTrendBean != null) {
                        // Only code "0" counts as success; a null code falls to the else branch
                        // rather than throwing.
                        if (recordTrendBean.getCode() != null && recordTrendBean.getCode().equals("0")) {
                            trend = recordTrendBean.getTrend();
                            initMp();
                        } else {
                            // String concatenation turns a null message into "null1", so a toast
                            // is still shown.
                            showToastLong(recordTrendBean.getMessage() + "1");
                        }
                    } else {
                        showToastLong("what");
                    }
                }
            }, "请稍后", false);

        } catch (Exception e) {
            // Any exception while building or sending the request is only logged, and the summary
            // views keep their layout defaults.
            LogTool.e(TAG, e);
        }
    }

    private void initMp() {
        // Forces at least two integer digits and exactly two decimals with a dot separator, so
        // Float.parseFloat below works on any device locale; 5.3 gives "05.30", 45.678 rounds to
        // "45.68" and -3.2 gives "-03.20".
        DecimalFormat decimalFormat = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US));
        String shu_av_sf = decimalFormat.format(trend.getArm().getAvg_water());
        String lian_av_sdf = decimalFormat.format(trend.getFace().getAvg_water());
        String yan_av_sf = decimalFormat.format(trend.getEye().getAvg_water());
        tv_shou_av_sf.setText(shu_av_sf + "%");
        tv_lian_av_sf.setText(lian_av_sdf + "%");
        tv_yan_av_sf.setText(yan_av_sf + "%");
        tv_shou_duibi.setText(decimalFormat.format(trend.getArm().getGrowth_ratio()) + "%");
        tv_lian_duibi.setText(decimalFormat.format(trend.getFace().getGrowth_ratio()) + "%");
        tv_yan_duibi.setText(decimalFormat.format(trend.getEye().getGrowth_ratio()) + "%");
        // The bar weight is parsed back from the rounded text, so the bar matches the shown
        // number; "45.68" gives weights 45.68 and 54.32.
        setllbli(ll_shou_1, ll_shou_2, trend.getArm().getWater_status(), Float.parseFloat(shu_av_sf), tv_shou_zk);
        setllbli(ll_lian_1, ll_lian_2, trend.getFace().getWater_status(), Float.parseFloat(lian_av_sdf), tv_lian_zk);
        setllbli(ll_yan_1, ll_yan_2, trend.getEye().getWater_status(), Float.parseFloat(yan_av_sf), tv_yan_zk);
    }

    /**
     * Picks a label and a pair of colors from status 0 to 3; any other status changes neither the
     * label nor the bar. Both segments then share the parent's width in the ratio p1 to p2.
     */
    private void setllbli(LinearLayout ll1, LinearLayout ll2, int status, float p1, TextView tv) {
        // The second segment takes the rest of 100, so the bar reads as a percentage filled by p1.
        float p2 = 100 - p1;
        switch (status) {
            case 0:
                tv.setText("无数据");
                tv.setTextColor(getResources().getColor(R.color.orange_sphyg));
                ll1.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                ll2.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                // Width 0 with a weight lets the parent LinearLayout split its full width by
                // weight alone; 30 and 70 give the first segment 30 percent.
                ll1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p1));
                ll2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p2));
                break;
            case 1:
                tv.setText("干燥");
                tv.setTextColor(getResources().getColor(R.color.red));
                ll1.setBackgroundColor(getResources().getColor(R.color.red_xian));
                ll2.setBackgroundColor(getResources().getColor(R.color.red_light));
                ll1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p1));
                ll2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p2));
                break;
            case 2:
                tv.setText("正常");
                tv.setTextColor(getResources().getColor(R.color.green));
                ll1.setBackgroundColor(getResources().getColor(R.color.green2));
                ll2.setBackgroundColor(getResources().getColor(R.color.green_light));
                ll1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p1));
                ll2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p2));
                break;
            // Uses the same green colors as status 2 and differs only in its label.
            case 3:
                tv.setText("湿润");
                tv.setTextColor(getResources().getColor(R.color.green));
                ll1.setBackgroundColor(getResources().getColor(R.color.green2));
                ll2.setBackgroundColor(getResources().getColor(R.color.green_light));
                ll1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p1));
                ll2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, p2));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The type extra picks the area in the detail screen, 0 for hand, 1 for face and 2 for
        // eye, and the title extra carries the matching label.
        switch (view.getId()) {
            case R.id.ll_hand:
                startActivity(new Intent(getActivity(), MyFaceHandActivity.class).putExtra("timetype", 1).putExtra("type", 0).putExtra("title", "手部"));
                break;
            case R.id.ll_face:
                startActivity(new Intent(getActivity(), MyFaceHandActivity.class).putExtra("timetype", 1).putExtra("type", 1).putExtra("title", "脸部"));
                break;
            case R.id.ll_eye:
                startActivity(new Intent(getActivity(), MyFaceHandActivity.class).putExtra("timetype", 1).putExtra("type", 2).putExtra("title", "眼窝"));
                break;
        }
    }
}
