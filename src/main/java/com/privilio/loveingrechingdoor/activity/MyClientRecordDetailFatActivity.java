/*
 * Shows a fat-scale report for one record: the record id and phone come in as intent extras, the
 * report is fetched from the server, and its rows, analysis text and recommended goods fill a list
 * with a header plus a second list. The server callback replaces the shared report and
 * recommendation lists, wires a ReportAdapter back to this activity as its row listener, then
 * calls initMp to fill the header. Expanding a report row measures its scale bar and animates a
 * marker across it, recolouring the marker by where the value falls. The flag extra picks between
 * a memo with clickable recommendations when it is "0" and a call button otherwise.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.adapter.ReportAdapter;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetFatScaleLastReportBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 详细页_脂肪
 */

public class MyClientRecordDetailFatActivity extends BaseActivity implements ReportAdapter.OnSecKillClick {
    private Context context;
    private ListView lvDetail;
    private TextView tvWeight;
    private TextView tvCall;
    private TextView tvHealthy;
    private TextView tvDescription;
    private ImageView imgBack,iv_now_add;
    private ReportAdapter reportAdapter;
    /**
     * Replaced wholesale by the server callback; initMp reads index 1 from it, so it must hold at
     * least two entries by then.
     */
    private List<GetFatScaleLastReportBean.ReportBean> reportList = new ArrayList<>();
    private GetFatScaleLastReportBean.AnalyseBean analyseBean = null;
    private LinearLayout ll_now_add, ll_top_content;
    private ListView lv_recommend;
    private RecommendAdapter mRecommendAdapter;
    /**
     * Read by RecommendAdapter and by the item click listener, so the callback must replace it
     * before the adapter is built.
     */
    private List<GetFatScaleLastReportBean.RecommendBean> recommendList = new ArrayList<>();
    private String id;
    private String weight;
    private String phone;
    /**
     * Holds the most recent marker animation; each expanded row overwrites it.
     */
    private TranslateAnimation ta;
    private TextView tv_memo;
    /**
     * "0" selects memo mode; read by initData and again by every recommendation row that is drawn.
     */
    private String flag;

    @Override
    protected void initView() {
        // The layout must be set before findViews, because findViewById on the activity needs it.
        setContentView(R.layout.acitivty_myclient_detail_fat);
        context = this;
        findViews();
    }

    private void findViews() {
        // WRAP_CONTENT height lets the header size itself to its content inside the list.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View head = layoutInflater.inflate(R.layout.myclient_detail_fat_head, lvDetail, false);
        head.setLayoutParams(params);
        id = getIntent().getStringExtra("id");
        weight = getIntent().getStringExtra("weight");
        phone = getIntent().getStringExtra("phone");
        imgBack = head.findViewById(R.id.img_back);
        iv_now_add = head.findViewById(R.id.iv_now_add);
        tvWeight = head.findViewById(R.id.tv_weight);
        tvCall = head.findViewById(R.id.tv_call);
        tvHealthy = head.findViewById(R.id.tv_healthy);
        tvDescription = head.findViewById(R.id.tv_description);
        ll_top_content = head.findViewById(R.id.ll_top_content);
        tv_memo = head.findViewById(R.id.tv_memo);

        lvDetail = (ListView) findViewById(R.id.lv_detail);
        // The header is added before any adapter is set; the adapter itself only arrives in the
        // server callback.
        lvDetail.addHeaderView(head);
        ll_now_add = (LinearLayout) findViewById(R.id.ll_now_add);
        lv_recommend = (ListView) findViewById(R.id.lv_recommend);
        iv_now_add.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        // The request is sent last, once every view the callback writes into has been found.
        GetFatScaleDetailReport(id);
    }

