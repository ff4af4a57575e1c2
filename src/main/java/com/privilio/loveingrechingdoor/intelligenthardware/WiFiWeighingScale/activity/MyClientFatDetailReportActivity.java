/*
 * Shows the body-fat detail report for one record, whose id, contact phone and display flag arrive
 * as intent extras. initView sets the layout and shows the no-data panel. initData then sets which
 * controls are visible from the flag and starts the server request. The response callback stores
 * the analysis, report items and recommendations, then fills the summary header, the first
 * recommended product and one expandable row per report item. Expanding a row animates a marker
 * along that item's range bar to the measured value, and header clicks handle back navigation,
 * dialing the phone number and opening the recommended product.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetFatScaleLastReportBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @ClassName: MyClientFatDetailReportActivity
 * @Description: 体脂报告详情
 *
 */
public class MyClientFatDetailReportActivity extends BaseActivity {
    private Context context = this;
    private String id;// id
    private String phone;
    /**
     * Intent extra compared with "0": that value shows the second buy image and the memo and hides
     * the call text; any other value, including null, does the reverse.
     */
    private String flag;

    private LinearLayout ll_content;// 有数据时显示的
    private LinearLayout ll_nodata;// 没有数据时显示的
    private ImageView iv_buynow2;// 立即购买
    private TextView tv_memo;// 备注
    private ImageView iv_buynow;// 立即购买
    private TextView tv_call;// 呼叫

    /**
     * Filled only by a successful response whose code is "0"; until then the lists keep their
     * empty initial values.
     */
    private GetFatScaleLastReportBean.AnalyseBean analyseBean = null;
    private List<GetFatScaleLastReportBean.ReportBean> reportList = new ArrayList<>();
    private List<GetFatScaleLastReportBean.RecommendBean> recommendList = new ArrayList<GetFatScaleLastReportBean.RecommendBean>();
    private TextView tv_description;
    private LinearLayout ll_recomand;
    private LinearLayout ll_detail_data;
    private ImageView iv_add_recomand;
    private LinearLayout ll_add_recomand;
    private TextView tv_size;
    private TextView tv_title;
    private ImageView img_recomand;
    private TextView tv_price;
    private TextView tv_value;
    private String recommend_goods_price;
    private String recommend_goods_title;
    private String recommend_goods_show_pic;
    private ImageView img_back;
    /**
     * Set only when the first recommendation has both a title and a price; the header click and
     * the handler pass it as the "id" extra to the product detail screen.
     */
    private String recommend_goods_id;
    private TextView tv_weight;

    @Override
    protected void initView() {
        showProgressDialog();
        setContentView(R.layout.activity_myclient_fat_detail);
        findView();
        // The no-data panel is shown until the response callback switches to the content panel.
        isHaveData(false, ll_content, ll_nodata);
    }

    /**
     * @Title: findView
     * @Description: 初始化控件
     * @return void
     */
    private void findView() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        tv_description = (TextView) findViewById(R.id.tv_description);

        ll_recomand = (LinearLayout) findViewById(R.id.ll_recomand);
        ll_detail_data = (LinearLayout) findViewById(R.id.ll_detail_data);

        tv_size = (TextView) findViewById(R.id.tv_size);
        img_recomand = (ImageView) findViewById(R.id.img_recomand);
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_value = (TextView) findViewById(R.id.tv_value);
        iv_buynow = (ImageView) findViewById(R.id.iv_buynow);
        iv_buynow2 = (ImageView) findViewById(R.id.iv_buynow2);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_memo = (TextView) findViewById(R.id.tv_memo);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_weight = (TextView) findViewById(R.id.tv_weight);

        ll_add_recomand = (LinearLayout) findViewById(R.id.ll_add_recomand);
        iv_add_recomand = (ImageView) findViewById(R.id.iv_add_recomand);

