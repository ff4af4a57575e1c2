/*
 * Shows one skin-detector report. initView reads the record "id" extra, and getDetails posts it to
 * the server; the callback stores the parsed data in dateBean and fills the text and
 * recommendation views through initMp. When the water memo is the dry label and a recommendation
 * exists, a dialog is raised with the handler, whose message code 2 opens the recommended product.
 * Tapping the water, oil or elasticity row toggles a detail panel, and on opening, moveTo slides a
 * circle marker along a measured bar to the value's place, then recolours it. Click handling
 * relies on dateBean and recommend_goods_id, both null until a successful response.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorRepportDetailBean;

import java.util.LinkedHashMap;

/**
 * 测肤仪Detail
 */
public class MySkinReportDetailActivty extends BaseActivity {

    private ImageView ivLeft;
    private Context context;
    private String TAG;
    private LinearLayout llContent;
    private LinearLayout llNodata;
    private String id;
    private TextView tvWater;
    private LinearLayout llSkinWater;
    private LinearLayout llSkinOil;
    private TextView tvSkinOil;
    private LinearLayout llJinzhidu;
    private TextView tvJinzhidu;
    private ImageView ivTupian;
    private TextView tvTupian;
    private TextView tvDetailWater;
    private TextView tvSkinfenxi;
    private TextView tvWaterMiaoshu;
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ImageView iv_measure_one;
    private ImageView iv_measure_two;
    private ImageView iv_measure_three;
    private ImageView img_dia_circle_one;
    private ImageView img_dia_circle_two;
    private ImageView img_dia_circle_three;
    private LinearLayout ll_detailone;
    private LinearLayout ll_detailtwo;
    private LinearLayout ll_detailthree;
    private ImageView ivJkmr;
    private TextView tv_suggest_water;
    private TextView tv_skin_jinzhi_suggest;
    private TextView tv_skin_oil_suggest;
    private TextView tvPrice;
    private ImageView ivXinpin;
    private ImageView ivBuynow;
    /**
     * Expanded state of the water, oil and elasticity detail panels; each click on a row flips its
     * flag, so the next click on that row does the opposite.
     */
    private boolean llwater = false;
    private boolean lloil = false;
    private boolean lljinzhi = false;
    /**
     * Set by initMp from the first recommendation; read later by onClick and by the handler, so it
     * stays null if no usable recommendation has arrived.
     */
    private String recommend_goods_id;
    /**
     * Null until a response with code "0" arrives; the row click handlers check it so a tap before
     * loading does nothing.
     */
    private GetSkinDetectorRepportDetailBean.DataBean dateBean;
    private RelativeLayout rl_reconmend;
    /**
     * Scratch holder for the measured bar width, overwritten on each panel opening before it is
     * passed to moveTo.
     */
    private int diaWidth;
    /**
     * Holds only the most recently started marker animation; each moveTo call replaces it.
     */
    private TranslateAnimation ta;

    @Override
    protected void initView() {
        // The layout must be set before findViews, because every findViewById there looks up views
        // in this content.
        setContentView(R.layout.ac_my_skin_report_detail);
        // Record id sent as the only request parameter; a missing extra leaves it null and the
        // request is still made.
        id = getIntent().getStringExtra("id");
        context = MySkinReportDetailActivty.this;
        TAG = context.getClass().getSimpleName();
        findViews();
        // Passes false before the request starts, and the response callback later passes true for
        // any response, including failed ones.
        isHaveData(false, llContent, llNodata);
        getDetails();

    }

