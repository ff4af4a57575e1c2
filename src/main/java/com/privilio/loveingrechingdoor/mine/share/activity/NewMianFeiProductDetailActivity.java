/*
 * Shows the detail page of a free product. findView reads the product id from the launching intent
 * and starts in the no-data state, then AsmGoodsDetail fetches the detail from the server. A
 * successful reply is stored in the list and user fields and posted to handler2, which fills the
 * banner and calls initMp to show prices, the HTML description and the latest review. The purchase
 * button set up in initMp opens a popup for choosing a specification and quantity. The popup's
 * purchase click turns those choices into an id:quantity:spec string and opens the pay screen with
 * it and the detail object.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.privilio.loveingrechingdoor.activity.MyIntegralCaiZuanPayActivity;
import com.privilio.loveingrechingdoor.activity.ProductAllValueAc;
import com.privilio.loveingrechingdoor.banner.GlideImageLoader;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.AsmGoodsDetailBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsVcBean;
import com.privilio.loveingrechingdoor.view.CircleImageViewsss;
import com.privilio.loveingrechingdoor.view.CustomPopupWindow;
import com.privilio.loveingrechingdoor.view.EmptyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品详情
 */
public class NewMianFeiProductDetailActivity extends BaseTwoActivity implements CustomPopupWindow.OnItemClickListener {
    /**
     * Assigned to this activity in initView, so the current screen can be reached through the
     * class.
     */
    public static NewMianFeiProductDetailActivity mInstance;
    protected int pageNum = 0;
    protected int total;
    private Banner banner;
    private LinearLayout ll_nodata;
    private LinearLayout ll_content;
    private LinearLayout ll_bottom;

    private TextView tv_title, tv_purchase, tv_price, tv_yuan_price, tv_all_value;
    private TextView tv_value;
    private WebView wv_lay;
    private CircleImageViewsss img_icon;
    private TextView tv_nickname, tv_value_num, tv_time, tv_value_content, tv_vcurrency;

    private CustomPopupWindow mPop;
    /**
     * Product detail from the server reply; null until AsmGoodsDetail succeeds. initMp and the
     * popup purchase click read it without a null check, and the purchase click forwards it as the
     * "result" extra.
     */
    public AsmGoodsDetailBean.AsmGoodsDetail list;
    public AsmGoodsDetailBean.UsersBean user;
    private String orderid;
    private LinearLayout ll_value;

    /**
     * Read from the "id" intent extra in findView. It is the request id, the review screen's
     * "goodsId" extra and the default first part of goodses.
     */
    private String goodsid;
    /**
     * Copied from the popup on purchase and used as the third part of goodses only when no
     * specification property is set.
     */
    private String attrId;
    /**
     * Quantity for the order string; it is 1 until a popup purchase click copies the popup's
     * value.
     */
    private int num = 1;

    /**
     * These three fields keep their values between popup purchase clicks and are overwritten only
     * when the popup has a non-empty spec list.
     */
    public String category_propertyid = "";/**选中的商品规格**/
    public String category_name = "";/**选中的商品规格**/
    public String category_goodsesid = "";/**选中的商品规格ID**/
    /**
     * Order string passed to the pay screen, built as goodsId:quantity:specOrAttr in
     * setOnItemClick.
     */
    private String goodses;

    private List<String> detailNameList = new ArrayList<>();//图片名称集合
    /**
     * Banner images; the callback replaces this list with the reply's attachment links before
     * handler2 reads it.
     */
    private List<String> str_img_list = new ArrayList<>();//轮播图集合

    @Override
    protected void initView() {
        mInstance = this;
        setContentView(R.layout.newmianfei_product_details);
        mToolbarLayout.setTitle("商品详情");
        mInstance = this;
        // findView must run before the request because it reads goodsid from the intent; reversing
        // the calls would send a null id.
        findView();
        AsmGoodsDetail(goodsid);
    }