        // Four views route to this activity's onClick; the image for adding a recommendation is
        // registered but has no matching case there, so it hits the default branch.
        tv_call.setOnClickListener(this);
        iv_add_recomand.setOnClickListener(this);
        img_back.setOnClickListener(this);
        ll_recomand.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        phone = getIntent().getStringExtra("phone");
        flag = getIntent().getStringExtra("flag");

        // Null-safe comparison, so a missing extra behaves like any value other than "0".
        if ("0".equals(flag)) {
            iv_buynow.setVisibility(View.GONE);
            iv_buynow2.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.GONE);
            tv_memo.setVisibility(View.VISIBLE);
        } else {
            iv_buynow.setVisibility(View.VISIBLE);
            iv_buynow2.setVisibility(View.GONE);
            tv_call.setVisibility(View.VISIBLE);
            tv_memo.setVisibility(View.GONE);
        }
        // Must run after findView, because the response callback writes into the views it looked
        // up.
        GetFatScaleDetailReport(id);
    }

    /*
     * 用户体脂报告
     */
    private void GetFatScaleDetailReport(String id) {
        try {
            // 拼接请求入参
            RequestBean reqBean = new RequestBean();
            LinkedHashMap<String, Object> itemMap = new LinkedHashMap<String, Object>();
            // Shown again here because the request can also be started outside initView; the
            // callback hides it on every response, even a null one.
            showProgressDialog();
            // 拼接需要上传的参数
            itemMap.put("recordid", id);
            reqBean.setRequestDataMap(itemMap);
            reqBean.setContext(this);
            reqBean.setHttpType(4);
            reqBean.setNeedEncrypting(false);
            reqBean.setRequestUrl("GetFatScaleDetailReport");
            // The response is parsed into this bean; the callback receives null when nothing could
            // be parsed.
            reqBean.setParseClass(GetFatScaleLastReportBean.class);

            ServerDataManager mDataManager = new ServerDataManager(this, getResources().getString(R.string.host_url),
                    null, null);
            mDataManager.getDataFromServer(reqBean, new DataCallback<GetFatScaleLastReportBean>() {
                @Override
                public void processData(int paramInt, GetFatScaleLastReportBean paramT, String paramString) {
                    // A non-null bean shows the content panel even when its code is not "0"; in
                    // that case the content stays empty, since only code "0" fills it.
                    if (paramT != null) {
                        hideProgressDialog();
                        isHaveData(true, ll_content, ll_nodata);
                        if (paramT.getCode() != null && paramT.getCode().equals("0")) {
                            analyseBean = paramT.getAnalyse();
                            reportList = paramT.getReport();
                            recommendList = paramT.getRecommend();
                            // The header is filled before the rows, and initMp reads the field
                            // reportList, so that field must already hold the new list.
                            initMp(analyseBean, recommendList);
                            initDetail(reportList);
                        }
                    }
                    hideProgressDialog();
                }

            }, true);
        } catch (Exception e) {
            // Request setup errors are only logged; the dialog opened above stays up in that case.
            LogTool.e(TAG, e);
        }

    }

    /**
     * Message what 2 opens the product detail for the stored recommend_goods_id; other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:// 商品详情
                    startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id",
                            recommend_goods_id));
                    break;

            }
        }
    };
    /**
     * Holds the last marker animation; moveTo replaces it each time a row is expanded.
     */
    private TranslateAnimation ta;

    /**
     * @return void
     * @Title: initDetail
     * @Description: 初始化详细信息
     */
    private void initDetail(List<GetFatScaleLastReportBean.ReportBean> reportList) {
        // 5)、根据数目动态添加view
        for (int i = 0; i < reportList.size(); i++) {
            // One row is inflated per report item and added to ll_detail_data in list order; rows
            // already there are not removed first.
            View view = View.inflate(context, R.layout.lv_myclient_detail_fat, null);
            TextView tv_name = (TextView) view.findViewById(cn.smssdk.gui.R.id.tv_name);
            final TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
            TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
            TextView tv_description = (TextView) view.findViewById(R.id.tv_description);

            final LinearLayout ll_secondView = (LinearLayout) view.findViewById(R.id.ll_secondView);
            final ImageView img_circle = (ImageView) view.findViewById(R.id.img_circle);
            final ImageView img_progress = (ImageView) view.findViewById(R.id.img_progress);

            // Every row starts collapsed, and only rows with a positive value get a click listener
            // to expand them.
            ll_secondView.setVisibility(View.GONE);
            // The value must be a numeric string, because Double.valueOf throws
            // NumberFormatException on other text; empty, zero or negative values fall to the
            // placeholder branch.
            if (!TextUtils.isEmpty(reportList.get(i).getValue()) && Double.valueOf(reportList.get(i).getValue()) > 0) {
                if (!TextUtils.isEmpty(reportList.get(i).getName())) {
                    tv_name.setText(reportList.get(i).getName());// 名字
                } else {
                    tv_name.setText("- -");
                }
                if (!TextUtils.isEmpty(reportList.get(i).getMemo())) {
                    tv_status.setText(reportList.get(i).getMemo());// 状态
                } else {
                    tv_status.setText("- -");
                }
                if (!TextUtils.isEmpty(reportList.get(i).getValue())) {
                    tv_value.setText(reportList.get(i).getValue());// 值
                } else {
                    tv_value.setText("- -");
                }
                if (!TextUtils.isEmpty(reportList.get(i).getDesc())) {
                    tv_description.setText(reportList.get(i).getDesc());// 描述
                } else {
                    tv_description.setText("- -");
                }

                // 1)、参数下标0和下标（长度-1）
                final Double min = (Double) reportList.get(i).getPoint().get(0);
                // The first and last entries of the item's point list act as the bounds of the
                // range bar; both must be Double instances or the cast fails.
                final Double max = (Double) reportList.get(i).getPoint().get(reportList.get(i).getPoint().size() - 1);
                // 3)、进度值value
                final String circle_value = reportList.get(i).getValue();
                // 4)、进度条的宽度
                final int viewWidth = getViewWidth(img_progress);
                // The bar width is measured once while the row is built, and the listener then
                // uses those captured values each time the row is expanded.
                view.setOnClickListener(new View.OnClickListener() {// 点击查看详情
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles the row, and the marker animation is replayed only when
                        // the row expands.
                        if (ll_secondView.getVisibility() == View.GONE) {
                            ll_secondView.setVisibility(View.VISIBLE);
                            moveTo(img_circle, viewWidth, min, max, circle_value);
                        } else {
                            ll_secondView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {

                // Rows without a positive value show only the name; status and value read "- -"
                // and the description keeps its layout default.
                if (!TextUtils.isEmpty(reportList.get(i).getName())) {
                    tv_name.setText(reportList.get(i).getName());// 名字
                } else {
                    tv_name.setText("- -");
                }
                tv_status.setText("- -");// 状态
                tv_value.setText("- -");// 值

            }
            ll_detail_data.addView(view);
        }

    }

    /**
     * @return void
     * @Title: initMp
     * @Description: 初始化分析及推荐信息
     */
    private void initMp(GetFatScaleLastReportBean.AnalyseBean bean, List<GetFatScaleLastReportBean.RecommendBean> recommendList) {
        // 1)、身材描述
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getTitle())) {
                tv_size.setText(bean.getTitle());
            } else {
                tv_size.setText("");
            }
            if (!TextUtils.isEmpty(bean.getDesc())) {
                tv_description.setText(bean.getDesc());
            } else {
                tv_description.setText("");
            }
            // 3)、体重
            if (!TextUtils.isEmpty(reportList.get(1).getValue())) {
                // Weight is taken from the second report item (index 1), so the report list needs
                // at least two entries whenever the analysis is present.
                tv_weight.setText(reportList.get(1).getValue());
            } else {
                tv_weight.setText("未知");
            }
        }
        // 4)、推荐商品信息
        if (recommendList.size() == 0) {
            ll_recomand.setVisibility(View.GONE);
        } else {
            // Only the first recommendation is used, even if the list holds more.
            ll_recomand.setVisibility(View.VISIBLE);
            setRecommendContent(recommendList);
        }

    }

    private void setRecommendContent(List<GetFatScaleLastReportBean.RecommendBean> recommendList) {
        // If the title or price is empty, the product card is hidden again; for any flag other
        // than "0", the add-recommendation panel is shown instead.
        if (TextUtils.isEmpty(recommendList.get(0).getRecommend_goods_title()) || TextUtils.isEmpty(recommendList.get(0).getRecommend_goods_price())) {
            ll_recomand.setVisibility(View.GONE);
            if (!"0".equals(flag)) {
                ll_add_recomand.setVisibility(View.VISIBLE);
            }
        } else {
            recommend_goods_id = recommendList.get(0).getRecommend_goods_id();

            recommend_goods_price = recommendList.get(0).getRecommend_goods_price();// 价格
            tv_price.setText(recommend_goods_price);

            recommend_goods_title = recommendList.get(0).getRecommend_goods_title();// 标题
            tv_title.setText(recommend_goods_title);

            recommend_goods_show_pic = recommendList.get(0).getRecommend_goods_show_pic();// 图片
            // The image loads asynchronously, and the view is set in the callback as a round
            // bitmap; if loading fails, the image view keeps its previous content.
            ImageLoader.getInstance().loadImage(recommend_goods_show_pic, null, null, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            img_recomand.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                        }
                    }
            );
        }
    }


    /**
     * Animates the marker horizontally to the value's position on a bar of the given width. It
     * starts half a marker width left of the bar's origin, so the marker's centre begins at the
     * left edge.
     */
    public void moveTo(ImageView circle, double width, double min, double max, String value) {
        double valueInt = Double.parseDouble(value);
        int circleWidth = getCircleWidth(circle);
        // Both bounds are exclusive: a value equal to min or max, or below min, returns without
        // any animation.
        if (valueInt < max && valueInt > min) {
            // Linear mapping: with width 300, min 10, max 30 and value 20, x = 300 / 20 * 10 =
            // 150. A marker 20 wide then moves from -10 to 140, centred on the bar's midpoint.
            double x = (width / (max - min) * (valueInt - min));
            Log.v(MyClientFatDetailReportActivity.class.getSimpleName(), x + "");
            ta = new TranslateAnimation(-(circleWidth / 2), (float) x - circleWidth / 2,  // 横向位移
                    0, 0);  // 纵向位移
        } else if (valueInt > max) {
            // Values above max pin the marker's centre to the bar's right end.
            ta = new TranslateAnimation(-(circleWidth / 2), (float) width - circleWidth / 2,  // 横向位移
                    0, 0);  // 纵向位移
        } else {
            return;
        }

        ta.setDuration(1500); // 1.5 sec
        // Keeps the marker at its end position after the animation ends, rather than jumping back.
        ta.setFillAfter(true);
        circle.setAnimation(ta);
        ta.startNow();
    }

    /**
     * The rows are inflated but not yet laid out, so this measures with unspecified constraints to
     * get the view's natural width rather than the width it will finally be given.
     */
    private int getViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    /**
     * Measured the same way as getViewWidth, and halved by integer division in moveTo.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                back();
                break;
            case R.id.tv_call:
                // ACTION_DIAL only opens the dialer with the number filled in; a null phone yields
                // "tel:null".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.ll_recomand:
                // The recommendation card opens the product detail only when flag is "0"; for
                // other flags the tap does nothing.
                if ("0".equals(flag)) {
                    startActivity(new Intent(this, MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
                }
                break;

            default:
                break;
        }
    }


}
