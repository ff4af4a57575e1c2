/*
 * Shows one client's pressure and heart-rate record. It reads "id", "statusMemo" and "phone" from
 * the launching Intent, requests the record detail from the server, then fills the value and
 * description texts and either a recommendation list or an empty add area. Each of the three value
 * rows toggles a detail panel. On opening, a dot slides along a bar scaled to a fixed range for
 * that value, then takes a colour by band. The response fields dataBean and recommendList start
 * empty and are filled only inside the server callback, so anything that reads them before the
 * reply sees the defaults.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.MyClientSphygRecordDetailBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyClientRecordDetailSyyActivity extends BaseActivity {
    private ImageView imgBack;
    private ImageView iv_now_add;
    private TextView tvWeight;
    private TextView tvCall;
    private TextView tvDescription;
    private LinearLayout ll_top_content;
    private TextView tv_high;
    private TextView tv_down_pressere;
    private TextView tv_heart;
    private TextView tv_high_miaoshu;
    private TextView tv_down_pressere_miaoshu;
    private TextView tv_heart_miaoshu;
    private LinearLayout ll_high;
    private LinearLayout ll_down;
    private LinearLayout ll_heart;
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ImageView iv_whole_one;
    private ImageView iv_whole_two;
    private ImageView iv_whole_three;
    /**
     * Expanded state of the three rows; each starts collapsed and flips on every tap of its row.
     */
    private boolean llhigh = false;
    private boolean lldown = false;
    private boolean llheart = false;
    private LinearLayout ll_content;
    private LinearLayout ll_nodata;
    private LinearLayout ll_now_add;
    private ListView lv_recommend;
    private LinearLayout ll_detailone;
    private LinearLayout ll_detailtwo;
    private LinearLayout ll_detailthree;
    private ImageView dian_one;
    private ImageView dian_two;
    private ImageView dian_three;
    /**
     * Natural width of the bar just measured; it is overwritten by each expanding tap and passed
     * straight to moveTo.
     */
    private int diaWidth;
    /**
     * Holds the most recently started dot animation; a new tap replaces it.
     */
    private TranslateAnimation ta;
    private String id;
    private String statusMemo;
    private String phone;
    private Context context;
    /**
     * Starts as an empty list so the adapter has a valid count before the reply; the callback then
     * swaps in the server's list object, which the adapter reads through this field.
     */
    private List<MyClientSphygRecordDetailBean.DataBean.RecommendBean> recommendList = new ArrayList<>();
    private RecommendAdapter mRecommendAdapter;
    private MyClientSphygRecordDetailBean.DataBean.DetailDescBean detailDescBean;
    /**
     * Stays null until a successful reply, and the row taps check it before animating.
     */
    private MyClientSphygRecordDetailBean.DataBean dataBean;

    @Override
    protected void initView() {
        // The layout must be set before findViews, because every findViewById lookup there depends
        // on it.
        setContentView(R.layout.ac_myclient_record_detail_syy);
        context = this;
        findViews();
    }

    private void findViews() {
        // Extras are read before the views, because the request at the end of findViews needs the
        // id and the call button later needs the phone.
        id = getIntent().getStringExtra("id");
        statusMemo = getIntent().getStringExtra("statusMemo");
        phone = getIntent().getStringExtra("phone");
        imgBack = (ImageView) findViewById(R.id.img_back);
        iv_now_add = (ImageView) findViewById(R.id.iv_now_add);
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        tvCall = (TextView) findViewById(R.id.tv_call);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        ll_top_content = (LinearLayout) findViewById(R.id.ll_top_content);
        tv_high = (TextView) findViewById(R.id.tv_high);
        tv_down_pressere = (TextView) findViewById(R.id.tv_down_presserer);
        tv_heart = (TextView) findViewById(R.id.tv_heart);
        tv_high_miaoshu = (TextView) findViewById(R.id.tv_high_miaoshu);
        tv_down_pressere_miaoshu = (TextView) findViewById(R.id.tv_down_presserer_miaoshu);
        tv_heart_miaoshu = (TextView) findViewById(R.id.tv_heart_miaoshu);
        ll_high = (LinearLayout) findViewById(R.id.ll_high);
        ll_down = (LinearLayout) findViewById(R.id.ll_down);
        ll_heart = (LinearLayout) findViewById(R.id.ll_heart);
        iv_one = (ImageView) findViewById(R.id.iv_one);
        // All three rows start with the right-arrow icon, matching their collapsed flags.
        iv_one.setBackgroundResource(R.drawable.right_arrow);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_two.setBackgroundResource(R.drawable.right_arrow);
        iv_three = (ImageView) findViewById(R.id.iv_three);
        iv_three.setBackgroundResource(R.drawable.right_arrow);
        iv_whole_one = (ImageView) findViewById(R.id.iv_whole_one);
        iv_whole_two = (ImageView) findViewById(R.id.iv_whole_two);
        iv_whole_three = (ImageView) findViewById(R.id.iv_whole_three);
        dian_one = (ImageView) findViewById(R.id.dian_one);
        dian_two = (ImageView) findViewById(R.id.dian_two);
        dian_three = (ImageView) findViewById(R.id.dian_three);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_detailone = (LinearLayout) findViewById(R.id.ll_detailone);
        ll_detailtwo = (LinearLayout) findViewById(R.id.ll_detailtwo);
        ll_detailthree = (LinearLayout) findViewById(R.id.ll_detailthree);
        ll_now_add = (LinearLayout) findViewById(R.id.ll_now_add);
        lv_recommend = (ListView) findViewById(R.id.lv_recommend);
        // The status memo from the Intent is shown at once, without waiting for the server.
        tvWeight.setText(statusMemo);
        iv_now_add.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        ll_high.setOnClickListener(this);
        ll_down.setOnClickListener(this);
        ll_heart.setOnClickListener(this);
        // The request goes out last, after every listener is wired, so the screen is interactive
        // while the progress dialog is shown.
        GetSphygRecordDetail(id);
    }

    /**
     * Builds a single-parameter request keyed "id" against the "GetSphygRecordDetail" endpoint of
     * the host_url server, with the reply parsed into MyClientSphygRecordDetailBean. The progress
     * dialog is shown before sending and hidden first thing in the callback, whatever the outcome.
     */
    private void GetSphygRecordDetail(String id) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> comMap = new LinkedHashMap<>();
            showProgressDialog();
            comMap.put("id", id);
            requestBean.setRequestDataMap(comMap);
            requestBean.setContext(context);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSphygRecordDetail");
            requestBean.setParseClass(MyClientSphygRecordDetailBean.class);
            ServerDataManager mServerDataManager = new ServerDataManager(context,getResources().getString(R.string.host_url),null,null);
            mServerDataManager.getDataFromServer(requestBean, new DataCallback<MyClientSphygRecordDetailBean>() {
                @Override
                public void processData(int paramInt, MyClientSphygRecordDetailBean paramObject, String paramString) {
                    hideProgressDialog();
                    if (paramObject != null) {
                        // Only a non-null code equal to "0" fills the screen. A null reply or any
                        // other code leaves the views blank and the fields at their defaults.
                        if (paramObject.getCode() != null && paramObject.getCode().equals("0")) {
                            dataBean = paramObject.getData();
                            recommendList = dataBean.getRecommend();
                            detailDescBean = dataBean.getDetailDesc();
                            // The list passed here is the same object now held in recommendList,
                            // so the adapter created in initMp reads the same data.
                            initMp(dataBean, recommendList);
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged; the dialog opened
            // above is not hidden on this path.
            LogTool.e(TAG, e);
        }
    }

    /**
     * Sets each text from the reply, or clears it when the value is empty. Units are appended to
     * the numbers, so a systolic value of "128" shows as "128mmhg" and a heart rate of "72" as
     * "72bmp". The three descriptions come from the nested detail description object.
     */
    private void initMp(MyClientSphygRecordDetailBean.DataBean dataBeans, List<MyClientSphygRecordDetailBean.DataBean.RecommendBean> recommendLists) {
        if (dataBeans != null) {
            if (!TextUtils.isEmpty(dataBeans.getStatusDesc())) {
                tvDescription.setText(dataBeans.getStatusDesc());
            } else {
                tvDescription.setText("");
            }
            if (!TextUtils.isEmpty(dataBeans.getSystolic_pressure())) {
                tv_high.setText(dataBeans.getSystolic_pressure() + "mmhg");
            } else {
                tv_high.setText("");
            }
            if (!TextUtils.isEmpty(dataBeans.getDetailDesc().getSys())) {
                tv_high_miaoshu.setText(dataBeans.getDetailDesc().getSys());
            } else {
                tv_high_miaoshu.setText("");
            }
            if (!TextUtils.isEmpty(dataBeans.getDiastolic_pressure())) {
                tv_down_pressere.setText(dataBeans.getDiastolic_pressure() + "mmhg");
            } else {
                tv_down_pressere.setText("");
            }
            if (!TextUtils.isEmpty(dataBeans.getDetailDesc().getDia())) {
                tv_down_pressere_miaoshu.setText(dataBeans.getDetailDesc().getDia());
            } else {
                tv_down_pressere_miaoshu.setText("");
            }
            if (!TextUtils.isEmpty(dataBeans.getHeart_rate())) {
                tv_heart.setText(dataBeans.getHeart_rate() + "bmp");
            } else {
                tv_heart.setText("");
            }
            if (!TextUtils.isEmpty(dataBeans.getDetailDesc().getHeart())) {
                tv_heart_miaoshu.setText(dataBeans.getDetailDesc().getHeart());
            } else {
                tv_heart_miaoshu.setText("");
            }
        }
        // Views are only ever switched to VISIBLE here, never hidden. Whether the add area or the
        // list shows at first therefore comes from the layout, and this call reveals exactly one
        // of them.
        if (recommendLists.size()==0){
            ll_now_add.setVisibility(View.VISIBLE);
        }else{
            lv_recommend.setVisibility(View.VISIBLE);
            mRecommendAdapter = new RecommendAdapter();
            lv_recommend.setAdapter(mRecommendAdapter);
        }
    }

    @Override
    protected void initData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_call:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                startActivity(intent);
                break;
            case R.id.ll_high:
                // First tap opens the panel, turns the arrow down and animates the dot over the
                // range 40 to 190. The next tap hides the panel and restores the arrow without
                // touching the dot.
                if (llhigh == false) {
                    ll_detailone.setVisibility(View.VISIBLE);
                    iv_one.setBackgroundResource(R.drawable.down_arrow_two);
                    // The bar is measured unconstrained, so this is its natural width, not the
                    // width it was laid out at.
                    diaWidth = getViewWidth(iv_whole_one);
                    // Before the reply arrives dataBean is null, so the panel opens without a dot
                    // animation. Closing and reopening after the reply animates it.
                    if (dataBean != null) moveTo(dian_one,diaWidth,40,190,dataBean.getSystolic_pressure());
                    llhigh = true;
                } else {
                    ll_detailone.setVisibility(View.GONE);
                    iv_one.setBackgroundResource(R.drawable.right_arrow);
                    llhigh = false;
                }
                break;
            case R.id.ll_down:
                if (lldown == false) {
                    ll_detailtwo.setVisibility(View.VISIBLE);
                    iv_two.setBackgroundResource(R.drawable.down_arrow_two);
                    diaWidth = getViewWidth(iv_whole_two);
                    // Same toggle as the first row, with the dot scaled over the range 30 to 120.
                    if (dataBean != null) moveTo(dian_two,diaWidth,30,120,dataBean.getDiastolic_pressure());
                    lldown = true;
                } else {
                    ll_detailtwo.setVisibility(View.GONE);
                    iv_two.setBackgroundResource(R.drawable.right_arrow);
                    lldown = false;
                }
                break;
            case R.id.ll_heart:
                if (llheart == false) {
                    ll_detailthree.setVisibility(View.VISIBLE);
                    iv_three.setBackgroundResource(R.drawable.down_arrow_two);
                    diaWidth = getViewWidth(iv_whole_three);
                    // Same toggle again, with the range 20 to 140 for the heart rate.
                    if (dataBean != null) moveTo(dian_three,diaWidth,20,140,dataBean.getHeart_rate());
                    llheart = true;
                } else {
                    ll_detailthree.setVisibility(View.GONE);
                    iv_three.setBackgroundResource(R.drawable.right_arrow);
                    llheart = false;
                }
                break;
        }
    }

    /**
     * @param circle 要移动的对象
     * @param width  整段直线的的长度
     * @param min    最小值
     * @param max    最大值
     * @param value  要赋的值
     */
    public void moveTo(final ImageView circle, double width, double min, double max, String value) {
        // One third of the range. The values min + v and max - v split the range into three colour
        // bands, for example 90 and 140 when the range is 40 to 190.
        final double v = (max - min) / 3;

        // An empty value leaves the dot where it is. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException out of the click handler.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        double valueInt = Double.parseDouble(value);
        int i = getCircleWidth(circle);
        // Values below max are placed proportionally along the bar. Example: width 300, range 40
        // to 190, value 120, dot width 20 gives x = 80 and v1 = 300 / 150 * 80 = 160, so the dot
        // moves from -10 to 150. Values at or above max are pinned to the right end.
        if (valueInt < max) {
            double x = valueInt - min;
            double v1 = width / (max - min) * x;
            // Starting at minus half the dot's width centres the dot on the bar's left end. i / 2
            // is integer division, so a 21-pixel dot shifts by 10.
            ta = new TranslateAnimation(-(i / 2), (float) v1 - i / 2, 0, 0);
        } else {
            ta = new TranslateAnimation(-(i / 2), (float) width - i / 2, 0, 0);
        }
        ta.setDuration(1500);
        // Fill-after keeps the dot at its end position once the 1.5-second slide finishes. Without
        // it the dot would jump back to its layout position.
        ta.setFillAfter(true);
        circle.setAnimation(ta);
        ta.startNow();
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The colour is chosen once the slide ends. With range 40 to 190, a value of 150
                // is above 140 and turns yellow, 120 is above 90 and turns green, and 80 turns
                // blue. The non-short-circuit | evaluates both tests, and since max - v is below
                // max the second test alone decides the result.
                if (valueInt > max | valueInt > max - v) {
                    circle.setImageResource(R.drawable.sphyg_record_yellow_2x);
                } else {
                    if (valueInt > min + v) {
                        circle.setImageResource(R.drawable.sphyg_record_green_2x);
                    } else {
                        circle.setImageResource(R.drawable.sphyg_record_blue_2x);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Measures with both specs UNSPECIFIED and returns the width the view asks for when nothing
     * limits it.
     */
    private int getViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    /**
     * Same unconstrained measurement as getViewWidth, used here for the dot so its half-width can
     * centre it on the bar.
     */
    private int getCircleWidth(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        int i = v.getMeasuredWidth();
        return i;
    }

    /**
     * Reads the activity's recommendList directly, so count and items always follow whatever list
     * object that field holds.
     */
    class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recommendList.size();
        }

        @Override
        public Object getItem(int i) {
            return recommendList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A row layout is inflated only when no recycled view is offered. Its holder travels
            // as the view's tag, although the three child views are looked up again on every call.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
                viewHolder = new ViewHolder();
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.img_recomand = (ImageView) view.findViewById(R.id.img_recomand);

            MyClientSphygRecordDetailBean.DataBean.RecommendBean recommendBean = recommendList.get(i);
            // Price and title are set only when non-empty. On an empty value the text view keeps
            // what it already shows, which for a recycled row is the previous item's text.
            if (!TextUtils.isEmpty(recommendBean.getRecommend_goods_price())) {
                viewHolder.tv_price.setText(recommendBean.getRecommend_goods_price());
            }
            if (!TextUtils.isEmpty(recommendBean.getRecommend_goods_title())) {
                viewHolder.tv_title.setText(recommendBean.getRecommend_goods_title());
            }
            if (Utility.isNotNull(recommendBean.getRecommend_goods_show_pic())) {
                String headImgurl = "";
                if (recommendBean.getRecommend_goods_show_pic().startsWith("http://")) {
                    headImgurl = recommendBean.getRecommend_goods_show_pic();
                } else {
                    headImgurl = context.getResources().getString(R.string.head).concat(recommendBean.getRecommend_goods_show_pic());
                }
                // The anonymous listener below needs an effectively final reference to the holder.
                ViewHolder finalViewHolder = viewHolder;
                // The image loads asynchronously. When it arrives, it is cropped round and set on
                // the holder's image view that was current when the load began.
                ImageLoader.getInstance().loadImage(headImgurl, null, null, new SimpleImageLoadingListener(){
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        finalViewHolder.img_recomand.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                    }
                });
            }
            return view;
        }

        /**
         * Caches one row's child views; it is stored as the row view's tag.
         */
        class ViewHolder {
            TextView tv_title;
            TextView tv_price;
            ImageView img_recomand;
        }
    }

}