    /**
     * Binds every view used by initMp and onClick and routes their clicks to this activity's
     * onClick; the three arrows start collapsed, matching the false panel flags.
     */
    private void findViews() {
        //没有数据时
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvWater = (TextView) findViewById(R.id.tv_water);
        tv_suggest_water = (TextView) findViewById(R.id.tv_suggest_water);
        tv_skin_jinzhi_suggest = (TextView) findViewById(R.id.tv_skin_jinzhi_suggest);
        tv_skin_oil_suggest = (TextView) findViewById(R.id.tv_skin_oil_suggest);
        tvWaterMiaoshu = (TextView) findViewById(R.id.tv_water_miaoshu);
        tvSkinfenxi = (TextView) findViewById(R.id.tv_skinfenxi);
        llSkinWater = (LinearLayout) findViewById(R.id.ll_skin_water);
        tvDetailWater = (TextView) findViewById(R.id.tv_detail_water);
        llSkinOil = (LinearLayout) findViewById(R.id.ll_skin_oil);
        tvSkinOil = (TextView) findViewById(R.id.tv_skin_oil);
        llJinzhidu = (LinearLayout) findViewById(R.id.ll_jinzhidu);
        tvJinzhidu = (TextView) findViewById(R.id.tv_jinzhidu);
        ivTupian = (ImageView) findViewById(R.id.iv_tupian);
        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_one.setBackgroundResource(R.drawable.right_arrow);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_two.setBackgroundResource(R.drawable.right_arrow);
        iv_three = (ImageView) findViewById(R.id.iv_three);
        iv_three.setBackgroundResource(R.drawable.right_arrow);
        tvTupian = (TextView) findViewById(R.id.tv_tupian);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        ivXinpin = (ImageView) findViewById(R.id.iv_xinpin);
        img_dia_circle_one = (ImageView) findViewById(R.id.img_dia_circle);
        img_dia_circle_two = (ImageView) findViewById(R.id.img_dia_circle_two);
        img_dia_circle_three = (ImageView) findViewById(R.id.img_dia_circle_three);
        iv_measure_one = (ImageView) findViewById(R.id.iv_measure_one);
        iv_measure_two = (ImageView) findViewById(R.id.iv_measure_two);
        iv_measure_three = (ImageView) findViewById(R.id.iv_measure_three);
        ivJkmr = (ImageView) findViewById(R.id.iv_jkmr);
        ll_detailone = (LinearLayout) findViewById(R.id.ll_detailone);
        ll_detailtwo = (LinearLayout) findViewById(R.id.ll_detailtwo);
        ll_detailthree = (LinearLayout) findViewById(R.id.ll_detailthree);
        ivBuynow = (ImageView) findViewById(R.id.iv_buynow);
        rl_reconmend = (RelativeLayout) findViewById(R.id.rl_reconmend);
        ivXinpin.setOnClickListener(this);
        ivBuynow.setOnClickListener(this);
        ivJkmr.setOnClickListener(this);
        llJinzhidu.setOnClickListener(this);
        llSkinOil.setOnClickListener(this);
        llSkinWater.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        rl_reconmend.setOnClickListener(this);
        ivBuynow.setOnClickListener(this);
    }