    /**
     * 获取脂肪报告
     */
    private void GetFatScaleDetailReport(String id) {
        // Sends recordid as the only parameter, unencrypted, parsed into
        // GetFatScaleLastReportBean; the progress dialog shown here is hidden first thing in the
        // callback whatever the result.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> re = new LinkedHashMap<String, Object>();
            showProgressDialog();
            re.put("recordid", id);
            requestBean.setRequestDataMap(re);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);// 是否加密
            requestBean.setRequestUrl("GetFatScaleDetailReport");
            requestBean.setParseClass(GetFatScaleLastReportBean.class);
            new ServerDataManager(this, getResources().getString(R.string.host_url), null, null)
                    .getDataFromServer(requestBean, new DataCallback<GetFatScaleLastReportBean>() {
                        @Override
                        public void processData(int resultCode, GetFatScaleLastReportBean getFatScaleDetailReportBean, String resultDesc) {
                            hideProgressDialog();
                            if (getFatScaleDetailReportBean != null) {
                                // Only code "0" counts as success; a null bean or any other code
                                // leaves the screen as it was.
                                if (getFatScaleDetailReportBean.getCode() != null && getFatScaleDetailReportBean.getCode().equals("0")) {
                                    analyseBean = getFatScaleDetailReportBean.getAnalyse();

                                    reportList = getFatScaleDetailReportBean.getReport();
                                    recommendList = getFatScaleDetailReportBean.getRecommend();
                                    // A new adapter is built over the new list, and this activity
                                    // is set as its listener so row taps reach onSecKillClick.
                                    reportAdapter = new ReportAdapter(context, reportList);
                                    reportAdapter.setOnSecKillClick(MyClientRecordDetailFatActivity.this);
                                    lvDetail.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    // Runs after reportList is assigned because initMp reads the
                                    // weight from it.
                                    initMp(analyseBean, recommendList);
                                }
                            }
                        }
                    }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }

    /**
     * Expects recommend to be non-null and reportList to hold at least two entries.
     */
    private void initMp(GetFatScaleLastReportBean.AnalyseBean analyse,
                        List<GetFatScaleLastReportBean.RecommendBean> recommend) {
        // When analyse is null, the header texts keep whatever the layout gave them.
        if (analyse != null) {
            if (!TextUtils.isEmpty(analyse.getTitle())) {
                tvHealthy.setText(analyse.getTitle());
            } else {
                tvHealthy.setText("");
            }
            if (!TextUtils.isEmpty(analyse.getDesc())) {
                tvDescription.setText(analyse.getDesc());
            } else {
                tvDescription.setText("");
            }
        }
        // An empty recommendation list shows the ll_now_add placeholder instead of the list.
        if (recommend.size() == 0) {
            ll_now_add.setVisibility(View.VISIBLE);
        } else {
            lv_recommend.setVisibility(View.VISIBLE);
            mRecommendAdapter = new RecommendAdapter();
            lv_recommend.setAdapter(mRecommendAdapter);
        }
        // The weight shown is the value of the second report entry (index 1); an empty value
        // leaves the text unchanged.
        if (!TextUtils.isEmpty(reportList.get(1).getValue())) {
            tvWeight.setText(reportList.get(1).getValue());
        }
    }

