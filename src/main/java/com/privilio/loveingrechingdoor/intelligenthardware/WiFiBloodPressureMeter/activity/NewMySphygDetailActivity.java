/*
 * Shows one stored blood-pressure record, fetched from the server by the id passed in the Intent:
 * its status text and image, systolic, diastolic and heart-rate values, a description for each
 * reading, and an optional recommended product. initView binds the views, and initData reads the
 * Intent extras, wires the click handlers and starts the request. The success callback stores the
 * record in myitem and calls fillMp, which fills the screen. Tapping a reading's row toggles its
 * detail panel and closes the other two. moveTo then slides a marker along that panel's scale bar
 * to where the value falls between a fixed minimum and maximum, and tints it by which third of the
 * range it reached.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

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
import com.privilio.loveingrechingdoor.domain.GetSphygRecordDetail;

import java.util.LinkedHashMap;

public class NewMySphygDetailActivity extends BaseActivity {
    private ImageView img_back;
    private LinearLayout ll_root;
    private ImageView img_sphyg_state;
    private TextView tv_record_result3;
    private TextView tv_sphyg_discrition;
    private TextView tv_dia_presure_value;
    private TextView tv_sys_presure_value;
    private TextView tv_heart_rate_value;
    /**
     * Record returned by the last successful request; null until then, and fillMp does nothing
     * while it is null.
     */
    private GetSphygRecordDetail.SphygRecordDetailItemBean myitem;
    private ImageView img_dia_presure;
    private ImageView img_dia_circle;
    private TextView tv_dia_presure_discrition;
    private RelativeLayout rl_dia_presure;
    private LinearLayout ll_dia_presure;
    private ImageView img_sys_presure;
    private ImageView img_sys_circle;
    private TextView tv_sys_presure_discrition;
    private RelativeLayout rl_sys_presure;
    private LinearLayout ll_sys_presure;
    private ScrollView scrollView;
    private ImageView img_heart_rate;
    private ImageView img_heart_circle;
    private TextView tv_heart_rate_discrition;
    private RelativeLayout rl_heart_rate;
    private LinearLayout ll_heart_rate;
    private String dia;
    private String heart;
    private String sys;
    private String statusDesc;
    private String statusMemo;
    private String remindMemo;
    /**
     * Background selector from the Intent: 0 and 1 pick one of two fixed colours, and any other
     * value keeps the layout's background.
     */
    private int type;
    /**
     * Holds only the most recently started marker animation; each moveTo call replaces it.
     */
    private TranslateAnimation translateAnimation;
    private int diaWidth;
    private int sysWidth;
    private int heartWidth;
    /**
     * Which detail panel fillMp opens once data arrives: 1 systolic, 2 diastolic, 3 heart rate, 0
     * none; other values leave the panels as the layout set them.
     */
    private int vis;
    /**
     * Created on the activity's thread and used only to delay the scroll to the bottom after a
     * panel opens.
     */
    private Handler handler = new Handler();
    /**
     * These three raw strings from the record are the values moveTo parses; they stay null until
     * fillMp runs, so tapping a row before then opens the panel without moving its marker.
     */
    private String diastolic_pressure;
    private String systolic_pressure;
    private String heart_rate;
    private ImageView img_recomand;
    private LinearLayout ll_recomand;
    private TextView tv_title;
    private TextView tv_price;
    private String recommend_goods_show_pic;
    /**
     * Id of the first recommended product; both the row tap and the dialog pass it as the "id"
     * extra.
     */
    private String recommend_goods_id;
    private String recommend_goods_title;
    private String recommend_goods_price;

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.new_sphyg_measureresult);
        img_back = (ImageView) findViewById(R.id.img_back);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        img_sphyg_state = (ImageView) findViewById(R.id.img_sphyg_state);
        tv_record_result3 = (TextView) findViewById(R.id.tv_record_result3);
        tv_sphyg_discrition = (TextView) findViewById(R.id.tv_sphyg_discrition);
        tv_dia_presure_value = (TextView) findViewById(R.id.tv_dia_presure_value);
        tv_sys_presure_value = (TextView) findViewById(R.id.tv_sys_presure_value);
        tv_heart_rate_value = (TextView) findViewById(R.id.tv_heart_rate_value);
        img_dia_presure = (ImageView) findViewById(R.id.img_dia_presure);
        img_dia_circle = (ImageView) findViewById(R.id.img_dia_circle);
        tv_dia_presure_discrition = (TextView) findViewById(R.id.tv_dia_presure_discrition);
        rl_dia_presure = (RelativeLayout) findViewById(R.id.rl_dia_presure);
        ll_dia_presure = (LinearLayout) findViewById(R.id.ll_dia_presure);
        img_sys_presure = (ImageView) findViewById(R.id.img_sys_presure);
        img_sys_circle = (ImageView) findViewById(R.id.img_sys_circle);
        tv_sys_presure_discrition = (TextView) findViewById(R.id.tv_sys_presure_discrition);
        rl_sys_presure = (RelativeLayout) findViewById(R.id.rl_sys_presure);
        ll_sys_presure = (LinearLayout) findViewById(R.id.ll_sys_presure);
        img_heart_rate = (ImageView) findViewById(R.id.img_heart_rate);
        img_heart_circle = (ImageView) findViewById(R.id.img_heart_circle);
        tv_heart_rate_discrition = (TextView) findViewById(R.id.tv_heart_rate_discrition);
        rl_heart_rate = (RelativeLayout) findViewById(R.id.rl_heart_rate);
        ll_heart_rate = (LinearLayout) findViewById(R.id.ll_heart_rate);
        img_recomand = (ImageView) findViewById(R.id.img_recomand);
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        ll_recomand = (LinearLayout) findViewById(R.id.ll_recomand);


    }

    @Override
    protected void initData() {
        // Both extras default to 0 when absent, which means the first colour and no panel opened
        // automatically.
        type = getIntent().getIntExtra("type", 0);
        // initData uses views bound in initView, so initView must have run first.
        img_back.setOnClickListener(this);
        ll_recomand.setOnClickListener(this);
        String id = getIntent().getStringExtra("id");
        vis = getIntent().getIntExtra("vis", 0);
        switch (type) {
            case 0:
                ll_root.setBackgroundColor(Color.parseColor("#63d5d4"));
                break;
            case 1:
                ll_root.setBackgroundColor(Color.parseColor("#ffa1bc"));
                break;
        }

        // Starts the request; the screen stays unfilled until its callback reports code "0".
        GetSphygRecordDetail(id);


        // Each row handler first closes the other two panels, so at most one panel is open after a
        // tap; tapping the open row's header closes it.
        rl_dia_presure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_sys_presure.setVisibility(View.GONE);
                ll_heart_rate.setVisibility(View.GONE);
                if (ll_dia_presure.getVisibility() == View.GONE) {
                    ll_dia_presure.setVisibility(View.VISIBLE);
                    // Measured only when the panel becomes visible, so the bar length matches its
                    // current content.
                    diaWidth = getViewWidth(img_dia_presure);
                    // Diastolic scale runs from 40 to 100; for example a value of 70 puts the
                    // marker at half the bar length.
                    moveTo(img_dia_circle, diaWidth, 40, 100, diastolic_pressure);
                    Log.v(NewMySphygDetailActivity.class.getSimpleName(), diaWidth + "::" + diastolic_pressure + "::");
                } else {
                    ll_dia_presure.setVisibility(View.GONE);
                }
            }
        });

        rl_sys_presure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_dia_presure.setVisibility(View.GONE);
                ll_heart_rate.setVisibility(View.GONE);
                if (ll_sys_presure.getVisibility() == View.GONE) {
                    ll_sys_presure.setVisibility(View.VISIBLE);
                    sysWidth = getViewWidth(img_sys_presure);
                    // Systolic scale runs from 60 to 150.
                    moveTo(img_sys_circle, sysWidth, 60, 150, systolic_pressure);
                } else
                    ll_sys_presure.setVisibility(View.GONE);
            }
        });

        rl_heart_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ll_dia_presure.setVisibility(View.GONE);
                ll_sys_presure.setVisibility(View.GONE);
                if (ll_heart_rate.getVisibility() == View.GONE) {
                    ll_heart_rate.setVisibility(View.VISIBLE);
                    heartWidth = getViewWidth(img_heart_rate);
                    // Heart-rate scale runs from 20 to 140.
                    moveTo(img_heart_circle, heartWidth, 20, 140, heart_rate);
                } else
                    ll_heart_rate.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Posts the record id as the only request parameter, unencrypted, with the library's HTTP type
     * 4, and asks the result to be parsed into GetSphygRecordDetail.
     */
    private void GetSphygRecordDetail(String id) {

        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSphygRecordDetail");
            bean.setParseClass(GetSphygRecordDetail.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url),
                    null, null);
            // The trailing arguments are the library's progress text and a flag; the callback gets
            // the parsed response or null.
            manager.getDataFromServer(bean, new DataCallback<GetSphygRecordDetail>() {
                @Override
                public void processData(int paramInt, GetSphygRecordDetail paramT, String paramString) {

                    if (paramT != null) {
                        // Only code "0" counts as success; any other code or a null response
                        // leaves myitem and the screen unchanged, with no message shown.
                        if (paramT.getCode().equals("0")) {
                            myitem = paramT.getData();
                            fillMp();
                        }
                    }

                }
            }, "请稍后", false);
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are logged and not rethrown,
            // so the screen simply stays empty.
            LogTool.e(TAG, e);
        }
    }

    /**
     * Copies the record into the text views, picks the status image, opens the panel chosen by vis
     * and shows the first recommendation. getDetailDesc() and getRecommend() must be non-null, or
     * this throws.
     */
    private void fillMp() {
        if (myitem != null) {
            statusDesc = myitem.getStatusDesc();
            // The leading spaces indent the first line of the paragraph, in the same way as the
            // three detail descriptions below.
            tv_sphyg_discrition.setText("       " + statusDesc);
            diastolic_pressure = myitem.getDiastolic_pressure();
            tv_dia_presure_value.setText(diastolic_pressure);
            systolic_pressure = myitem.getSystolic_pressure();
            tv_sys_presure_value.setText(systolic_pressure);
            heart_rate = myitem.getHeart_rate();
            tv_heart_rate_value.setText(heart_rate);
            statusMemo = myitem.getStatusMemo();
            // statusMemo must be non-null, since a switch on a null String throws
            // NullPointerException; a text matching no case leaves the layout's default image.
            switch (statusMemo) {
                case "\u4f4e\u8840\u538b":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_lower_2x);
                    break;
                case "\u6b63\u5e38\u8840\u538b":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_normalr_2x);
                    break;
                case "\u6b63\u5e38\u9ad8\u503c":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_high_side_2x);
                    break;
                case "\u8f7b\u5ea6\u9ad8\u8840\u538b":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_superior_2x);
                    break;
                case "\u4e2d\u5ea6\u9ad8\u8840\u538b":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_highies_2x);
                    break;
                case "\u9ad8\u5ea6\u9ad8\u8840\u538b":
                    img_sphyg_state.setImageResource(R.drawable.sphyg_text_higher_2x);
                    break;
                case "\u672a\u77e5":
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
            // The panel opened here matches the row taps: the marker is moved at once, and the
            // scroll runs 500 ms later so it happens after the newly visible panel has been laid
            // out and the panel shows at the bottom.
            switch (vis) {
                case 0:
                    ll_sys_presure.setVisibility(View.GONE);
                    ll_dia_presure.setVisibility(View.GONE);
                    ll_heart_rate.setVisibility(View.GONE);
                    break;
                case 1:
                    ll_sys_presure.setVisibility(View.VISIBLE);
                    ll_dia_presure.setVisibility(View.GONE);
                    ll_heart_rate.setVisibility(View.GONE);
                    // Systolic values use the 60 to 150 scale, as in the row handler.
                    sysWidth = getViewWidth(img_sys_presure);

                    moveTo(img_sys_circle, sysWidth, 60, 150, systolic_pressure);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                    break;
                case 2:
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
                case 3:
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

            // Only the first recommendation is used; an empty list, or a first item with an empty
            // title or price, hides the row and shows no dialog.
            if(myitem.getRecommend().isEmpty()||TextUtils.isEmpty(myitem.getRecommend().get(0).getRecommend_goods_title())||TextUtils.isEmpty(myitem.getRecommend().get(0).getRecommend_goods_price())){
                ll_recomand.setVisibility(View.GONE);
            }else {
                ll_recomand.setVisibility(View.VISIBLE);
                recommend_goods_id = myitem.getRecommend().get(0).getRecommend_goods_id();
                recommend_goods_price = myitem.getRecommend().get(0).getRecommend_goods_price();
                tv_price.setText(recommend_goods_price);
                recommend_goods_title = myitem.getRecommend().get(0).getRecommend_goods_title();
                tv_title.setText(recommend_goods_title);
                recommend_goods_show_pic = myitem.getRecommend().get(0).getRecommend_goods_show_pic();
                // Loads the picture without a target view, then sets a rounded copy once the
                // bitmap arrives; on failure the image view keeps its current picture.
                ImageLoader.getInstance().loadImage(recommend_goods_show_pic,  null, null, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        img_recomand.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                    }
                });
                // Every successful load with a usable recommendation also pops the warning dialog
                // in product mode (type 2).
                showDia(2,recommend_goods_title,recommend_goods_id,null,recommend_goods_show_pic);
            }

        }
    }

    /**
     * Slides the marker from its centre at the bar's left edge to the value's position over 1.5 s,
     * then recolours it. An empty or null value leaves the marker untouched.
     */
    public void moveTo(final ImageView circle, int width, final int min, final int max,
                       String value) {

        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Throws NumberFormatException for non-numeric text; fractions are truncated toward zero,
        // so "118.7" becomes 118.
        final int valueInt = (int) Double.parseDouble(value);
        int circleWidth = getCircleWidth(circle);
        // Values at or above max are pinned to the bar's end. Values below min give a negative x,
        // so the marker moves left of the bar's start.
        if (valueInt < max) {
            // position proportional to where the value lies between min and max
            int x = width * (valueInt - min) / (max - min);
            translateAnimation = new TranslateAnimation(-(circleWidth / 2),
                    x - circleWidth / 2, 0f, 0f);
        } else {
            translateAnimation = new TranslateAnimation(-(circleWidth / 2),
                    width - circleWidth / 2, 0f, 0f);

        }
        translateAnimation.setDuration(1500);
        // Without fillAfter the marker would jump back to its start when the animation ends.
        translateAnimation.setFillAfter(true);
        circle.setAnimation(translateAnimation);
        translateAnimation.startNow();
        translateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Thresholds use integer thirds of the range. For systolic, 90 / 3 = 30, so values
                // above 120 turn yellow, 91 to 120 green, and 90 or less blue; diastolic splits at
                // 80 and 60, heart rate at 100 and 60. In the example above, 120 is not above 120
                // but is above 90, so it turns green.
                if (valueInt > max | valueInt > (max - (max - min) / 3)) {
                    circle.setImageResource(R.drawable.sphyg_record_yellow_2x);
                } else if (valueInt > min + (max - min) / 3) {
                    circle.setImageResource(R.drawable.sphyg_record_green_2x);
                } else {
                    circle.setImageResource(R.drawable.sphyg_record_blue_2x);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 测量本页面子 view 的宽度(这里是 child view 为动画 view)
     */
    private int getViewWidth(View view) {
        // UNSPECIFIED on both axes asks for the view's natural size with no parent limit, so the
        // width comes from its content and padding and does not depend on a finished layout pass;
        // moveTo treats it as the bar length in pixels.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    /**
     * Same measurement applied to the marker; moveTo subtracts half of it so the marker's centre,
     * not its left edge, lands on the computed position.
     */
    private int getCircleWidth(View circle) {
        int x = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int y = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        circle.measure(x, y);
        int circleWidth = circle.getMeasuredWidth();
        return circleWidth;
    }

    /**
     * Handles the two views registered with this activity in initData; the three row headers have
     * their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                back();
                break;
            case R.id.ll_recomand:
                // recommend_goods_id is set only when fillMp shows a recommendation, so before
                // that the extra is null.
                startActivity(new Intent(NewMySphygDetailActivity.this, MyIntegralProductDetailActivity.class).putExtra("id",recommend_goods_id));
                break;
        }
    }

    /**
     * Builds and shows the warning dialog. Confirm dismisses it and then opens the screen chosen
     * by type, while cancel only dismisses it. Types other than 1 and 2 do nothing after
     * dismissing.
     */
    private void showDia(final int type, final String recommend_goods_title,final String recommend_goods_id, String recommend_sspid,String recommend_goods_show_pic){
        final DialogSphyWarning dialogSphyWarning=new DialogSphyWarning(NewMySphygDetailActivity.this, R.style.custom_dialog, type,recommend_goods_title,recommend_goods_show_pic);
        dialogSphyWarning.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSphyWarning.show();
        dialogSphyWarning.setClicklistener(new DialogSphyWarning.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialogSphyWarning.dismiss();
                switch (type){
                    case 1:
                        // Consultation mode passes the logged-in user's nickname, the record's
                        // phone and a one-line summary of the three readings.
                        startActivity(new Intent(NewMySphygDetailActivity.this,
                                SphygConsultationActivity.class).
                                putExtra("name", Utility.getLoginParserBean(NewMySphygDetailActivity.this).getUser().getNickname())
                                .putExtra("phone", myitem.getPhone())
                                .putExtra("detailinfo", "高压"+myitem.getSystolic_pressure()+"mmHg,低压"+myitem.getDiastolic_pressure()+"mmHg,"+myitem.getHeart_rate()+"次/分"));
                        break;
                    case 2:
                        // Product mode opens the same product page as tapping the recommendation
                        // row.
                        startActivity(new Intent(NewMySphygDetailActivity.this, MyIntegralProductDetailActivity.class).putExtra("id",recommend_goods_id));

                        break;
                }
            }

            @Override
            public void doCancel() {
                dialogSphyWarning.dismiss();
            }
        });

    }

}
