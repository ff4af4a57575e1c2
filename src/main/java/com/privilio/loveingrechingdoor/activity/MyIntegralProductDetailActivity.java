/*
 * Shows one points-mall product and lets the user share it, save or unsave it, chat with support,
 * add it to the cart or buy it. initView reads the "id" and "app_category_value" extras and lays
 * out the views. It then requests the product detail; the response is stored in the list, user and
 * share fields and handed to handler2, which fills the banner and calls initMp to render prices,
 * specs, comments and the HTML description. The purchase and cart buttons open a
 * CustomPopupWindow, whose clicks come back through setOnItemClick and become BuyAsmGoods,
 * BuyAsmGoodsVc or AsmGoodsShopCartUpdate requests. When app_category_value is "v", prices show as
 * 100 times the price in 彩钻, and buying goes through the VC endpoint and the 彩钻 pay screen.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.privilio.loveingrechingdoor.banner.GlideImageLoader;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.AsmGoodsDetailBean;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsVcBean;
import com.privilio.loveingrechingdoor.domain.DavGoldInfoBean;
import com.privilio.loveingrechingdoor.domain.GetTokenBean;
import com.privilio.loveingrechingdoor.domain.SgllistBean;
import com.privilio.loveingrechingdoor.headhank.GradationScrollView;
import com.privilio.loveingrechingdoor.view.CircleImageViewsss;
import com.privilio.loveingrechingdoor.view.CustomPopupWindow;
import com.privilio.loveingrechingdoor.view.EmptyUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Popup item clicks arrive in setOnItemClick, and scroll events arrive in onScrollChanged. The
 * scroll listener is registered only after the first global layout, once the fade height is known.
 */
public class MyIntegralProductDetailActivity extends BaseActivity implements CustomPopupWindow.OnItemClickListener, GradationScrollView.ScrollViewListener {
    private TextView tv_title, tv_vcurrency, tv_fahuo_time, tv_product_color, tv_shouchang, tv_cart_add, tv_purchase;
    /**
     * Product detail from the AsmGoodsDetail response. It is null until that response arrives, so
     * initMp, the tag click handlers and the purchase flow must only run after it is set.
     */
    public AsmGoodsDetailBean.AsmGoodsDetail list;
    /**
     * User part of the same response. Only its vcurrency is read, for the "可使用…彩钻" line in initMp.
     */
    public AsmGoodsDetailBean.UsersBean user;
    /**
     * Product id from the "id" extra. findView sets it before initView passes it to
     * AsmGoodsDetail, and the collect, cart, buy and share requests reuse it.
     */
    private String goodsid;
    private WebView wv_lay;
    private ImageView iv_shouchang;
    private LinearLayout ll_shouchang, ll_share, ll_product_color, ll_kefu, ll_bottom;
    private RelativeLayout titleBarLayout;
    private TagContainerLayout mTagContainerLayout2;
    private GradationScrollView scrollContainer;

    private CustomPopupWindow mPop;
    private TextView tv_price, tv_price_hou;
    private ImageButton fanhui;
    protected int pageNum = 0, total;
    private Banner banner;
    /**
     * Spec names appended in goods_attr order by initMp. Because of this, a tag's position in the
     * picker is also its index into list.getGoods_attr().
     */
    private List<String> detailNameList = new ArrayList<String>();
    /**
     * Banner image URLs, replaced by the detail's attach links before handler2 calls
     * banner.setImages.
     */
    private List<String> str_img_list = new ArrayList<String>();

    private TextView titleText;
    /**
     * Scroll distance over which the title bar fades in, set to two thirds of the banner height
     * once layout is done. It is 0 until then.
     */
    private int height;
    private View colorMaskView;
    private ImageButton ibShop, ib_share;
    /**
     * Chat token from the gettoken request. It is stored here before handler2 message 2 runs
     * toChat, which connects with it.
     */
    String token;
    private LinearLayout ll_value, ll_choose_color;
    private CircleImageViewsss img_icon;
    private TextView tv_nickname, tv_all_value, tv_value_num, tv_value, tv_time, tv_value_content, tv_yushou_time, tv_caizuan_dikou;
    /**
     * redirect, title, tip and imagePath are share content, copied from the detail only when the
     * server values are non-empty. Otherwise they stay null, and oksshare passes null to
     * OnekeyShare.
     */
    private String attrId, orderid, redirect, title, tip, imagePath;
    /**
     * Quantity sent with purchases and cart updates. It starts at 1 and is overwritten by
     * mPop.value on each popup confirm.
     */
    private int num = 1;
    /**
     * Spec selection copied from the popup. These fields are overwritten only when the popup's
     * list is non-empty, so otherwise they keep the values from the previous confirm.
     * category_propertyid starts as "".
     */
    public String category_propertyid = "", category_name = "", category_goodsesid = "";
    private String goodses;

