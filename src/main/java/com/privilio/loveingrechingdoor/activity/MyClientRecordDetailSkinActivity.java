/*
 * Shows one client's skin detector record. The activity reads the record id, the water percentage
 * and a phone number from its launching intent and shows the water value at once. It then fetches
 * the full record from the server by id. When the reply's code is "0", initMp fills in the water,
 * oil and elasticity texts and shows either a recommended-goods list or a placeholder panel.
 * Tapping a section header toggles its detail panel and animates a dot along that section's bar to
 * the measured value, then colours the dot by which third of the range it landed in. The record is
 * kept in a field that the server callback writes and the click handler reads, so a dot only moves
 * after a successful fetch.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registers itself as the click listener for the back image, the call text, the add icon and the
 * three section headers. initView loads the layout and then runs findViews, which binds the views
 * and starts the fetch.
 */
public class MyClientRecordDetailSkinActivity extends BaseActivity {
    private Context context;
    private ImageView imgBack, iv_one, iv_two, iv_three, iv_whole_one, iv_whole_two, iv_whole_three, dian_one, dian_two, dian_three, iv_now_add;
    private LinearLayout ll_top_content, ll_high, ll_down, ll_heart, ll_detailone, ll_detailtwo, ll_detailthree, ll_nodata, ll_now_add;
    private LinearLayout ll_content;
    private TextView tvWeight;
    private TextView tvCall;
    private TextView tvDescription, tv_high, tv_high_miaoshu, tv_down_pressere, tv_down_pressere_miaoshu, tv_heart, tv_heart_miaoshu;
    /**
     * Values come from the launching intent's extras. water is shown as the header percentage
     * before the fetch returns, and phone is what the call text dials.
     */
    private String id, phone, water;
    /**
     * Holds whichever dot animation was built last; each moveTo call replaces it.
     */
    private TranslateAnimation ta;
    /**
     * Open or closed state of the water, oil and elasticity detail panels. true means the panel is
     * showing, so the next tap on its header hides it.
     */
    private boolean llhigh = false;
    private boolean lldown = false;
    private boolean llheart = false;
    private ListView lv_recommend;
    private RecommendAdapter mRecommendAdapter;
    /**
     * 推荐商品
     */
    private List<MyClientSkinRecordDetailBean.DataBean.RecommendBean> recommendList = new ArrayList<>();
    /**
     * Data part of the last successful reply. It stays null until then, and the click handler
     * checks for null before animating a dot.
     */
    private MyClientSkinRecordDetailBean.DataBean myClientSkinRecordDetailBean;
    private MyClientSkinRecordDetailBean.DataBean.ElasticIntervalBean elasticIntervalBean;
    private MyClientSkinRecordDetailBean.DataBean.OilIntervalBean oilIntervalBean;
    private MyClientSkinRecordDetailBean.DataBean.WaterIntervalBean waterIntervalBean;
    /**
     * Measured width of the bar image for the section being opened, recomputed on each tap.
     */
    private int diaWidth;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_myclient_record_detail_skin);

        context = this;

        // findViews must run after setContentView because it looks its views up in this layout.
        findViews();
    }

    private void findViews() {
        // String concatenation turns a missing water extra into the text "null%" in the header.
        id = getIntent().getStringExtra("id");
        water = getIntent().getStringExtra("water");
        phone = getIntent().getStringExtra("phone");

        imgBack = (ImageView) findViewById(R.id.img_back);
        iv_now_add = (ImageView) findViewById(R.id.iv_now_add);
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        tvWeight.setText(water + "%");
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

        // Each section starts collapsed, so its arrow points right; onClick swaps in the down
        // arrow when the section opens.
        iv_one = (ImageView) findViewById(R.id.iv_one);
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

        iv_now_add.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        ll_high.setOnClickListener(this);
        ll_down.setOnClickListener(this);
        ll_heart.setOnClickListener(this);

        // The request starts only after every view is bound, so all the views the callback writes
        // to already exist.
        GetSkinRecordDetail(id);
    }

    /**
     * Sends the record id as the only parameter, unencrypted and with HTTP type 4, to the
     * GetSkinDetectorRecordDetail endpoint under the host_url resource. The manager parses the
     * reply into MyClientSkinRecordDetailBean and hands it to processData. Exceptions thrown while
     * building or sending the request are logged and then dropped.
     */
    private void GetSkinRecordDetail(String id) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("id", id);
            bean.setRequestDataMap(map);
            bean.setContext(context);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorRecordDetail");
            bean.setParseClass(MyClientSkinRecordDetailBean.class);

            ServerDataManager manager = new ServerDataManager(context,
                    getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServer(bean,
                    new DataCallback<MyClientSkinRecordDetailBean>() {

                        @Override
                        public void processData(int requestCode,
                                                MyClientSkinRecordDetailBean result, String message) {
                            // A null result leaves the screen unchanged. Only a non-null result
                            // hides the progress dialog.
                            if (result != null) {
                                hideProgressDialog();

                                // Only code "0" counts as success. Any other code, or a missing
                                // one, leaves all the fields and views as they were.
                                if (result.getCode() != null
                                        && result.getCode().equals("0")) {
                                    // The record and its recommend list replace the fields, so
                                    // onClick and RecommendAdapter read the fresh data.
                                    myClientSkinRecordDetailBean = result.getData();
                                    //推荐商品
                                    recommendList = myClientSkinRecordDetailBean.getRecommend();

                                    elasticIntervalBean = myClientSkinRecordDetailBean.getElastic_interval();
                                    oilIntervalBean = myClientSkinRecordDetailBean.getOil_interval();
                                    waterIntervalBean = myClientSkinRecordDetailBean.getWater_interval();

                                    initMp(myClientSkinRecordDetailBean, recommendList);

                                }
                            }
                        }
                    }, "请稍后", false);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }

    /**
     * Each text is set to the server value, or set to an empty string when the getter returns null
     * or an empty string. Oil and elasticity are turned into text by concatenation before the
     * emptiness check. All three detail descriptions show the same skin suggestion memo.
     */
    private void initMp(MyClientSkinRecordDetailBean.DataBean dataBeans, List<MyClientSkinRecordDetailBean.DataBean.RecommendBean> recommendLists) {

        if (dataBeans != null) {

            if (!TextUtils.isEmpty(dataBeans.getSkinConditionMemo())) {
                tvDescription.setText(dataBeans.getSkinConditionMemo());
            } else {
                tvDescription.setText("");
            }

            //水分
            if (!TextUtils.isEmpty(dataBeans.getWater())) {
                tv_high.setText(dataBeans.getWater() + "%");
            } else {
                tv_high.setText("");
            }

            if (!TextUtils.isEmpty(dataBeans.getSkinSuggestMemo())) {
                tv_high_miaoshu.setText(dataBeans.getSkinSuggestMemo());
            } else {
                tv_high_miaoshu.setText("");
            }

            //油分
            if (!TextUtils.isEmpty(dataBeans.getOil() + "")) {
                tv_down_pressere.setText(dataBeans.getOil() + "%");
            } else {
                tv_down_pressere.setText("");
            }

            if (!TextUtils.isEmpty(dataBeans.getSkinSuggestMemo())) {
                tv_down_pressere_miaoshu.setText(dataBeans.getSkinSuggestMemo());
            } else {
                tv_down_pressere_miaoshu.setText("");
            }

            //弹力
            if (!TextUtils.isEmpty(dataBeans.getElastic() + "")) {
                tv_heart.setText(dataBeans.getElastic() + "%");
            } else {
                tv_heart.setText("");
            }

            if (!TextUtils.isEmpty(dataBeans.getSkinSuggestMemo())) {
                tv_heart_miaoshu.setText(dataBeans.getSkinSuggestMemo());
            } else {
                tv_heart_miaoshu.setText("");
            }
        }

        // An empty recommend list shows the add panel instead of the list. Otherwise the list is
        // made visible and gets a new adapter, which reads the recommendList field rather than
        // this parameter.
        if (recommendLists.size() == 0) {
            ll_now_add.setVisibility(View.VISIBLE);
        } else {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_call:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;

            case R.id.ll_high:

                // Opening a section measures its bar, then animates the dot over the water range
                // 16 to 40. Closing only hides the panel and restores the arrow; the dot stays
                // where the last animation left it.
                if (!llhigh) {

                    ll_detailone.setVisibility(View.VISIBLE);
                    iv_one.setBackgroundResource(R.drawable.down_arrow_two);
                    diaWidth = getViewWidth(iv_whole_one);
                    if (myClientSkinRecordDetailBean != null)
                        moveTo(dian_one, diaWidth, 16, 40, myClientSkinRecordDetailBean.getWater());
                    llhigh = true;
                } else {
                    ll_detailone.setVisibility(View.GONE);
                    iv_one.setBackgroundResource(R.drawable.right_arrow);
                    llhigh = false;
                }

                break;

            case R.id.ll_down:

                if (!lldown) {
                    ll_detailtwo.setVisibility(View.VISIBLE);
                    iv_two.setBackgroundResource(R.drawable.down_arrow_two);

                    // Oil uses the range 14 to 35. Each third is 7 wide, so the colour thresholds
                    // fall at 21 and 28.
                    diaWidth = getViewWidth(iv_whole_two);
                    if (myClientSkinRecordDetailBean != null)
                        moveTo(dian_two, diaWidth, 14, 35, myClientSkinRecordDetailBean.getOil() + "");
                    lldown = true;
                } else {
                    ll_detailtwo.setVisibility(View.GONE);
                    iv_two.setBackgroundResource(R.drawable.right_arrow);
                    lldown = false;
                }

                break;

            case R.id.ll_heart:

                if (!llheart) {
                    ll_detailthree.setVisibility(View.VISIBLE);
                    iv_three.setBackgroundResource(R.drawable.down_arrow_two);

                    // Elasticity uses the same 16 to 40 range as water, so it shares water's
                    // thresholds of 24 and 32.
                    diaWidth = getViewWidth(iv_whole_three);
                    if (myClientSkinRecordDetailBean != null)
                        moveTo(dian_three, diaWidth, 16, 40, myClientSkinRecordDetailBean.getElastic() + "");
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
     * Parses value and returns without doing anything if it is null or not a number. Below max,
     * the offset is linear in the value: for a 300 px bar, the range 16 to 40 and a value of 28,
     * offset = 300 / 24 * 12 = 150. A value below min gives a negative offset. Values at or above
     * max pin the dot to the full bar width. Both the start and the end are shifted left by half
     * the dot's width, so the dot's centre marks the value; a 20 px dot moves from -10 to 140.
     */
    public void moveTo(final ImageView circle, double width, double min, double max, String value) {
        double valueInt;
        try {
            valueInt = Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        int circleWidth = getCircleWidth(circle);
        if (valueInt < max) {
            double offset = width / (max - min) * (valueInt - min);
            // circleWidth / 2 is integer division, so an odd width such as 21 shifts the dot by
            // 10.
            float fromX = -(circleWidth / 2);
            float toX = (float) offset - (circleWidth / 2);
            ta = new TranslateAnimation(fromX, toX, 0, 0);
        } else {
            float fromX = -(circleWidth / 2);
            float toX = (float) width - (circleWidth / 2);
            ta = new TranslateAnimation(fromX, toX, 0, 0);
        }
        ta.setDuration(1500);

        // fillAfter true的话，表示播放完动画之后，让控件保持在动画播放后的状态
        // 而fillbefore的话，则是设置控件在动画播放的之前的状态
        ta.setFillAfter(true);

        //将动画添加到圆点上
        circle.setAnimation(ta);
        ta.startNow();//启动动画

        // The listener is attached after startNow. The colour change happens in onAnimationEnd, so
        // the dot keeps its previous image while it moves.
        ta.setAnimationListener(
                new TranslateAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Splits the range into thirds. With 16 to 40 each third is 8: values
                        // above 32 turn yellow, values above 24 up to 32 turn green, and values of
                        // 24 or less turn blue. Any value above max is also above the second
                        // bound, and the single | evaluates both comparisons.
                        boolean res = valueInt > max | valueInt > max - (max - min) / 3.0;
                        if (res) {
                            circle.setImageResource(R.drawable.sphyg_record_yellow_2x);
                        } else if (valueInt > min + (max - min) / 3.0) {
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
     * Measures with UNSPECIFIED specs for both width and height. The result is the width the view
     * asks for, independent of its parent, and it is available even before the view has been laid
     * out.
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

    //圆形宽度
    private int getCircleWidth(View circle) {
        // Uses the same UNSPECIFIED measuring as getViewWidth, so the result is the dot's own
        // desired width; moveTo uses it to centre the dot on the value.
        int x = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int y = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        circle.measure(x, y);
        int jieguoCircleWidth = circle.getMeasuredWidth();

        return jieguoCircleWidth;
    }


    /**
     * 推荐
     */
    class RecommendAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count and the items come from the recommendList field, so they follow the latest
            // successful reply.
            return recommendList.size();
        }

        @Override
        public Object getItem(int i) {
            return recommendList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // A row's position doubles as its id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are inflated without a parent. The holder is stored as the row's tag so that a
            // recycled row reuses it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The holder's views are reassigned from the row on every call, whether the row is new
            // or recycled.
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);

            viewHolder.img_recomand = (ImageView) convertView.findViewById(R.id.img_recomand);

            MyClientSkinRecordDetailBean.DataBean.RecommendBean recomendBean = recommendList.get(position);

            // Price and title are written only when non-empty. An empty value leaves whatever text
            // the row already shows.
            if (!TextUtils.isEmpty(recomendBean.getRecommend_goods_price())) {
                viewHolder.tv_price.setText(recomendBean.getRecommend_goods_price());
            }

            if (!TextUtils.isEmpty(recomendBean.getRecommend_goods_title())) {
                viewHolder.tv_title.setText(recomendBean.getRecommend_goods_title());
            }

            if (Utility.isNotNull(recomendBean.getRecommend_goods_show_pic())) {
                //图片
                String imgUrl;
                //判断路径
                if (recomendBean.getRecommend_goods_show_pic().startsWith("http://")) {
                    imgUrl = recomendBean.getRecommend_goods_show_pic();
                } else {
                    imgUrl = context.getResources().getString(R.string.head)
                            + recomendBean.getRecommend_goods_show_pic();
                }

                // The holder is copied to a final local so the load callback can reach it. The
                // loaded bitmap is passed through Utility.toRoundBitmap before it is set on the
                // row's image.
                final ViewHolder finalViewHolder = viewHolder;
                ImageLoader.getInstance().loadImage(imgUrl, null, null,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {

                                finalViewHolder.img_recomand.setImageBitmap(Utility
                                        .toRoundBitmap(loadedImage));
                            }
                        });
            }
            // The row is returned before its image loads; the callback sets the image later.
            return convertView;
        }

        class ViewHolder {
            TextView tv_title, tv_price;
            ImageView img_recomand;
        }
    }

}
