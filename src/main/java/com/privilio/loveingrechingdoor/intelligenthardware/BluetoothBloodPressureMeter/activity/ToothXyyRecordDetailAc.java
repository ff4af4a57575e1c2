/*
 * Shows the detail of one stored blood pressure reading fetched from the server by the id passed
 * in the launching intent. initView binds the widgets, then initData reads the intent extras,
 * sends the request and wires the three expandable measurement panels. When a successful response
 * arrives, fillMp copies the record into String fields, fills the texts and status image, opens
 * the panel picked by the vis extra, and shows the first recommended product, also raising a
 * dialog about it. moveTo slides a marker along a measured bar to the reading's spot and tints it
 * by which third of the range the reading falls in.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.activity.DialogSphyWarning;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.activity.SphygConsultationActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.LanYaXyyRecordDetailBean;

import java.util.LinkedHashMap;

/**
 * Screen for one reading; the reading values live in String fields that stay null until the server
 * responds, so anything using them before then must handle null.
 */
public class ToothXyyRecordDetailAc extends BaseActivity {
    private ImageView img_dia_presure, img_dia_circle, img_sys_presure, img_sys_circle, img_heart_rate, img_heart_circle, img_back, img_recomand, img_sphyg_state;
    private TextView tv_dia_presure_value, tv_sys_presure_value, tv_heart_rate_value, tv_record_result3, tv_price, tv_dia_presure_discrition, tv_sys_presure_discrition,
            tv_heart_rate_discrition, tv_sphyg_discrition, tv_title;
    /**
     * Holds only the most recent marker animation; each moveTo call replaces it.
     */
    private TranslateAnimation translateAnimation;
    /**
     * Bar widths are re-measured every time a panel opens; vis comes from the intent, where 0
     * keeps all panels closed and 1, 2 and 3 open the systolic, diastolic and heart rate panel.
     */
    private int diaWidth, sysWidth, heartWidth, vis;
    private LinearLayout ll_dia_presure, ll_sys_presure, ll_heart_rate, ll_recomand, ll_root;
    private ScrollView scrollView;
    private RelativeLayout rl_dia_presure, rl_sys_presure, rl_heart_rate;
    /**
     * Main-thread handler used to delay the scroll to the bottom until the newly shown panel has
     * been laid out.
     */
    private Handler handler = new Handler();
    /**
     * Chooses one of two background colours in initData; other values leave the layout's own
     * colour.
     */
    private int type;

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.ac_tooth_record_detail);
        img_back = findViewById(R.id.img_back);
        ll_root = findViewById(R.id.ll_root);
        scrollView = findViewById(R.id.scrollView);
        img_sphyg_state = findViewById(R.id.img_sphyg_state);
        tv_record_result3 = findViewById(R.id.tv_record_result3);
        tv_sphyg_discrition = findViewById(R.id.tv_sphyg_discrition);
        tv_dia_presure_value = findViewById(R.id.tv_dia_presure_value);
        tv_sys_presure_value = findViewById(R.id.tv_sys_presure_value);
        tv_heart_rate_value = findViewById(R.id.tv_heart_rate_value);
        img_dia_presure = findViewById(R.id.img_dia_presure);
        img_dia_circle = findViewById(R.id.img_dia_circle);
        tv_dia_presure_discrition = findViewById(R.id.tv_dia_presure_discrition);
        rl_dia_presure = findViewById(R.id.rl_dia_presure);
        ll_dia_presure = findViewById(R.id.ll_dia_presure);
        img_sys_presure = findViewById(R.id.img_sys_presure);
        img_sys_circle = findViewById(R.id.img_sys_circle);
        tv_sys_presure_discrition = findViewById(R.id.tv_sys_presure_discrition);
        rl_sys_presure = findViewById(R.id.rl_sys_presure);
        ll_sys_presure = findViewById(R.id.ll_sys_presure);
        img_heart_rate = findViewById(R.id.img_heart_rate);
        img_heart_circle = findViewById(R.id.img_heart_circle);
        tv_heart_rate_discrition = findViewById(R.id.tv_heart_rate_discrition);
        rl_heart_rate = findViewById(R.id.rl_heart_rate);
        ll_heart_rate = findViewById(R.id.ll_heart_rate);
        img_recomand = findViewById(R.id.img_recomand);
        // The title view is looked up through a different resource class than the other views.
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_price = findViewById(R.id.tv_price);
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        ll_recomand = findViewById(R.id.ll_recomand);
    }

    @Override
    protected void initData() {
        // Both listeners route to this activity's onClick, which branches on the view id.
        img_back.setOnClickListener(this);
        ll_recomand.setOnClickListener(this);
        String id = getIntent().getStringExtra("id");
        // Read before the request is sent, because fillMp uses vis to decide which panel to open
        // once the response arrives; a missing extra gives 0.
        vis = getIntent().getIntExtra("vis", 0);
        switch (type) {
            case 0:


                ll_root.setBackgroundColor(Color.parseColor("#63d5d4"));

                break;
            case 1:

                ll_root.setBackgroundColor(Color.parseColor("#ffa1bc"));

                break;
        }
        // The request is asynchronous, so the panel handlers below may run before the reading
        // fields are filled; moveTo then returns early on the null value and the panel opens
        // without an animated marker.
        GetSphygRecordDetail(id);

        // The three panels act as an accordion: a tap closes the other two and toggles its own,
        // and on opening measures the bar and animates the marker for that reading.
        rl_dia_presure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_sys_presure.setVisibility(View.GONE);
                ll_heart_rate.setVisibility(View.GONE);
                if (ll_dia_presure.getVisibility() == View.GONE) {
                    ll_dia_presure.setVisibility(View.VISIBLE);
                    diaWidth = getViewWidth(img_dia_presure);
                    // Diastolic scale runs from 40 to 100.
                    moveTo(img_dia_circle, diaWidth, 40, 100, diastolic_pressure);
                    Log.v(ToothXyyRecordDetailAc.class.getSimpleName(), diaWidth + "::" + diastolic_pressure + "::");
                } else {
                    ll_dia_presure.setVisibility(View.GONE);
                }

            }
        });
        rl_sys_presure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_dia_presure.setVisibility(View.GONE);
                ll_heart_rate.setVisibility(View.GONE);
                if (ll_sys_presure.getVisibility() == View.GONE) {
                    ll_sys_presure.setVisibility(View.VISIBLE);
                    sysWidth = getViewWidth(img_sys_presure);
                    // Systolic scale runs from 60 to 150.
                    moveTo(img_sys_circle, sysWidth, 60, 150, systolic_pressure);
                } else {
                    ll_sys_presure.setVisibility(View.GONE);
                }

            }
        });

        rl_heart_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_dia_presure.setVisibility(View.GONE);
                ll_sys_presure.setVisibility(View.GONE);
                if (ll_heart_rate.getVisibility() == View.GONE) {
                    ll_heart_rate.setVisibility(View.VISIBLE);
                    heartWidth = getViewWidth(img_heart_rate);
                    // Heart rate scale runs from 20 to 140.
                    moveTo(img_heart_circle, heartWidth, 20, 140, heart_rate);
                } else {
                    ll_heart_rate.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Last record received; null until a successful response, and read again by the consultation
     * branch in showDia.
     */
    private LanYaXyyRecordDetailBean.DataBean myitem;

    /**
     * Builds a request carrying only the id, asks for the response to be parsed into the record
     * bean, and hands it to the data manager with a callback.
     */
    private void GetSphygRecordDetail(String id) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("id", id);
            requestBean.setRequestDataMap(params);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBtSphygRecordDetail");
            requestBean.setParseClass(LanYaXyyRecordDetailBean.class);
            ServerDataManager dm = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            dm.getDataFromServer(requestBean, new DataCallback<LanYaXyyRecordDetailBean>() {
                @Override
                public void processData(int paramInt, LanYaXyyRecordDetailBean paramObject, String error) {
                    // Only a non-null response whose code is "0" fills the screen; any other
                    // result, including a failure, leaves the views as laid out with no message.
                    if (paramObject != null) {
                        if (paramObject.getCode().equals("0")) {
                            myitem = paramObject.getData();
                            fillMp();
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            // Errors thrown while building or sending the request are only logged.
            LogTool.e(TAG, e);
        }
    }

    private void fillMp() {
        // Copies each value into a field before showing it, so moveTo, the click handlers and the
        // dialog can use it later.
        if (myitem != null) {
            statusDesc = myitem.getStatusDesc();
            // Leading spaces indent the first line of the description; the same is done for the
            // three detail texts below.
            tv_sphyg_discrition.setText("       " + statusDesc);
            diastolic_pressure = myitem.getDiastolic_pressure();
            tv_dia_presure_value.setText(diastolic_pressure);
            systolic_pressure = myitem.getSystolic_pressure();
            tv_sys_presure_value.setText(systolic_pressure);
            heart_rate = myitem.getHeart_rate();
            tv_heart_rate_value.setText(heart_rate);
            statusMemo = myitem.getStatusMemo();

            // Maps each known status label to its matching status image; a label that matches no
            // case leaves the image unchanged.
            switch (statusMemo) {

                case "低血压":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_lower_2x);
                    break;
                case "正常血压":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_normalr_2x);
                    break;
                case "正常高值":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_high_side_2x);
                    break;
                case "轻度高血压":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_superior_2x);
                    break;
                case "中度高血压":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_highies_2x);
                    break;
                case "高度高血压":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_higher_2x);
                    break;
                case "未知":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_unknow_2x);
                    break;
            }

            dia = myitem.getDetailDesc().getDia();
            tv_dia_presure_discrition.setText("       " + dia);
            heart = myitem.getDetailDesc().getHeart();
            tv_heart_rate_discrition.setText("       " + heart);
            sys = myitem.getDetailDesc().getSys();
            tv_sys_presure_discrition.setText("       " + sys);
            remindMemo = myitem.getRemindMemo();
            tv_record_result3.setText(remindMemo);
            // Opens the panel named by vis and animates its marker right away, then scrolls to the
            // bottom after 500 ms so the opened panel is brought into view.
            switch (vis) {
                case 0:
                    ll_sys_presure.setVisibility(View.GONE);
                    ll_dia_presure.setVisibility(View.GONE);
                    ll_heart_rate.setVisibility(View.GONE);
                    break;
                case 1://sys
                    ll_sys_presure.setVisibility(View.VISIBLE);
                    ll_dia_presure.setVisibility(View.GONE);
                    ll_heart_rate.setVisibility(View.GONE);
                    sysWidth = getViewWidth(img_sys_presure);
                    moveTo(img_sys_circle, sysWidth, 60, 150, systolic_pressure);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                    break;
                case 2://dia
                    ll_sys_presure.setVisibility(View.GONE);
                    ll_dia_presure.setVisibility(View.VISIBLE);
                    ll_heart_rate.setVisibility(View.GONE);
                    diaWidth = getViewWidth(img_dia_presure);
                    moveTo(img_dia_circle, diaWidth, 40, 100, diastolic_pressure);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                    break;
                case 3://heart
                    ll_sys_presure.setVisibility(View.GONE);
                    ll_dia_presure.setVisibility(View.GONE);
                    ll_heart_rate.setVisibility(View.VISIBLE);
                    heartWidth = getViewWidth(img_heart_rate);
                    moveTo(img_heart_circle, heartWidth, 20, 140, heart_rate);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                    break;

            }
            // Only the first recommendation is used; the row is hidden when the list is null or
            // empty or when that item has no title or price.
            if (myitem.getRecommend() == null || myitem.getRecommend().isEmpty() || TextUtils.isEmpty(myitem.getRecommend().get(0).getRecommend_goods_title()) || TextUtils.isEmpty(myitem.getRecommend().get(0).getRecommend_goods_price())) {
                ll_recomand.setVisibility(View.GONE);
            } else {
                ll_recomand.setVisibility(View.VISIBLE);
                recommend_goods_id = myitem.getRecommend().get(0).getRecommend_goods_id();
                recommend_goods_price = myitem.getRecommend().get(0).getRecommend_goods_price();
                tv_price.setText(recommend_goods_price);
                recommend_goods_title = myitem.getRecommend().get(0).getRecommend_goods_title();
                tv_title.setText(recommend_goods_title);
                recommend_goods_show_pic = myitem.getRecommend().get(0).getRecommend_goods_show_pic();
                // Loads the picture asynchronously and shows it as a round bitmap once it arrives;
                // nothing is set if loading fails.
                ImageLoader.getInstance().loadImage(recommend_goods_show_pic, null, null, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        img_recomand.setImageBitmap(Utility.toRoundBitmap(bitmap));
                    }
                });
                // Type 2 makes the dialog's confirm open the recommended product's detail page;
                // the dialog pops up every time a record with a recommendation is shown.
                showDia(2, recommend_goods_title, recommend_goods_id, null, recommend_goods_show_pic);
            }

        }
    }

    /**
     * Reading values and texts kept as Strings exactly as received; moveTo parses the numbers when
     * needed.
     */
    private String systolic_pressure, diastolic_pressure, heart_rate, dia, sys, heart, recommend_goods_title, recommend_goods_show_pic, recommend_goods_id;
    private String statusDesc;
    private String statusMemo;
    private String remindMemo;
    private String recommend_goods_price;

    /**
     * Places the marker by linear interpolation on a bar of the given width between min and max,
     * animates it there over 1.5 s, and when the animation ends sets its colour by which third of
     * the range the value falls in. Empty or non-numeric values leave the marker untouched.
     */
    public void moveTo(ImageView circle, int width, int min, int max, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        final int valueInt;
        try {
            // Parsed as a double and truncated toward zero, so "118.6" becomes 118.
            valueInt = (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return;
        }
        final ImageView finalCircle = circle;
        final int finalMax = max;
        final int finalMin = min;
        int circleWidth = getCircleWidth(circle);
        // Example for the diastolic scale with width 300 and value 70: x = 300 * (70 - 40) / (100
        // - 40) = 150. Values at or above max are pinned to the bar's end; values below min give a
        // negative x, so the marker moves left of the bar's start.
        if (valueInt < finalMax) {
            int x = width * (valueInt - finalMin) / (finalMax - finalMin);
            // Offsets are relative to the circle's laid-out position and shifted back by half its
            // width, so the circle's centre rather than its left edge lands on x; with a 20 px
            // circle the example moves from -10 to 140.
            translateAnimation = new TranslateAnimation(-(circleWidth / 2), x - circleWidth / 2, 0, 0);
        } else {
            translateAnimation = new TranslateAnimation(-(circleWidth / 2), width - circleWidth / 2, 0, 0);
        }
        translateAnimation.setDuration(1500);//设置动画持续时间
        // Keeps the circle at its end position after the animation finishes instead of snapping
        // back.
        translateAnimation.setFillAfter(true);
        circle.setAnimation(translateAnimation);

        translateAnimation.startNow();

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Thresholds use integer thirds of the range: for the diastolic scale the third is
                // 20, so values above 80 turn yellow, above 60 green, otherwise blue, and 70 gives
                // green. For the systolic scale the limits are 120 and 90, for heart rate 100 and
                // 60. The first test alone decides yellow, since any value above max is also above
                // the upper limit.
                if (valueInt > finalMax | valueInt > finalMax - (finalMax - finalMin) / 3) {
                    finalCircle.setImageResource(R.drawable.sphyg_record_yellow_2x);
                } else if (valueInt > finalMin + ((finalMax - finalMin) / 3)) {
                    finalCircle.setImageResource(R.drawable.sphyg_record_green_2x);
                } else {
                    finalCircle.setImageResource(R.drawable.sphyg_record_blue_2x);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Measures with unspecified specs, so the result is the view's own wanted width regardless of
     * its parent, and it works even before the view has been laid out.
     */
    private int getViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();

        return width;
    }

    /**
     * Same unconstrained measurement as getViewWidth, used for the marker so its half-width can
     * centre it.
     */
    private int getCircleWidth(View circle) {
        int x = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int y = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        circle.measure(x, y);
        int circleWidth = circle.getMeasuredWidth();
        return circleWidth;
    }

    /**
     * The type decides the confirm action: 1 opens the consultation screen, 2 opens the product
     * detail page for the given id, and other values only close the dialog. Cancel only closes it.
     */
    private void showDia(final int type, String recommend_goods_title, String recommend_goods_id, String recommend_sspid, String recommend_goods_show_pic) {
        final DialogSphyWarning dialogSphyWarning = new DialogSphyWarning(this, R.style.custom_dialog, type, recommend_goods_title, recommend_goods_show_pic);
        dialogSphyWarning.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSphyWarning.show();
        dialogSphyWarning.setClicklistener(new DialogSphyWarning.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                dialogSphyWarning.dismiss();
                switch (type) {
                    case 1:
                        // Passes the user's nickname from the login data, the record's phone, and
                        // a text listing systolic pressure, diastolic pressure and heart rate with
                        // their units; this relies on myitem having been filled.
                        startActivity(new Intent(ToothXyyRecordDetailAc.this, SphygConsultationActivity.class).putExtra("name", Utility.getLoginParserBean(ToothXyyRecordDetailAc.this).getUser().getNickname()).putExtra("phone", myitem.getPhone()).putExtra("detailinfo", "高压" + myitem.getSystolic_pressure() + "mmHg," + "低压" + myitem.getDiastolic_pressure() + "mmHg," + myitem.getHeart_rate() + "次/分"));
                        break;
                    case 2:
                        startActivity(new Intent(ToothXyyRecordDetailAc.this, MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
                        break;
                }

            }

            @Override
            public void doCancel() {
                dialogSphyWarning.dismiss();
            }
        });
    }

    /**
     * Back leaves the screen; the recommendation row opens the same product page as the dialog's
     * confirm, and is only visible once a recommendation id has been stored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                back();
                break;
            case R.id.ll_recomand:
                startActivity(new Intent(ToothXyyRecordDetailAc.this, MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
                break;
        }
    }


}