    /**
     * Builds a request for the GetSkinDetectorRecordDetail endpoint, carrying the id, with HTTP
     * type 4 and encryption off, and asks ServerDataManager to parse the reply into
     * GetSkinDetectorRepportDetailBean. The progress dialog shown here is hidden in both the null
     * and non-null response branches, but any exception thrown while building or sending is only
     * logged.
     */
    public void getDetails() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            showProgressDialog();
            requestBean.setRequestDataMap(map);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSkinDetectorRecordDetail");
            requestBean.setParseClass(GetSkinDetectorRepportDetailBean.class);
            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.host_url), null, null);

            manager.getDataFromServer(requestBean,
                    new DataCallback<GetSkinDetectorRepportDetailBean>() {
                        @Override
                        public void processData(int paramInt, GetSkinDetectorRepportDetailBean bean, String paramString) {
                            // Runs whether or not the bean parsed, so the content state is
                            // switched before the response is checked.
                            isHaveData(true, llContent, llNodata);
                            if (bean != null) {
                                // Only code "0" counts as success; any other code shows the
                                // server's message and leaves dateBean and the views unchanged.
                                if (bean.getCode().equals("0")) {
                                    dateBean = bean.getData();
                                    //干燥时提示
                                    if (!TextUtils.isEmpty(dateBean.getWaterMemo())) {
                                        // The dialog needs the first recommendation's title and
                                        // picture, so it is raised only when the list has at least
                                        // one entry. The handler and code 2 are passed along with
                                        // them.
                                        if (dateBean.getWaterMemo().equals("干燥") && dateBean.getRecommend() != null && !dateBean.getRecommend().isEmpty()) {
                                            UtilDialog.dialogToast(context, "警告本次测量水分" + dateBean.getWaterMemo(), dateBean.getRecommend().get(0).getRecommend_goods_title(), handler, 2, dateBean.getRecommend().get(0).getRecommend_goods_show_pic());
                                        }
                                    }

                                    // Runs after the dialog call, so recommend_goods_id is
                                    // assigned just after the dialog appears; the handler reads
                                    // the field only when its message is handled.
                                    initMp(dateBean);
                                } else {
                                    showToastShort(bean.getMessage());
                                }
                                hideProgressDialog();
                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                                hideProgressDialog();
                            }
                        }
                    }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Copies each report field into its view, clearing a view when the field is empty so nothing
     * from a previous state remains. The suggestion texts are read through the three interval
     * objects, and the recommendation block shows only when there is a first entry with a
     * non-empty title and price.
     */
    private void initMp(GetSkinDetectorRepportDetailBean.DataBean dateBean) {
        if (dateBean != null) {
            //水分
            if (!TextUtils.isEmpty(dateBean.getWater())) {
                tvWater.setText(dateBean.getWater() + "%");
                tvDetailWater.setText(dateBean.getWater() + "%");
            } else {
                tvWater.setText("");
                tvDetailWater.setText("");
            }

            if (!TextUtils.isEmpty(dateBean.getWaterMemo())) {
                tvWaterMiaoshu.setText("您的水分值" + dateBean.getWaterMemo() + "哦!");
            } else {
                tvWaterMiaoshu.setText("");
            }

            //皮肤分析
            if (!TextUtils.isEmpty(dateBean.getSkinConditionMemo())) {
                // The leading spaces act as a first-line indent; the three suggestion texts below
                // do the same.
                tvSkinfenxi.setText("           " + dateBean.getSkinConditionMemo());
            } else {
                tvSkinfenxi.setText("");
            }
            //油分
            if (!TextUtils.isEmpty(dateBean.getOil() + "")) {
                tvSkinOil.setText(dateBean.getOil() + "%");
            } else {
                tvSkinOil.setText("");
            }
            //紧致
            if (!TextUtils.isEmpty(dateBean.getElastic() + "")) {
                tvJinzhidu.setText(dateBean.getElastic() + "%");
            } else {
                tvJinzhidu.setText("");
            }

            //紧致建议
            if (!TextUtils.isEmpty(dateBean.getElastic_interval().getElasticDesc())) {
                tv_skin_jinzhi_suggest.setText("          " + dateBean.getElastic_interval().getElasticDesc());
            } else {
                tv_skin_jinzhi_suggest.setText("");
            }

            //水分建议
            if (!TextUtils.isEmpty(dateBean.getWater_interval().getWaterDesc())) {
                tv_suggest_water.setText("          " + dateBean.getWater_interval().getWaterDesc());
            } else {
                tv_suggest_water.setText("");
            }

            //油分建议
            if (!TextUtils.isEmpty(dateBean.getOil_interval().getOilDesc())) {
                tv_skin_oil_suggest.setText("          " + dateBean.getOil_interval().getOilDesc());
            } else {
                tv_skin_oil_suggest.setText("");
            }

            // Only the first recommendation is used; if there is none, or it lacks a title or
            // price, the whole block is hidden and recommend_goods_id keeps its earlier value.
            if (dateBean.getRecommend() != null && !dateBean.getRecommend().isEmpty() && !TextUtils.isEmpty(dateBean.getRecommend().get(0).getRecommend_goods_title()) && !TextUtils.isEmpty(dateBean.getRecommend().get(0).getRecommend_goods_price())) {
                rl_reconmend.setVisibility(View.VISIBLE);
                recommend_goods_id = dateBean.getRecommend().get(0).getRecommend_goods_id();
                String recommend_goods_price = dateBean.getRecommend().get(0).getRecommend_goods_price();
                tvPrice.setText(recommend_goods_price);
                String recommend_goods_title = dateBean.getRecommend().get(0).getRecommend_goods_title();
                tvTupian.setText(recommend_goods_title);
                String recommend_goods_show_pic = dateBean.getRecommend().get(0).getRecommend_goods_show_pic();
                // The image loads asynchronously with no target view; the bitmap is rounded and
                // set only on success, so a failed load leaves ivTupian unchanged.
                ImageLoader.getInstance().loadImage(recommend_goods_show_pic, null, null, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ivTupian.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                    }
                });
            } else {
                rl_reconmend.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Back finishes the activity, and both product entries open the product detail. Each
     * measurement row expands or collapses its own panel, with the bar range passed to moveTo:
     * water 20–50, oil 14–35, elasticity 16–40.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_left:
                finish();
                break;
            //商品
            case R.id.rl_reconmend:
                // The product id can be null here if no recommendation has been loaded.
                startActivity(new Intent(this, MyIntegralProductDetailActivity.class).putExtra("id",recommend_goods_id));
                break;
            case R.id.iv_buynow:
                startActivity(new Intent(this, MyIntegralProductDetailActivity.class).putExtra("id",recommend_goods_id));
                break;
            case R.id.ll_skin_water:
                if (dateBean == null) {
                    break;
                }
                if (!llwater) {
                    ll_detailone.setVisibility(View.VISIBLE);
                    iv_one.setBackgroundResource(R.drawable.down_arrow_two);
                    // Measured on each opening rather than once, because the bar's measured size
                    // is needed for moveTo's pixel mapping.
                    diaWidth = getViewWidth(iv_measure_one);
                    // The marker moves only when a water value exists, since moveTo parses it as a
                    // number.
                    if (!TextUtils.isEmpty(dateBean.getWater())) {
                        moveTo(img_dia_circle_one, diaWidth, 20, 50, dateBean.getWater());
                    }
                    llwater = true;
                } else {
                    ll_detailone.setVisibility(View.GONE);
                    iv_one.setBackgroundResource(R.drawable.right_arrow);
                    llwater = false;
                }
                break;
            //油分
            case R.id.ll_skin_oil:
                if (dateBean == null) {
                    break;
                }
                if (!lloil) {
                    ll_detailtwo.setVisibility(View.VISIBLE);
                    iv_two.setBackgroundResource(R.drawable.down_arrow_two);
                    diaWidth = getViewWidth(iv_measure_two);
                    // Oil and elasticity are turned into text with + "" before parsing, unlike
                    // water, which is checked for emptiness first.
                    moveTo(img_dia_circle_two, diaWidth, 14, 35, dateBean.getOil() + "");
                    lloil = true;
                } else {
                    ll_detailtwo.setVisibility(View.GONE);
                    iv_two.setBackgroundResource(R.drawable.right_arrow);
                    lloil = false;
                }


                break;
            //肌肤紧致度
            case R.id.ll_jinzhidu:
                if (dateBean == null) {
                    break;
                }
                if (!lljinzhi) {
                    ll_detailthree.setVisibility(View.VISIBLE);
                    iv_three.setBackgroundResource(R.drawable.down_arrow_two);
                    diaWidth = getViewWidth(iv_measure_three);
                    moveTo(img_dia_circle_three, diaWidth, 16, 40, dateBean.getElastic() + "");
                    lljinzhi = true;
                } else {
                    ll_detailthree.setVisibility(View.GONE);
                    iv_three.setBackgroundResource(R.drawable.right_arrow);
                    lljinzhi = false;
                }
                break;
        }
    }


    /**
     * 图片偏移
     */
    public void moveTo(final ImageView img_dia_circle, double diaWidth, double startPoint, double diffPoint, String waterInt) {
        final double valueInt = Double.parseDouble(waterInt);
        final double value1 = startPoint;
        final double value2 = diffPoint;
        int circleWidth = getCircleWidth(img_dia_circle);
        if (valueInt < diffPoint) {
            double lit = diaWidth / (value2 - value1) * (valueInt - value1);
            // Subtracting half the circle width centres the marker on the computed point instead
            // of aligning its left edge there; the start offset uses the same shift.
            float toWidth = (float) lit - circleWidth / 2;
            ta = new TranslateAnimation(-(circleWidth / 2), toWidth, 0, 0);

        } else {
            ta = new TranslateAnimation(-(circleWidth / 2), (float) diaWidth - circleWidth / 2, 0, 0);
        }
        ta.setDuration(1500);
        // Fill-after keeps the marker at its end position once the 1.5 second slide finishes,
        // since the animation does not move the view's real layout.
        ta.setFillAfter(true);
        img_dia_circle.setAnimation(ta);
        ta.startNow();
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Splits the range into thirds for the colour. For water 20–50, v is 40 and the
                // green bound is 30, so 45 turns yellow, 35 green and 25 blue. For oil 14–35, the
                // bounds are 28 and 21.
                double v = value2 - (value2 - value1) / 3;
                if (valueInt > value2 | valueInt > v) {
                    img_dia_circle.setImageResource(R.drawable.sphyg_record_yellow_2x);
                } else if (valueInt > value1 + (value2 - value1) / 3) {
                    img_dia_circle.setImageResource(R.drawable.sphyg_record_green_2x);
                } else {
                    img_dia_circle.setImageResource(R.drawable.sphyg_record_blue_2x);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Measures with UNSPECIFIED specs, so it returns the width the view wants for its content
     * rather than the width it was laid out at; getCircleWidth below does the same for the marker.
     */
    private int getViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //调用子view测量
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    private int getCircleWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //调用子view测量
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    /**
     * Message code 2 opens the recommended product's detail page, matching the code passed to the
     * dryness dialog in getDetails. The id is read when the message is handled, not when the
     * dialog was created.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //干燥
                case 2:
                    startActivity(new Intent(MySkinReportDetailActivty.this, MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
                    break;

            }
        }
    };


}