    private LinearLayout ll_nodata, ll_content;
    /**
     * Category flag from the launching intent. Only the value "v" changes behaviour (hidden share
     * and cart, 彩钻 prices, the VC purchase path); null or any other value takes the plain ￥ path.
     */
    private String app_category_value;

    @Override
    protected void initView() {
        // The layout must be inflated before findView looks up views.
        setContentView(R.layout.integral_product_details);
        mInstace = this;
        // Read before findView, because findView already uses it to hide share and cart-add in "v"
        // mode.
        app_category_value = getIntent().getStringExtra("app_category_value");
        findView();
        // findView has to run first: it sets goodsid from the intent, and this call passes that
        // field.
        AsmGoodsDetail(goodsid);
        initListeners();
    }

    /**
     * Static handle to the latest created instance, assigned in initView. It is never cleared in
     * onDestroy.
     */
    public static MyIntegralProductDetailActivity mInstace;

    @Override
    public void onClick(View v) {
        if (v == ll_shouchang) {
            // The label text decides the request: "收藏" sends CollectAsmGoods and "取消收藏" sends
            // CancleCollectAsmGoods. initMp and both request callbacks keep the label in step with
            // the server state.
            if (tv_shouchang.getText().toString().equals("收藏")) {
                CollectAsmGoods();
            } else if (tv_shouchang.getText().toString().equals("取消收藏")) {
                cancleCollect();
            }
        }

        if (v == ll_kefu) {
            getToken();
        }


        if (v == fanhui) {
            finish();
        }

        // The spec picker and its mask open only when initMp has collected at least one spec name.
        // A tag click hides both again.
        if (v == ll_product_color) {
            if (detailNameList.size() > 0) {
                colorMaskView.setVisibility(View.VISIBLE);
                mTagContainerLayout2.setVisibility(View.VISIBLE);
                mTagContainerLayout2.setTags(detailNameList);
            }
        }

        if (v == ll_share) {
            // Share content comes from fields filled by the detail response. The detail callback
            // shows ll_share and ib_share only when a redirect URL is present.
            oksshare(this, null, false);
        }

        if (v == ib_share) {
            oksshare(this, null, false);
        }

        if (v == tv_all_value) {
            Intent intent = new Intent(this, ProductAllValueAc.class);
            intent.putExtra("goodsId", goodsid);
            startActivity(intent);
        }
        if (v == ibShop) {
            // A null login bean means no user is logged in, so the cart screen is not opened and a
            // login prompt is toasted instead.
            if (Utility.getLoginParserBean(this) == null) {
                showToastShort(getResources().getString(R.string.tologin));
            } else {
                startActivity(new Intent(this, ShopCartsAc.class));
            }
        }
    }

