/*
 * Shows the detail page of a product offered for bargaining and starts or continues a bargain on
 * it. initView reads the launch extras, findView binds the views and picks the buy button's label,
 * and AsmGoodsDetail loads the product; on success it posts message 0 to handler2, which fills the
 * banner and then initMp fills the text, web content and comment block. The buy button's label
 * decides the next step: open the bargaining screen, re-create the bargain, or load the user's
 * addresses into a dialog whose confirmed choice reaches freeCreate through message 2 of handler2.
 * Adding an address goes to AddAddress with request code 1, and a RESULT_OK return reloads the
 * list and reopens the dialog.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.privilio.loveingrechingdoor.activity.ProductAllTwoActivity;
import com.privilio.loveingrechingdoor.activity.ProductAllValueAc;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddAddress;
import com.privilio.loveingrechingdoor.adapter.AddressListAdapters;
import com.privilio.loveingrechingdoor.banner.GlideImageLoader;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.AsmGoodsDetailBean;
import com.privilio.loveingrechingdoor.domain.FreeCreateBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.view.AddressDialog;
import com.privilio.loveingrechingdoor.view.CircleImageViewsss;
import com.privilio.loveingrechingdoor.view.EmptyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The chosen address is kept in activity fields between the item click and the confirmed submit,
 * because the submit runs later from handler2.
 */
public class KanJiaProductDetailAc extends BaseActivity{