    @Override
    protected void initData() {
        flag = getIntent().getStringExtra("flag");
        // In memo mode recommendation rows open the product detail for their recommend_goods_id;
        // position indexes recommendList directly since lv_recommend has no header.
        if ("0".equals(flag)) {
            tv_memo.setVisibility(View.VISIBLE);
            tvCall.setVisibility(View.GONE);
            lv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String recommend_goods_id = recommendList.get(position).getRecommend_goods_id();
                    startActivity(new Intent(MyClientRecordDetailFatActivity.this, MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
                }
            });
        } else {
            tvCall.setVisibility(View.VISIBLE);
            tv_memo.setVisibility(View.GONE);
        }

    }

    @RequiresApi(api = 23)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_call:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone));
                startActivity(dialIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSecKillClick(final int position, boolean isChecked, ImageView tvMoreInfo, LinearLayout layoutMoreInfo, ImageView imgLay, int pWidth, ImageView imageView, GetFatScaleLastReportBean.ReportBean reportBean) {
        // isChecked is the row's current state: false means expand and animate, true means
        // collapse.
        if (!isChecked) {
            tvMoreInfo.setBackgroundResource(R.drawable.down_arrow_two);
            layoutMoreInfo.setVisibility(View.VISIBLE);
            // The bar's natural width becomes the full travel distance of the marker.
            int width = getViewWidth(imgLay);
            String value = "";
            // An empty value is treated as "0", which lies below the base of 16, so the marker
            // ends left of its start; with a 240px bar, 240/24*(0-16) = -160.
            if (TextUtils.isEmpty(reportBean.getValue())) {
                value = "0";
            } else {
                value = reportBean.getValue();
            }
            // 16 and 40 are passed as the scale's base and maximum.
            moveTo(imageView, width, 16, 40, value);
        } else {
            tvMoreInfo.setBackgroundResource(R.drawable.right_arrow);
            layoutMoreInfo.setVisibility(View.GONE);

        }
    }

    /**
     * @param imageView ImageView
     * @param endLocal  移动距离
     * @param baseValue 最小值
     * @param maxValue  最大值
     * @param val       要显示的值
     */
    public void moveTo(ImageView imageView, final double endLocal, final double baseValue, final double maxValue, String val) {
        // Non-numeric text throws NumberFormatException here, and nothing in this method catches
        // it.
        final double value = Double.parseDouble(val);

        // Both animation ends are shifted by half the marker width so the marker's centre, not its
        // left edge, tracks the value.
        final int pWidth = getCircleWidth(imageView);
        if (value < maxValue) { //不越界

            // Linear map from [base, max] onto [0, endLocal]; with endLocal 240 and value 28,
            // 240/24*12 = 120, the middle of the bar.
            float xTime = (float) (endLocal / (maxValue - baseValue) * (value - baseValue));

            ta = new TranslateAnimation(-(pWidth / 2), xTime - (pWidth / 2), 0, 0); // 平移


        } else {//越界
            // Values at or above max pin the marker to the bar's end.
            ta = new TranslateAnimation(-(pWidth / 2), (float) endLocal - (pWidth / 2), 0, 0);
        }
        ta.setDuration(1500);//设置动画播放时间
        // fillAfter keeps the marker at its end position instead of snapping back.
        ta.setFillAfter(true);
        imageView.setAnimation(ta);
        ta.startNow();
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With base 16 and max 40 a third of the range is 8: values above 32 turn yellow,
                // above 24 green, anything else blue; values over max always pass the first test.
                if (value > maxValue | value > maxValue - (maxValue - baseValue) / 3) {

                    imageView.setImageResource(R.drawable.sphyg_record_yellow_2x);
                } else if (value > baseValue + (maxValue - baseValue) / 3) {

                    imageView.setImageResource(R.drawable.sphyg_record_green_2x);
                } else {

                    imageView.setImageResource(R.drawable.sphyg_record_blue_2x);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * @param view 测量view的宽
     * @return 宽
     */
    private int getViewWidth(View view) {
        // A zero-size UNSPECIFIED spec lets the view report its natural width, which works before
        // any layout pass but ignores limits a parent might impose.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    /**
     * @param view 测量view的宽
     * @return 宽
     */
    private int getCircleWidth(View view) {
        // Same unconstrained measurement, applied to the marker image.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;

    }

    /**
     * Reads the outer recommendList field on every call, so it always reflects whichever list the
     * field holds at that moment.
     */
    class RecommendAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recommendList.size();
        }

        @Override
        public Object getItem(int position) {
            return recommendList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The holder is reused through the view tag, yet its views are looked up again on
            // every call below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_recommend, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title = (TextView) convertView.findViewById(cn.smssdk.gui.R.id.tv_title);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.img_recomand = (ImageView) convertView.findViewById(R.id.img_recomand);
            // The buy-button swap is only applied when flag is "0"; flag is fixed for the
            // activity, so recycled rows stay consistent.
            if ("0".equals(flag)) {
                convertView.findViewById(R.id.iv_buynow).setVisibility(View.GONE);
                convertView.findViewById(R.id.iv_buynow2).setVisibility(View.VISIBLE);
            }
            GetFatScaleLastReportBean.RecommendBean recommendBean = recommendList.get(position);
            // Empty price or title fields leave the view's current text untouched.
            if (!TextUtils.isEmpty(recommendBean.getRecommend_goods_price())) {
                holder.tv_price.setText(recommendBean.getRecommend_goods_price());
            }
            if (!TextUtils.isEmpty(recommendBean.getRecommend_goods_title())) {
                holder.tv_title.setText(recommendBean.getRecommend_goods_title());
            }
            if (Utility.isNotNull(recommendBean.getRecommend_goods_show_pic())) {
                String headImgurl = "";
                if ((recommendBean.getRecommend_goods_show_pic()).startsWith("http://")) {
                    headImgurl = recommendBean.getRecommend_goods_show_pic();
                } else {
                    headImgurl = context.getResources().getString(R.string.head) + recommendBean.getRecommend_goods_show_pic();
                }
                final ViewHolder finalViewHolder = holder;
                // Loads asynchronously, rounds the bitmap, and sets it into the image view held by
                // the holder captured when the request was made.
                ImageLoader.getInstance().loadImage(headImgurl, null, null, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        finalViewHolder.img_recomand.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                    }
                });
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_title, tv_price;
            ImageView img_recomand;
        }

    }
}