    private void findView() {
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // The content is hidden and the no-data view shown until initMp finishes rendering and
        // flips them back.
        isHaveData(false, ll_content, ll_nodata);
        scrollContainer = (GradationScrollView) findViewById(R.id.sv);
        // Adds over-scroll bounce to the scroll view. Scroll callbacks are wired separately in
        // initListeners.
        OverScrollDecoratorHelper.setUpOverScroll(scrollContainer);
        tv_vcurrency = (TextView) findViewById(R.id.tv_vcurrency);
        // tv_title and tv_nickname are looked up with an R.id class from another package, unlike
        // the other views.
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_fahuo_time = (TextView) findViewById(R.id.tv_fahuo_time);
        titleText = (TextView) findViewById(R.id.tv);
        colorMaskView = findViewById(R.id.view);
        tv_cart_add = (TextView) findViewById(R.id.tv_cart_add);
        tv_purchase = (TextView) findViewById(R.id.tv_purchase);
        tv_shouchang = (TextView) findViewById(R.id.tv_shouchang);
        tv_nickname = (TextView) findViewById(cn.smssdk.gui.R.id.tv_nickname);
        tv_all_value = (TextView) findViewById(R.id.tv_all_value);
        tv_value_num = (TextView) findViewById(R.id.tv_value_num);
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_value_content = (TextView) findViewById(R.id.tv_value_content);
        tv_yushou_time = (TextView) findViewById(R.id.tv_yushou_time);
        tv_caizuan_dikou = (TextView) findViewById(R.id.tv_caizuan_dikou);
        iv_shouchang = (ImageView) findViewById(R.id.iv_shouchang);
        wv_lay = (WebView) findViewById(R.id.wv_lay);
        tv_product_color = (TextView) findViewById(R.id.tv_product_color);
        ll_shouchang = (LinearLayout) findViewById(R.id.ll_shouchang);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_kefu = (LinearLayout) findViewById(R.id.ll_kefu);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ibShop = (ImageButton) findViewById(R.id.ib_shop);
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_);
        // The bottom action bar stays hidden until initMp has bound the purchase and cart buttons,
        // so neither can be pressed before the detail loads.
        ll_bottom.setVisibility(View.GONE);
        ll_value = (LinearLayout) findViewById(R.id.ll_value);
        img_icon = (CircleImageViewsss) findViewById(R.id.img_icon);
        ib_share = (ImageButton) findViewById(R.id.ib_share);
        banner = (Banner) findViewById(R.id.banner);
        // 设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        // 设置轮播动画
        banner.setBannerAnimation(Transformer.Accordion);
        // 是否轮播图片
        banner.isAutoPlay(true);
        // 设置轮播时间
        banner.setDelayTime(2500);
        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        // The product id is read here rather than in initView, and initView relies on that order.
        goodsid = getIntent().getStringExtra("id");
        mTagContainerLayout2 = ((TagContainerLayout) findViewById(R.id.tagcontainerLayout2));
        fanhui = (ImageButton) findViewById(R.id.back_btn_xaingqing);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_hou = (TextView) findViewById(R.id.tv_price_hou);
        ll_product_color = (LinearLayout) findViewById(R.id.ll_product_color);
        ll_choose_color = (LinearLayout) findViewById(R.id.ll_choose_color);
        // In "v" mode the share entries and cart-add are hidden, and the purchase button reads
        // "立即兑换". A later detail response with a redirect makes the share entries visible again.
        if (!TextUtils.isEmpty(app_category_value)) {
            if (app_category_value.equals("v")) {
                ib_share.setVisibility(View.GONE);
                ll_share.setVisibility(View.GONE);
                tv_cart_add.setVisibility(View.GONE);
                tv_purchase.setText("立即兑换");
            }
        }
        // These clicks go to onClick. The cart-add and purchase buttons get their own listeners in
        // initMp instead.
        ll_kefu.setOnClickListener(this);
        ll_shouchang.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        ll_product_color.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        tv_all_value.setOnClickListener(this);
        ibShop.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On every focus change, whether gained or lost, the page scrolls back to the top. This
        // resets the title-bar fade through onScrollChanged.
        if (scrollContainer != null) {
            scrollContainer.smoothScrollTo(0, 0);
        }
    }

    private void initListeners() {
        ViewTreeObserver vto = this.banner.getViewTreeObserver();
        // The banner's height is 0 until it is laid out, so the fade height and scroll listener
        // are set up on the first global layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                titleBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Integer arithmetic divides before it multiplies. A 600 px banner gives 600/3*2 =
                // 400, and a 500 px banner gives 166*2 = 332.
                height = banner.getHeight() / 3 * 2;
                Log.i("height", height + "");
                // Registering only here means onScrollChanged always sees the height computed
                // above, not the initial 0.
                scrollContainer.setScrollViewListener(MyIntegralProductDetailActivity.this);
            }
        });
    }

    /**
     * Loads the product detail with the product id as the only parameter and shows a progress
     * dialog while the request runs. The result is applied through handler2 message 0.
     */
    private void AsmGoodsDetail(String goodsid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("id", goodsid);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            // Every request in this activity uses http type 4, no encryption and an endpoint name.
            // The base is picked by the string resource given to ServerDataManager.
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("AsmGoodsDetail");
            showProgressDialog();
            bean.setParseClass(AsmGoodsDetailBean.class);
            // The detail, collect, cart and buy requests use the R.string.defaults base. getToken
            // uses R.string.chat, and the share records use R.string.share.
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<AsmGoodsDetailBean>() {
                @Override
                public void processData(int arg0, final AsmGoodsDetailBean item, String arg2) {
                    // The dialog is hidden before branching, so the error and null paths dismiss
                    // it too.
                    hideProgressDialog();
                    if (null != item) {
                        // Code "0" means success. Any other code shows the server's message, and a
                        // null item means nothing could be parsed, shown as the not-connected
                        // toast.
                        if (item.getCode().equals("0")) {
                            // A non-empty redirect both stores the share URL and shows the share
                            // entries. An empty one hides them, because there would be no URL to
                            // share.
                            if (!TextUtils.isEmpty(item.getDetail().getRedirect())) {
                                redirect = item.getDetail().getRedirect();
                                ib_share.setVisibility(View.VISIBLE);
                                ll_share.setVisibility(View.VISIBLE);
                            } else {
                                ib_share.setVisibility(View.GONE);
                                ll_share.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(item.getDetail().getFirst_attach())) {
                                imagePath = item.getDetail().getFirst_attach();
                            }
                            if (!TextUtils.isEmpty(item.getDetail().getTip())) {
                                tip = item.getDetail().getTip();
                            }
                            if (!TextUtils.isEmpty(item.getDetail().getTitle())) {
                                title = item.getDetail().getTitle();
                            }
                            // list and user are stored before the message is sent, because
                            // handler2 and initMp read them.
                            list = item.getDetail();
                            user = item.getUsers();
                            str_img_list = list.getAttach_link();
                            // Rendering goes through handler2, which was created on the activity's
                            // thread, so the banner and initMp work runs on that looper.
                            Message msg = new Message();
                            msg.what = 0;
                            handler2.sendMessage(msg);
                        } else {
                            showToastShort(item.getMessage());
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
     * Fetches a chat token on every ll_kefu click. The request sends an empty parameter map to the
     * R.string.chat base and does not show a progress dialog.
     */
    private void getToken() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("gettoken");
            bean.setParseClass(GetTokenBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.chat), null, null);
            manager.getDataFromServer(bean, new DataCallback<GetTokenBean>() {
                @Override
                public void processData(int arg0, GetTokenBean simpleParser, String arg2) {
                    if (simpleParser != null) {
                        if (simpleParser.getCode().equals("0")) {
                            token = simpleParser.getToken();
                            Message message = new Message();
                            // Message 2 makes handler2 call toChat with the token just stored.
                            message.what = 2;
                            handler2.sendMessage(message);
                        } else {
                            showToastShort(simpleParser.getMessage());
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
     * Connects the RongIM client with the stored token. Token errors and connect errors are only
     * logged.
     */
    private void toChat() {
        /**
         * 建立与融云服务器的连接
         */
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {

                Log.e("MainActivity", "--onTokenIncorrect");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                Log.e("", "连接成功—————>" + userid);
                // The current account id is compared with a fixed id. That account opens
                // ConversationListActivity, and every other account opens a private chat with that
                // id titled "聊天".
                if (MyApplication.getInstance().getUser_2().getUser().getAccountid().equals("52144")) {
                    MyIntegralProductDetailActivity.this.startActivity(new Intent(MyIntegralProductDetailActivity.this, ConversationListActivity.class));
                } else {
                    RongIM.getInstance().startPrivateChat(MyIntegralProductDetailActivity.this, "52144", "聊天");
                }
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("MainActivity", "--onError");
            }
        });

    }

    /**
     * Message dispatcher: 0 shows the banner and renders the detail, 2 starts the chat connection.
     * Any other code is ignored.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // The images must be set before start() so the banner runs with the loaded
                    // URLs. initMp then renders the rest of the page.
                    banner.setImages(str_img_list);
                    banner.start();
                    initMp();
                    break;

                case 2:
                    toChat();
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    /**
     * Renders the loaded detail into the views and binds the cart-add and purchase buttons. It
     * requires list, and user when the category contains "v", to be non-null, so it only runs from
     * handler2 message 0.
     */
    private void initMp() {
        // Position is an index into goods_attr, which is valid because detailNameList was filled
        // in the same order.
        mTagContainerLayout2.setOnTagClickListener(new TagView.OnTagClickListener() {

            @Override
            public void onTagClick(int position, String text) {
                tv_product_color.setText(text);
                mTagContainerLayout2.setVisibility(View.GONE);
                colorMaskView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(app_category_value)) {
                    if (app_category_value.equals("v")) {
                        // In "v" mode the spec price is multiplied by 100 as a float. For example
                        // "12.5" becomes 1250.0, shown as "1250.0彩钻", and a non-numeric price
                        // throws NumberFormatException.
                        tv_price_hou.setText(Float.parseFloat(list.getGoods_attr().get(position).getAttr_price()) * 100 + "彩钻");
                    } else {
                        tv_price_hou.setText("￥" + list.getGoods_attr().get(position).getAttr_price());
                    }
                } else {
                    tv_price_hou.setText("￥" + list.getGoods_attr().get(position).getAttr_price());
                }
                // With original price "0", tv_price is the only visible price and tv_price_hou is
                // hidden, so the chosen spec price is copied into tv_price.
                if ("0".equals(list.getOriginal_price())) { tv_price.setText(tv_price_hou.getText()); }
            }

            @Override
            public void onTagLongClick(int position, String text) {
                // A long click does exactly what a short click does.
                tv_product_color.setText(text);
                mTagContainerLayout2.setVisibility(View.GONE);
                colorMaskView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(app_category_value)) {
                    if (app_category_value.equals("v")) {
                        tv_price_hou.setText(Float.parseFloat(list.getGoods_attr().get(position).getAttr_price()) * 100 + "彩钻");
                    } else {
                        tv_price_hou.setText("￥" + list.getGoods_attr().get(position).getAttr_price());
                    }
                } else {
                    tv_price_hou.setText("￥" + list.getGoods_attr().get(position).getAttr_price());
                }
                if ("0".equals(list.getOriginal_price())) { tv_price.setText(tv_price_hou.getText()); }
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // Original price "0" gives one red 15 sp price. Any other value shows the original price
        // struck through in grey at 12 sp, with the current price in tv_price_hou. An empty
        // original price leaves both views as they are in the layout.
        if (!TextUtils.isEmpty(list.getOriginal_price())) {
            if (list.getOriginal_price().equals("0")) {
                if (!TextUtils.isEmpty(app_category_value)) {
                    if (app_category_value.equals("v")) {
                        tv_price.setText(Float.parseFloat(list.getPrice()) * 100 + "彩钻");
                    } else {
                        tv_price.setText("￥" + list.getPrice());
                    }
                } else {
                    tv_price.setText("￥" + list.getPrice());
                }
                tv_price.setTextColor(Color.parseColor("#ff3d3b"));
                tv_price.setTextSize(15);
                tv_price_hou.setVisibility(View.GONE);
            } else {
                tv_price_hou.setVisibility(View.VISIBLE);
                tv_price.setTextColor(Color.parseColor("#c1c1c1"));
                tv_price.setTextSize(12);
                //加删除线
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (!TextUtils.isEmpty(app_category_value)) {
                    if (app_category_value.equals("v")) {
                        tv_price_hou.setText(Float.parseFloat(list.getPrice()) * 100 + "彩钻");
                        tv_price.setText(Float.parseFloat(list.getOriginal_price()) * 100 + "彩钻");
                    } else {
                        tv_price_hou.setText("￥" + list.getPrice());
                        tv_price.setText("￥" + list.getOriginal_price());
                    }
                } else {
                    tv_price_hou.setText("￥" + list.getPrice());
                    tv_price.setText("￥" + list.getOriginal_price());
                }
            }
        }
        // When specs exist, their names fill the picker and the first one is shown as the default
        // label. The price shown is still the product price until a tag is tapped.
        if (list.getGoods_attr() != null) {
            if (list.getGoods_attr().size() > 0) {//规格
                ll_choose_color.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.getGoods_attr().size(); i++) {
                    detailNameList.add(list.getGoods_attr().get(i).getAttr_value());
                }
                if (!TextUtils.isEmpty(list.getGoods_attr().get(0).getAttr_value())) {
                    tv_product_color.setText(list.getGoods_attr().get(0).getAttr_value());
                }
            } else {
                // With no specs the spec row is hidden and the same price layout is applied as
                // above. The ￥ text set first is immediately overwritten by the category-dependent
                // text.
                ll_choose_color.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(list.getOriginal_price())) {
                    if (list.getOriginal_price().equals("0")) {
                        tv_price.setText("￥" + list.getPrice());
                        if (!TextUtils.isEmpty(app_category_value)) {
                            if (app_category_value.equals("v")) {
                                tv_price.setText(Float.parseFloat(list.getPrice()) * 100 + "彩钻");
                            } else {
                                tv_price.setText("￥" + list.getPrice());
                            }
                        } else {
                            tv_price.setText("￥" + list.getPrice());
                        }
                        tv_price.setTextColor(Color.parseColor("#ff3d3b"));
                        tv_price.setTextSize(15);
                        tv_price_hou.setVisibility(View.GONE);
                    } else {
                        tv_price_hou.setVisibility(View.VISIBLE);
                        tv_price.setTextColor(Color.parseColor("#c1c1c1"));
                        tv_price.setTextSize(12);
                        //加删除线
                        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        if (!TextUtils.isEmpty(app_category_value)) {
                            if (app_category_value.equals("v")) {
                                tv_price_hou.setText(Float.parseFloat(list.getPrice()) * 100 + "彩钻");
                                tv_price.setText(Float.parseFloat(list.getOriginal_price()) * 100 + "彩钻");
                            } else {
                                tv_price_hou.setText("￥" + list.getPrice());
                                tv_price.setText("￥" + list.getOriginal_price());
                            }
                        } else {
                            tv_price_hou.setText("￥" + list.getPrice());
                            tv_price.setText("￥" + list.getOriginal_price());
                        }
                    }
                }
            }
        }
        tv_title.setText(list.getTitle());
        // Appends " 积分" to the server value, so a null vcurrency shows "null 积分".
        tv_vcurrency.setText(list.getVcurrency() + " 积分");
        // Only "0" counts as not saved. Any other value shows the red "取消收藏" state that onClick
        // maps to the cancel request.
        if (list.getIsfocus().equals("0")) {
            iv_shouchang.setImageResource(R.drawable.product_collect);
            tv_shouchang.setTextColor(Color.parseColor("#555555"));
            tv_shouchang.setText("收藏");
        } else {
            iv_shouchang.setImageResource(R.drawable.product_collect_red);
            tv_shouchang.setTextColor(Color.parseColor("#ff3d3b"));
            tv_shouchang.setText("取消收藏");
        }
        // Each tap builds a new popup with a different key value for cart-add and purchase, then
        // shows it. showPopWindow must run before dialog, because dialog uses mPop.
        tv_cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(MyIntegralProductDetailActivity.this, 135);
                dialog();
            }
        });
        tv_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(MyIntegralProductDetailActivity.this, 137);
                dialog2();
            }
        });
        // The HTML description is loaded with no base URL, so relative links in it have nothing to
        // resolve against.
        wv_lay.loadDataWithBaseURL(null, list.getContent(), "text/html", "utf-8", null);
        WebSettings webSettings = wv_lay.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        tv_fahuo_time.setText(list.getSend_goods_days_memo());
        tv_yushou_time.setText(list.getPresell_memo());
        // A category containing "v" anywhere shows the user's available 彩钻. This is a contains
        // test, unlike the equals test on app_category_value.
        if (!TextUtils.isEmpty(list.getApp_category())) {
            if (list.getApp_category().contains("v")) {
                tv_caizuan_dikou.setVisibility(View.VISIBLE);
                tv_caizuan_dikou.setText("可使用" + user.getVcurrency() + "彩钻");
            } else {
                tv_caizuan_dikou.setVisibility(View.GONE);
            }
        } else {
            tv_caizuan_dikou.setVisibility(View.GONE);
        }

        // Content becomes visible only now, after everything above has been filled in.
        isHaveData(true, ll_content, ll_nodata);
        ll_bottom.setVisibility(View.VISIBLE);

        // A null comment hides the review block and sets the count to "0". Otherwise each field is
        // written only when non-empty, so any layout text stays for missing fields.
        if (list.getComment() != null) {
            ll_value.setVisibility(View.VISIBLE);
            tv_all_value.setVisibility(View.VISIBLE);
            tv_value_content.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(list.getComment().getAvatar(), img_icon,
                    MyApplication.getInstance().getBigImageOptions());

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
            tv_value_num.setText("0");
            tv_value_content.setVisibility(View.GONE);
            ll_value.setVisibility(View.GONE);
            tv_all_value.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current popup at the bottom centre of the window, using the cart-add view only to
     * reach its window. mPop must have been created first.
     */
    private void dialog() {

        //显示窗口
        mPop.showAtLocation(
                (View) findViewById(R.id.tv_cart_add), //设置layout在PopupWindow中显示的位置
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same as dialog, but anchored on the purchase button's window.
     */
    private void dialog2() {
        //显示窗口
        mPop.showAtLocation(
                (View) findViewById(R.id.tv_purchase), //设置layout在PopupWindow中显示的位置
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Creates a new popup for each tap, replacing the previous mPop, and routes its item clicks
     * back to setOnItemClick on this activity.
     */
    private void showPopWindow(final MyIntegralProductDetailActivity activity, int keyIntegralDialog) {
        mPop = new CustomPopupWindow(activity, keyIntegralDialog);
        mPop.setOnItemClickListener(activity);

    }

    /**
     * Dispatches popup clicks by view id: close, buy now, or add to cart. Any other id is ignored.
     */
    @Override
    public void setOnItemClick(View v) {
        switch (v.getId()) {

            case R.id.ll_closed:
                mPop.dismiss();
                break;
            case R.id.tv_purchase_dialog:
                // The popup's quantity and attribute id are copied first. The goods id defaults to
                // this product and is replaced by the popup's selection only when its list is
                // non-empty.
                num = mPop.value;
                attrId = mPop.attrId;
                category_goodsesid = goodsid;
                if (mPop.list.size() > 0) {
                    category_goodsesid = mPop.category_goodsesid;
                    category_propertyid = mPop.category_propertyid;
                    category_name = mPop.category_name;
                }
                // The order string is goodsid:num:spec. For example goods "17" with quantity 2
                // gives "17:2:5" with property id 5, "17:2:9" with only attrId 9, or "17:2:" with
                // neither.
                if (Utility.isNotNull(category_propertyid)) {
                    goodses = category_goodsesid + ":" + num + ":" + category_propertyid;
                } else {
                    if (!TextUtils.isEmpty(attrId)) {
                        goodses = category_goodsesid + ":" + num + ":" + attrId;
                    } else {
                        goodses = category_goodsesid + ":" + num + ":";
                    }
                }
                // "v" mode buys through the VC endpoint. A null or any other category uses the
                // normal endpoint.
                if (!TextUtils.isEmpty(app_category_value)) {
                    if (app_category_value.equals("v")) {
                        BuyAsmGoodsVc(goodses);
                    } else {
                        BuyAsmGoods(goodses);
                    }
                } else {
                    BuyAsmGoods(goodses);
                }
                break;

            // The cart path copies the same popup state as buying but sends attrId, not
            // category_propertyid, as the property.
            case R.id.tv_determine:
                num = mPop.value;
                attrId = mPop.attrId;
                category_goodsesid = goodsid;
                if (mPop.list.size() > 0) {
                    category_goodsesid = mPop.category_goodsesid;
                    category_propertyid = mPop.category_propertyid;
                    category_name = mPop.category_name;
                }
                AsmGoodsShopCartUpdate(category_goodsesid, num, attrId);
                break;
        }
    }

    /**
     * Creates an order from the goodses string. On code "0" it opens MyIntegralProductPayActivity
     * with the product id and the returned goods_order_id.
     */
    private void BuyAsmGoods(String goodses) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goodses", goodses);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BuyAsmGoods");
            bean.setParseClass(BuyAsmGoodsBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<BuyAsmGoodsBean>() {
                @Override
                public void processData(int arg0, final BuyAsmGoodsBean item, String arg2) {
                    if (null != item) {
                        // Any parsed response closes the popup, whether it succeeded or failed. A
                        // null response leaves it open.
                        mPop.dismiss();
                        if (item.getCode().equals("0")) {
                            MyIntegralProductDetailActivity.this.startActivity(new Intent(MyIntegralProductDetailActivity.this, MyIntegralProductPayActivity.class).putExtra("goodsid", goodsid).putExtra("orderid", item.getGoods_order_id()));
                        } else {
                            showToastShort(item.getMessage());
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
     * Same as BuyAsmGoods but for the "v" category. On success it opens
     * MyIntegralCaiZuanPayActivity, passing both the goods order id and the returned orderid.
     */
    private void BuyAsmGoodsVc(String goodses) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goodses", goodses);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BuyAsmGoodsVc");
            bean.setParseClass(BuyAsmGoodsVcBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<BuyAsmGoodsVcBean>() {
                @Override
                public void processData(int arg0, final BuyAsmGoodsVcBean item, String arg2) {
                    if (null != item) {
                        mPop.dismiss();
                        if (item.getCode().equals("0")) {
                            MyIntegralProductDetailActivity.this.startActivity(new Intent(MyIntegralProductDetailActivity.this, MyIntegralCaiZuanPayActivity.class).putExtra("goodsid", goodsid).putExtra("orderid", item.getGoods_order_id()).putExtra("orderids", item.getOrderid()));
                        } else {
                            showToastShort(item.getMessage());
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
     * Saves the product for the user. On code "0" the label becomes "取消收藏", so the next tap of
     * ll_shouchang sends the cancel request.
     */
    private void CollectAsmGoods() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goodsid", goodsid);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("CollectAsmGoods");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, final BaseParserBean item, String arg2) {
                    if (null != item) {
                        if (item.getCode().equals("0")) {
                            showToastShort(item.getMessage());
                            iv_shouchang.setImageResource(R.drawable.product_collect_red);
                            tv_shouchang.setText("取消收藏");
                            tv_shouchang.setTextColor(Color.parseColor("#ff3d3b"));
                        } else {
                            // On a non-"0" code this toast shows the code itself, not the server
                            // message.
                            showToastShort(item.getCode());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses CollectAsmGoods. On code "0" the label goes back to "收藏", so the next tap saves
     * again.
     */
    private void cancleCollect() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goodsid", goodsid);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("CancleCollectAsmGoods");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int arg0, final BaseParserBean item, String arg2) {
                    if (null != item) {
                        if (item.getCode().equals("0")) {
                            showToastShort(item.getMessage());
                            iv_shouchang.setImageResource(R.drawable.product_collect);
                            tv_shouchang.setText("收藏");
                            tv_shouchang.setTextColor(Color.parseColor("#555555"));
                        } else {
                            showToastShort(item.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入购物车接口调用
     */
    public void AsmGoodsShopCartUpdate(final String goodsid, final int num, String attrId) {
        try {
            // Adds the chosen quantity and property to the cart. The goodsid and num parameters
            // shadow the fields of the same name.
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goodsid", goodsid);
            map.put("num", num);
            map.put("propertyid", attrId);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("AsmGoodsShopCartUpdate");
            bean.setParseClass(DavGoldInfoBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<DavGoldInfoBean>() {
                @Override
                public void processData(int arg0, final DavGoldInfoBean item, String arg2) {
                    // Any parsed response shows its message, closes the popup and refreshes
                    // IndexActivity. No code check is made, so a failure code takes the same path
                    // as success.
                    if (null != item) {
                        showToastShort(item.getMessage());
                        mPop.dismiss();
                        // The refresh only runs when IndexActivity currently exposes an instance.
                        if (IndexActivity.getInstance() != null) {
                            IndexActivity.getInstance().setRefreshData();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fades the title bar over the first height pixels of scroll. For example, y = 100 with height
     * 400 gives scale 0.25 and alpha 63. The icons switch only at the two ends of the range.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At or above the top, the bar and title are fully transparent and the icon set for the
        // transparent bar is restored.
        if (y <= 0) {   //设置标题的背景颜色
            titleBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            titleText.setTextColor(Color.argb(0, 0, 0, 0));
            fanhui.setImageResource(R.drawable.fi_back);
            ibShop.setImageResource(R.drawable.fi_gouwuche);
            ib_share.setImageResource(R.drawable.ib_share);
        } else if (y > 0 && y <= height) { //滚动范围值
            // Float division keeps the fraction, so alpha rises smoothly from 0 up to 255 as y
            // reaches height.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            titleText.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            titleBarLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {    //过界后设置为统一颜色
            titleBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            titleText.setTextColor(Color.argb(255, 0, 0, 0));
            fanhui.setImageResource(R.drawable.new_back1);
            ibShop.setImageResource(R.drawable.new_gouwuche2);
            ib_share.setImageResource(R.drawable.ib_share_white);
        }
    }

    /**
     * Opens the one-key share sheet with the title, tip, redirect URL and first image taken from
     * the detail response. Only the context parameter is read.
     */
    private void oksshare(Context context, String platformToShare, boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(redirect);
        oks.setText(tip);
        oks.setUrl(redirect);
        oks.setImageUrl(imagePath);

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            }
        });

        // Share callbacks post to the main looper before showing toasts or sending requests.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = platform;
                // The message only triggers the callback. createSgl runs for every platform once a
                // share completes.
                Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (platform.getName().equals(Wechat.NAME)) {
                        }
                        createSgl(goodsid);
                        return false;
                    }
                });

                handler.sendMessage(msg);

                // The platform's stored account is removed after each completed share.
                platform.removeAccount(true);
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享 失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Records a completed share for the product on the R.string.share base. Success is silent; a
     * non-"0" code toasts the server message when there is one, and a null response toasts
     * not-connected.
     */
    private void createSgl(String goods_id) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goods_id", goods_id);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("SglCreate");
            bean.setParseClass(SgllistBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.share), null, null);
            manager.getDataFromServer(bean, new DataCallback<SgllistBean>() {
                @Override
                public void processData(int arg0, final SgllistBean arg1, String arg2) {
                    if (null != arg1) {
                        if (!arg1.getCode().equals("0")) {
                            if (!TextUtils.isEmpty(arg1.getMessage())) {
                                Toast.makeText(MyIntegralProductDetailActivity.this, arg1.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(MyIntegralProductDetailActivity.this, getResources().getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show();
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
        }
    }

    /**
     * Calls the SglCreateDel endpoint with the goods id. It toasts the server message on success,
     * and also on failure when the message is non-empty.
     */
    private void sglCreateDel(String goods_id) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goods_id", goods_id);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("SglCreateDel");
            bean.setParseClass(SgllistBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.share), null, null);
            manager.getDataFromServer(bean, new DataCallback<SgllistBean>() {
                @Override
                public void processData(int arg0, final SgllistBean arg1, String arg2) {
                    if (null != arg1) {
                        if (arg1.getCode().equals("0")) {
                            Toast.makeText(MyIntegralProductDetailActivity.this, arg1.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (!TextUtils.isEmpty(arg1.getMessage())) {
                                Toast.makeText(MyIntegralProductDetailActivity.this, arg1.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(MyIntegralProductDetailActivity.this, getResources().getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show();
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
        }
    }
}