    private LinearLayout ll_nodata,ll_content,ll_bottom,ll_value;
    private TextView tv_more,tv_buy;
    private TextView tv_fahuo_time,tv_yushou_time;
    private TextView tv_title;
    private WebView wv_lay;
    private CircleImageViewsss img_icon;
    private TextView tv_nickname,tv_value,tv_all_value,tv_value_num,tv_value_content,tv_time;
    private Banner banner;
    /**
     * Set to the running instance in initView and never cleared here.
     */
    public static KanJiaProductDetailAc mInstace;
    private String goodsid;
    /**
     * Null until AsmGoodsDetail succeeds; initMp reads it without a check, so initMp must only run
     * after that callback has stored it.
     */
    public AsmGoodsDetailBean.AsmGoodsDetail list;
    protected int pageNum = 0;
    protected int total = 0;
    public AsmGoodsDetailBean.UsersBean user;
    /**
     * Replaced by the detail's attach links before message 0 hands it to the banner.
     */
    private List<String> str_img_list = new ArrayList<>();
    private String minecut,is_cut,coupon_main_id,cut_expirestatus;
    private AddressDialog dialog;
    /**
     * The same list object is given to the dialog adapter and read by position on item click, so
     * clear and addAll keep both in step.
     */
    private List<ServiceAddressBean.ServiceAddressItemBean> addressLists = new ArrayList<>();
    private boolean isfirstAddress = false;
    private String recive_name,recive_phone,revice_address;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_kanjia_product_detail);
        // These extras decide the buy button's label in findView and supply the existing bargain
        // id for the continue and re-bargain paths.
        is_cut = getIntent().getStringExtra("is_cut");
        minecut = getIntent().getStringExtra("minecut");
        coupon_main_id = getIntent().getStringExtra("cutdetail_id");
        cut_expirestatus =  getIntent().getStringExtra("cut_expirestatus");
        mInstace = this;
        // findView reads the "id" extra into goodsid, so it must run before AsmGoodsDetail uses
        // goodsid.
        findView();
        AsmGoodsDetail(goodsid);

    }

    @Override
    public void onClick(View v) {
        // Opens the full comment list for this product, passing goodsid as "goodsId".
        if (v==tv_all_value){
            Intent intent = new Intent(this, ProductAllValueAc.class);
            intent.putExtra("goodsId",goodsid);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }

    private void findView() {
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // The no-data layout shows until initMp switches to the content layout once the detail has
        // loaded.
        isHaveData(false,ll_content,ll_nodata);
        tv_more = (TextView) findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        // Label rules: minecut "1" with cut_expirestatus "-1" gives 重砍一次, with any other non-empty
        // status it gives 继续砍价, and with an empty status the label keeps its layout value. Any
        // other minecut gives 砍价免费拿 when is_cut is "0", else 继续砍价.
        if (minecut.equals("1")){
            if (!TextUtils.isEmpty(cut_expirestatus)){
                if (cut_expirestatus.equals("-1")){
                    tv_buy.setText("重砍一次");
                }else{
                    tv_buy.setText("继续砍价");
                }
            }
        }else{
            if (is_cut.equals("0")){
                tv_buy.setText("砍价免费拿");
            }else{
                tv_buy.setText("继续砍价");
            }
        }
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click dispatches on the label text set above, so these literals must stay
                // equal to the ones used in the label rules.
                if (tv_buy.getText().equals("继续砍价")){
                    Intent intent = new Intent(KanJiaProductDetailAc.this, BargainingInterfaceActivity.class);
                    intent.putExtra("cutdetail_id",coupon_main_id);
                    startActivity(intent);
                }else{
                    if (tv_buy.getText().equals("重砍一次")){
                        // Re-bargaining sends no address, once_again "1" and the existing
                        // cutdetail id.
                        freeCreate(goodsid,"","","","1",coupon_main_id);
                    }else{
                        // Any other label, such as 砍价免费拿, first has the user pick a delivery
                        // address.
                        getAddressShop();
                    }


                }
            }
        });
        tv_fahuo_time = (TextView) findViewById(R.id.tv_fahuo_time);
        tv_yushou_time = (TextView) findViewById(R.id.tv_yushou_time);

        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_nickname = (TextView) findViewById(cn.smssdk.gui.R.id.tv_nickname);

        tv_all_value = (TextView) findViewById(R.id.tv_all_value);
        tv_value_num = (TextView) findViewById(R.id.tv_value_num);
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_time = (TextView) findViewById(R.id.tv_time);

        tv_value_content = (TextView) findViewById(R.id.tv_value_content);

        wv_lay = (WebView) findViewById(R.id.wv_lay);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        // Hidden until initMp shows it, so the buy button cannot be used before the detail has
        // loaded.
        ll_bottom.setVisibility(View.GONE);
        ll_value = (LinearLayout) findViewById(R.id.ll_value);
        img_icon = (CircleImageViewsss) findViewById(R.id.img_icon);

        banner = (Banner) findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);

        // Product id used by every request on this page and by the comment-list link.
        goodsid = getIntent().getStringExtra("id");

        tv_all_value.setOnClickListener(this);
    }

    protected void getAddressShop() {
        try {
            RequestBean requestBean = new RequestBean();
            //请求参数
            LinkedHashMap<String, Object> dataMap = new LinkedHashMap<>();
            //设置请求参数
            requestBean.setRequestDataMap(dataMap);
            //设置上下文
            requestBean.setContext(this);
            //设置请求类型
            requestBean.setHttpType(2);
            //默认为false,可根据情况修改
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("MyServiceAddressList");
            requestBean.setParseClass(ServiceAddressBean.class);
            // The address list comes from the host_url server, unlike the detail and bargain
            // requests, which use other base strings.
            ServerDataManager serverDataManager = new ServerDataManager(this,getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServerHttpGet(requestBean, new DataCallback<ServiceAddressBean>() {
                @Override
                public void processData(int paramInt0, ServiceAddressBean paramT, String paramString) {
                    // A null result is treated as a network failure; on success the list is
                    // refilled so repeated loads, such as after adding an address, do not pile up
                    // duplicates.
                    if(paramT!=null){
                        addressLists.clear();
                        addressLists.addAll(paramT.getList());
                        showDialog();
                    }else{
                        showToastShort("网络连接失败");
                    }
                }
            }, true);

        } catch (Exception e) {
            // 抛出异常后的处理方法
            LogTool.e(TAG, e);
        }
    }

    private void showDialog() {
        dialog = new AddressDialog(KanJiaProductDetailAc.this);
        dialog.setContentView(R.layout.addressdialog);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog as tall as its
        // content.
        dialog.getWindow().setLayout(-1, -2);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_adress);
        TextView tv_add_address = (TextView) dialog.findViewById(R.id.tv_add_address);
        AddressListAdapters addressAdapter = new AddressListAdapters(this, addressLists);
        listView.setAdapter(addressAdapter);
        // 点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                dialog.dismiss();
                // The choice is stored in fields because the submit happens later in handler2. The
                // address is street plus house number with no separator, e.g. "Main St 5" and "B2"
                // give "Main St 5B2".
                recive_name = addressLists.get(position).getName().toString().trim();
                recive_phone= addressLists.get(position).getPhone().toString().trim();
                revice_address= addressLists.get(position).getAddress().trim()+ addressLists.get(position).getHouse_number().toString().trim();

                // handler2 and the value 2 are passed with the confirmation dialog, matching the
                // case 2 branch of handler2 that submits the bargain.
                UtilDialog.dialogTwoBtnContextAddress(KanJiaProductDetailAc.this, "请确认您的收货地址",recive_name+","+recive_phone+","+revice_address.toString().trim(), "取消", "确认", handler2, 2);
            }
        });

        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(KanJiaProductDetailAc.this, AddAddress.class);
                intent.putExtra("pageType","add");
                intent.putExtra("comefrom","kanjia");
                // Request code 1 is the one onActivityResult checks before reloading addresses.
                startActivityForResult(intent, 1);
            }
        });
        dialog.show();
    }

    //产品详情
    private void AsmGoodsDetail(final String goodsid) {
        try {
            RequestBean requestBean = new RequestBean();
            //请求参数
            LinkedHashMap<String, Object> dataMap = new LinkedHashMap<>();
            //添加基本类型参数到集合
            dataMap.put("id", goodsid);
            //设置请求参数
            requestBean.setRequestDataMap(dataMap);
            //设置上下文
            requestBean.setContext(this);
            //设置请求类型
            requestBean.setHttpType(4);
            //默认为false,可根据情况修改
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("AsmGoodsDetail");
            // The progress dialog is hidden at the top of the callback, so it closes on success,
            // on a server error and on a null result alike.
            showProgressDialog();
            requestBean.setParseClass(AsmGoodsDetailBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this,getResources().getString(R.string.defaults), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<AsmGoodsDetailBean>() {
                @Override
                public void processData(int paramInt0, AsmGoodsDetailBean paramT, String paramString) {
                    hideProgressDialog();
                    if(paramT!=null){
                        // Code "0" means success; any other code shows the server's message and
                        // leaves the no-data layout in place.
                        if (paramT.getCode().equals("0")){
                            list = paramT.getDetail();
                            user = paramT.getUsers();

                            // Posting message 0 rather than filling views here moves the banner
                            // and initMp work into handler2.
                            str_img_list = list.getAttach_link();
                            Message ms = new Message();
                            ms.what = 0;
                            handler2.sendMessage(ms);
                        }else{
                            showToastShort(paramT.getMessage());
                        }
                    }else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);

        } catch (Exception e) {
            // 抛出异常后的处理方法
            LogTool.e(TAG, e);
        }
    }
    //创建砍价
    private void freeCreate(final String id, final String recive_name, final String recive_phone, final String revice_address, final String once_again, final String idonce) {
        // Sends a bargain request with the product id, receiver fields, once_again and an existing
        // bargain id. The first bargain passes once_again "0" with an empty id; a re-bargain
        // passes "1" with the old id and empty address fields.
        try {
            RequestBean requestBean = new RequestBean();
            //请求参数
            LinkedHashMap<String, Object> dataMap = new LinkedHashMap<>();
            //添加基本类型参数到集合
            dataMap.put("goods_id", id);
            // Each key is sent even when its value is empty, as in the re-bargain call.
            dataMap.put("recive_name", recive_name);
            dataMap.put("recive_phone", recive_phone);
            dataMap.put("revice_address", revice_address);
            dataMap.put("once_again", once_again);
            dataMap.put("id", idonce);
            //设置请求参数
            requestBean.setRequestDataMap(dataMap);
            //设置上下文
            requestBean.setContext(this);
            //设置请求类型
            requestBean.setHttpType(2);
            //默认为false,可根据情况修改
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("FreeCreate");
            requestBean.setParseClass(FreeCreateBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this,getResources().getString(R.string.cut), null, null);
            serverDataManager.getDataFromServerHttpGet(requestBean, new DataCallback<FreeCreateBean>() {
                @Override
                public void processData(int paramInt0, final FreeCreateBean paramT, String paramString) {
                    if(paramT!=null){
                        if (paramT.getCode().equals("0")){
                            // On success the product list screen is told to refresh through its
                            // static instance, and the bargaining screen is then opened with the
                            // id the server returned.
                            if (once_again.equals("1")){
                                ProductAllTwoActivity.mInstance.setRefreshOnceMore();
                            }else{
                                ProductAllTwoActivity.mInstance.setRefreshMianFieNa(paramT.getId());
                            }

                            Intent intent = new Intent(KanJiaProductDetailAc.this, BargainingInterfaceActivity.class);
                            intent.putExtra("cutdetail_id",paramT.getId());
                            startActivity(intent);
                        }else{
                            showToastShort(paramT.getMessage());
                        }


                    }else{
                        showToastShort("网络连接失败");
                    }
                }
            }, true);

        } catch (Exception e) {
            // 抛出异常后的处理方法
            LogTool.e(TAG, e);
        }

    }

    /**
     * Handles message 0, fill the page after the detail loads, and message 2, submit the confirmed
     * address; other values are ignored.
     */
    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    banner.setImages(str_img_list);
                    banner.start();
                    initMp();
                    break;
                case 2:
                    // Spaces are stripped from the address before sending, e.g. "Main St 5B2"
                    // becomes "MainSt5B2"; once_again "0" with an empty id creates a new bargain.
                    freeCreate(goodsid,recive_name,recive_phone,revice_address.replace(" ",""),"0","");
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Fills the page from list and shows the content and the bottom bar; it runs only from message
     * 0, after the detail has been stored.
     */
    private void initMp() {
        tv_title.setText(list.getTitle());
        tv_fahuo_time.setText(list.getSend_goods_days_memo());
        tv_yushou_time.setText(list.getPresell_memo());

        // The product description is HTML text loaded with no base URL.
        wv_lay.loadDataWithBaseURL(null,list.getContent(),"text/html","utf-8",null);
        WebSettings webSettings=wv_lay.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        isHaveData(true,ll_content,ll_nodata);
        ll_bottom.setVisibility(View.VISIBLE);
        // Each comment field is only written when non-empty, so blank values keep whatever the
        // layout or an earlier fill showed.
        if (list.getComment()!=null){
            ll_value.setVisibility(View.VISIBLE);
            tv_all_value.setVisibility(View.VISIBLE);
            tv_value_content.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(list.getComment().getAvatar(),img_icon, MyApplication.getInstance().getBigImageOptions());
            if(EmptyUtils.isNotEmpty(list.getComment().getNickname())){
                tv_nickname.setText(list.getComment().getNickname());
            }
            if(EmptyUtils.isNotEmpty(list.getComment().getComment_count())){
                tv_value_num.setText(list.getComment().getComment_count());
            }
            if(EmptyUtils.isNotEmpty(list.getComment().getStarmemo())){
                tv_value.setText(list.getComment().getStarmemo());
            }
            if(EmptyUtils.isNotEmpty(list.getComment().getCreatedtime())){
                tv_time.setText(list.getComment().getCreatedtime());
            }
            if(EmptyUtils.isNotEmpty(list.getComment().getComment())){
                tv_value_content.setText(list.getComment().getComment());
            }
        }else{
            // With no comment the count reads "0" and the comment block and its "all comments"
            // link are hidden.
            tv_value_num.setText("0");
            tv_value_content.setVisibility(View.GONE);
            ll_value.setVisibility(View.GONE);
            tv_all_value.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the add-address screen; on RESULT_OK the addresses are reloaded, and
        // getAddressShop reopens the dialog with the new entry.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                getAddressShop();
            }
        }
    }
}