    @Override
    protected void initData() {

    }
    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only tv_all_value is wired to this listener; the purchase button gets its own listener
        // in initMp.
        if(v == tv_all_value){
            /**全部评价**/
            Intent intent = new Intent(this, ProductAllValueAc.class);
            // The review screen receives the same product id, under the key "goodsId" rather than
            // the incoming "id".
            intent.putExtra("goodsId", goodsid);
            startActivity(intent);
        }
    }

    private void findView() {

        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // Starts in the no-data state; initMp calls the same helper with true once the detail has
        // been bound.
        isHaveData(false, ll_content, ll_nodata);

        tv_vcurrency = (TextView) findViewById(R.id.tv_vcurrency);
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_purchase = (TextView) findViewById(R.id.tv_purchase);

        tv_nickname = (TextView) findViewById(cn.smssdk.gui.R.id.tv_nickname);
        tv_all_value = (TextView) findViewById(R.id.tv_all_value);
        tv_value_num = (TextView) findViewById(R.id.tv_value_num);
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_value_content = (TextView) findViewById(R.id.tv_value_content);

        wv_lay = (WebView) findViewById(R.id.wv_lay);

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        // The bottom bar stays hidden until initMp has bound the detail, so purchase cannot be
        // reached while list is still null.
        ll_bottom.setVisibility(View.GONE);
        ll_value = (LinearLayout) findViewById(R.id.ll_value);
        img_icon = (CircleImageViewsss) findViewById(R.id.img_icon);

        banner = (Banner) findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);

        // Null when the launching intent has no "id" extra; the request is then sent with a null
        // id.
        goodsid = getIntent().getStringExtra("id");
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_yuan_price = (TextView) findViewById(R.id.tv_yuan_price);
        tv_all_value.setOnClickListener(this);

    }

    /**
     * 免费商品详情
     */
    private void AsmGoodsDetail(String goodsid) {
        // An exception thrown while building or dispatching the request is only logged, and the
        // screen stays in its no-data state.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> mRequestDataMap = new LinkedHashMap<>();
            mRequestDataMap.put("id", goodsid);
            requestBean.setRequestDataMap(mRequestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("AsmGoodsDetail");
            showProgressDialog();
            requestBean.setParseClass(AsmGoodsDetailBean.class);
            ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            mServerDataManager.getDataFromServer(requestBean, new DataCallback<AsmGoodsDetailBean>() {
                @Override
                public void processData(int paramInt, AsmGoodsDetailBean paramObject, String paramString) {
                    // The progress dialog is hidden on every callback path: success, a server
                    // error code, or a null reply.
                    hideProgressDialog();
                    if (paramObject != null) {
                        // Code "0" is treated as success. Any other code shows the server's
                        // message, and the content stays hidden.
                        if (paramObject.getCode().equals("0")) {
                            list = paramObject.getDetail();
                            user = paramObject.getUsers();
                            str_img_list = list.getAttach_link();
                            // Handing off through handler2 runs the banner and view updates on the
                            // looper of the thread that created the activity.
                            Message msg = new Message();
                            msg.what = 0;
                            handler2.sendMessage(msg);
                        } else {
                            showToastShort(paramObject.getMessage());
                        }
                    } else {
                        // A null parsed reply is reported to the user as a network connection
                        // failure.
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The no-argument Handler binds to the creating thread's looper. Only message 0 is handled;
     * any other what value is ignored.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://免费商品详情
                    //设置图片集合
                    banner.setImages(str_img_list);
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                    // Runs after the banner starts. Both steps depend on list and str_img_list,
                    // which the callback assigns before sending the message.
                    initMp();
                    break;

            }
        }
    };

    private void initMp() {
        // Requires list to be non-null, which holds only when this is reached through message 0
        // after a successful reply.
        tv_title.setText(list.getTitle());//商品名称
        tv_vcurrency.setText(list.getVcurrency() + " 积分");
        // The sale price is fixed at ￥0, and the server price is shown below it as the
        // struck-through original price.
        tv_price.setText("￥0");
        tv_yuan_price.setText("￥" + list.getPrice());
        tv_yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The listener is attached only here, so purchasing becomes possible after the detail
        // loads. Each tap builds a new popup with flag 1002 and then shows it.
        tv_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 弹出规格尺寸窗口 **/
                showPopWindow(NewMianFeiProductDetailActivity.this, 1002);
                dialog2();

            }
        });

        // The description HTML is loaded as data with a null base URL and no history URL, so
        // relative links in it have no base to resolve against.
        wv_lay.loadDataWithBaseURL(null, list.getContent(), "text/html", "utf-8", null);

        WebSettings settings = wv_lay.getSettings();

        settings.setSupportZoom(true);// 支持变焦
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过js打开新窗口
        settings.setBuiltInZoomControls(true);

        // A wide viewport combined with overview mode zooms the page out so its content fits the
        // screen width.
        settings.setUseWideViewPort(true);// 将图片调整到合适的大小
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        // Switches from the no-data layout to the content layout and reveals the purchase bar.
        isHaveData(true, ll_content, ll_nodata);
        ll_bottom.setVisibility(View.VISIBLE);
        // With a review present, each text view is overwritten only when its field is non-empty,
        // so the layout's default text remains otherwise.
        if (list.getComment() != null) {
            ll_value.setVisibility(View.VISIBLE);
            tv_all_value.setVisibility(View.VISIBLE);
            tv_value_content.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(list.getComment().getAvatar(), img_icon, MyApplication.getInstance().getBigImageOptions());
            if (EmptyUtils.isNotEmpty(list.getComment().getNickname())) {
                tv_nickname.setText(list.getComment().getNickname());
            }
            if (EmptyUtils.isNotEmpty(list.getComment().getComment_count())) {
                tv_value_num.setText(list.getComment().getComment_count());
            }
            if (EmptyUtils.isNotEmpty(list.getComment().getStarmemo())) {
                tv_value.setText(list.getComment().getStarmemo());
            }
            if (EmptyUtils.isNotEmpty(list.getComment().getCreatedtime())) {
                tv_time.setText(list.getComment().getCreatedtime());
            }
            if (EmptyUtils.isNotEmpty(list.getComment().getComment())) {
                tv_value_content.setText(list.getComment().getComment());
            }
        } else {
            // Without a review, the count reads "0" and the whole review block and the all-reviews
            // link are hidden.
            tv_value_num.setText("0");
            tv_value_content.setVisibility(View.GONE);
            ll_value.setVisibility(View.GONE);
            tv_all_value.setVisibility(View.GONE);
        }
    }

    private void dialog() {
        mPop.showAtLocation((View) findViewById(R.id.tv_cart_add), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The purchase button serves only to give the popup a window. Gravity BOTTOM|CENTER_HORIZONTAL
     * with zero offsets places the popup at the bottom centre of that window.
     */
    private void dialog2() {
        mPop.showAtLocation((View) findViewById(R.id.tv_purchase), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Creates a fresh popup on each call, replacing mPop. The flag goes to its constructor, and
     * this activity becomes its item listener so setOnItemClick receives its clicks.
     */
    private void showPopWindow(NewMianFeiProductDetailActivity activity, int flag) {
        mPop = new CustomPopupWindow(activity, flag);
        mPop.setOnItemClickListener(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setOnItemClick(View mView) {
        switch (mView.getId()) {
            case R.id.ll_closed:
                mPop.dismiss();
                break;

            case R.id.tv_purchase_dialog:

                num = mPop.value;
                attrId = mPop.attrId;
                // Defaults to the product's own id and is replaced by the popup's chosen goods id
                // only when the popup has a spec list.
                category_goodsesid = goodsid;
                if (mPop.list.size() > 0) {
                    category_goodsesid = mPop.category_goodsesid;
                    category_propertyid = mPop.category_propertyid;
                    category_name = mPop.category_name;
                }
                // The property id takes priority over attrId. For example, goods id "30", quantity
                // 2 and property "5" give "30:2:5".
                if (Utility.isNotNull(category_propertyid)) {
                    goodses = category_goodsesid + ":" + num + ":" + category_propertyid;
                } else if (!TextUtils.isEmpty(attrId)) {
                    goodses = category_goodsesid + ":" + num + ":" + attrId;
                } else {
                    // With neither a property nor an attribute, the string ends with a bare colon,
                    // for example "12:1:".
                    goodses = category_goodsesid + ":" + num + ":";
                }
                // The pay screen receives the order string and the whole detail object; no order
                // request is made here.
                Intent intent = new Intent(this, NewMianFeiProductPayActivity.class);
                intent.putExtra("goodses", goodses);
                intent.putExtra("result", list);
                startActivity(intent);
                break;
        }
    }


    /**
     * 购买商品
     */
    private void BuyAsmGoods(String goodses) {
        // Sends the order string to BuyAsmGoods. A non-null reply dismisses mPop, so a popup must
        // already exist when this runs.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> mRequestDataMap = new LinkedHashMap<>();
            mRequestDataMap.put("goodses", goodses);
            requestBean.setRequestDataMap(mRequestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BuyAsmGoods");
            requestBean.setParseClass(BuyAsmGoodsBean.class);
            ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            mServerDataManager.getDataFromServer(requestBean, new DataCallback<BuyAsmGoodsBean>() {
                @Override
                public void processData(int paramInt, BuyAsmGoodsBean paramObject, String paramString) {
                    if (paramObject != null) {
                        mPop.dismiss();
                        if (paramObject.getCode().equals("0")) {
                            // On success the pay screen is opened with the product id and the
                            // order id returned by the server.
                            startActivity(new Intent(NewMianFeiProductDetailActivity.this, NewMianFeiProductPayActivity.class)
                                    .putExtra("goodsid", goodsid)
                                    .putExtra("orderid", paramObject.getGoods_order_id()));
                        } else {
                            showToastShort(paramObject.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * 购买商品（积分）
     */
    private void BuyAsmGoodsVc(String goodses) {
        // Same flow as BuyAsmGoods but against BuyAsmGoodsVc, parsing a BuyAsmGoodsVcBean reply.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> mRequestDataMap = new LinkedHashMap<>();
            mRequestDataMap.put("goodses", goodses);
            requestBean.setRequestDataMap(mRequestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BuyAsmGoodsVc");
            requestBean.setParseClass(BuyAsmGoodsVcBean.class);
            ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            mServerDataManager.getDataFromServer(requestBean, new DataCallback<BuyAsmGoodsVcBean>() {
                @Override
                public void processData(int paramInt, BuyAsmGoodsVcBean paramObject, String paramString) {
                    if (paramObject != null) {
                        mPop.dismiss();
                        if (paramObject.getCode().equals("0")) {
                            // On success the integral pay screen gets the product id, the goods
                            // order id and the separate order id from the reply.
                            startActivity(new Intent(NewMianFeiProductDetailActivity.this, MyIntegralCaiZuanPayActivity.class)
                                    .putExtra("goodsid", goodsid)
                                    .putExtra("orderid", paramObject.getGoods_order_id())
                                    .putExtra("orderids", paramObject.getOrderid()));
                        } else {
                            showToastShort(paramObject.getMessage());
                        }
                    } else {
                        // As in the other requests, a null reply is reported as a lost network
                        // connection.
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
}
