/*
 * Shows the user's bound smart devices in a grid under a banner carousel, and opens a
 * device-specific screen when a grid cell is tapped. initView builds the views and wires the
 * listeners. initData then requests the banner list and the bound-device list, and onResume
 * requests the device list again. The banner response fills img_list and str_img_list, then posts
 * a message to handler2, which hands the image URLs to the banner. Device results refill mList in
 * place; the adapter shares that list, so only notifyDataSetChanged is needed. A scroll callback
 * moves temp_layout between container and stick so it stays pinned once the header has scrolled
 * away.
 */
package com.privilio.loveingrechingdoor.mine.mysmart.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.privilio.loveingrechingdoor.activity.CommonActivity;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.adapter.BindedSmartAdapter;
import com.privilio.loveingrechingdoor.banner.GlideImageLoader;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.BannerBean;
import com.privilio.loveingrechingdoor.domain.GetBindDeviceBean;
import com.privilio.loveingrechingdoor.intelligenthardware.AirBox.activity.AirDetailActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.AntiLost.activity.AntiLostActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothAudio.activity.ToothSpeakerActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.activity.ToothXueYaAc;
import com.privilio.loveingrechingdoor.intelligenthardware.GasDetector.activity.GasDetectionAc;
import com.privilio.loveingrechingdoor.intelligenthardware.GeneralEquipment.BraceletActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.Glucometer.activity.BloodGlucoseMeterAc;
import com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.activity.SmartSportHandRingAc;
import com.privilio.loveingrechingdoor.intelligenthardware.IntelligentCamera.activity.SurveillanceCamera;
import com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.activity.ToothXueYaAcTwo;
import com.privilio.loveingrechingdoor.intelligenthardware.NutritiveScale.activity.NutritiveScaleActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.SinglePlug.activity.PlatooninsertActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity.NewMyFaceHomeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.activity.ThermometerAc;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity.ToothWeightAc;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity.ToothWeightAcTwo;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaAirCleaner.activity.AirCleanerHomeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.activity.LightBulbHomeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity.TuyaScoketHomeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.VehicularAudio.activity.CarPurifierActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeActivityNew;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.NewMyFatScaleHomeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.activity.SmartDetailAc;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.activity.BlueToothChiAc;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothlexin.activity.BloodGlucoseMeterAcTwo;
import com.privilio.loveingrechingdoor.view.EmptyUtils;
import com.privilio.loveingrechingdoor.view.FullGridView;
import com.privilio.loveingrechingdoor.view.MyScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能：我的智能
 */

public class MySmartAc extends BaseTwoActivity implements OnBannerListener,MyScrollView.OnScrollListener{

    /**
     * Carousel whose images are set only after the GetBanner response arrives, through handler2.
     */
    private Banner banner;
    private Context mContext;
    private Intent intent;
    private BindedSmartAdapter mAdapter;
    /**
     * The same list object is handed to BindedSmartAdapter, so it must be changed in place and
     * never reassigned; final enforces that.
     */
    private final List<GetBindDeviceBean.ResultBean> mList = new ArrayList<>();
    private ImageView iv_chat;
    private FullGridView gv_smart;
    private LinearLayout ll_kefu;
    private TextView tv_back;
    private View level_view;
    private RelativeLayout rl_one,temp_layout;
    private MyScrollView myScrollView;
    private RelativeLayout stick , container;
    private FrameLayout fl_head;
    /**
     * Bottom edge of fl_head, re-read on every scroll callback and compared against the scroll
     * offset.
     */
    private int layoutTop;
    String token;
    /**
     * Image URLs in the same order as img_list, so banner position i maps to img_list.get(i) in
     * OnBannerClick.
     */
    private List<String> str_img_list = new ArrayList<>();
    private List<BannerBean.BannerItem> img_list = new ArrayList<>();

    IntentFilter filter = new IntentFilter("asm.broadcast.action");

    /**
     * 功能：获取Banner
     */
    private void getImages() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // 公共参数不变
            requestDataMap.put("channel", "6");
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(mContext);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBanner");
            requestBean.setParseClass(BannerBean.class);
            // Banner requests go to the base address in the defaults string resource, while the
            // device list uses smart_url.
            ServerDataManager dataManager = new ServerDataManager(mContext,
                    getResources().getString(R.string.defaults), null, null);
            dataManager.getDataFromServer(requestBean,
                    new DataCallback<BannerBean>() {

                        @Override
                        public void processData(int paramInt,
                                                BannerBean url, String paramString) {
                            // A null bean is reported as a network failure. Code "0" is success,
                            // and any other code shows the server's own message.
                            if (url != null) {
                                if(url.getCode().equals("0")) {
                                    // With code "0" but a null list, the banner is left untouched
                                    // and no message is posted.
                                    if (url.getList()!= null){
                                        // img_list is replaced by the server list so click
                                        // positions index the same items whose src URLs are
                                        // collected below.
                                        img_list = url.getList();
                                        for (int i = 0; i < img_list.size(); i++){
                                            str_img_list.add(img_list.get(i).getSrc());
                                        }
                                        // what = 0 selects the case in handler2 that loads and
                                        // starts the banner.
                                        Message msg = new Message();
                                        msg.what = 0;
                                        handler2.sendMessage(msg);
                                    }

                                }else {
                                    showToastShort(url.getMessage());
                                }
                            } else {
                                showToastShort(getResources().getString(
                                        R.string.net_not_connect));
                            }
                        }
                    }, "请稍后", false);
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches by msg.what: 0 loads the collected URLs into the banner, and 2 opens
     * CommonActivity with KEY_FROM 0 for request code 16.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // start is needed after setImages for the banner to render with the style,
                    // loader, animation and delay configured in initView.
                    banner.setImages(str_img_list);
                    banner.start();
                    break;
                case 2:
                    startActivityForResult(new Intent(mContext, CommonActivity.class).putExtra("KEY_FROM", 0), 16);
                    break;
            }
        }
    };

    /**
     * A goods id that is non-empty and not "0" opens the product detail with that id. Otherwise
     * only type "2" acts, opening CommonActivity with KEY_FROM 20 and request code 20; types "0"
     * and "1" do nothing. Example: goods_id "" with type "2" opens CommonActivity, while goods_id
     * "57" opens the detail screen.
     */
    @Override
    public void OnBannerClick(int position) {
        // position indexes img_list directly, which relies on the banner images having been built
        // from that list in the same order.
        String bannerGoodsId = img_list.get(position).getGoods_id();
        String tyepe = img_list.get(position).getType();
        if (TextUtils.isEmpty(bannerGoodsId) || bannerGoodsId.equals("0")){
            if (tyepe.equals("0")){

            }else if (tyepe.equals("1")){

            }else if (tyepe.equals("2")){
                startActivityForResult(new Intent(mContext, CommonActivity.class).putExtra("KEY_FROM", 20), 20);
            }
        }else {
            startActivity(new Intent(mContext,MyIntegralProductDetailActivity.class).putExtra("id",bannerGoodsId));
        }
    }

    @Override
    protected void initView() {
        // mContext must be set before any request or intent below uses it.
        mContext = this;
        // The layout must be inflated before the findViewById calls, or they return null.
        setContentView(R.layout.ac_my_smart);
        mToolbarLayout.setTitle("我的智能");
        banner = findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片动画
        banner.setBannerAnimation(Transformer.Accordion);
        //设置是否自动轮播（不设置则默认自动
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(this);//监听
        ll_kefu = findViewById(R.id.ll_kefu);
        iv_chat = findViewById(R.id.iv_chat);
        level_view = findViewById(R.id.level_view);
        rl_one = findViewById(R.id.rl_one);
        // Opens SmartDetailAc with no extras.
        rl_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, SmartDetailAc.class);
                startActivity(intent);
            }
        });
        temp_layout = findViewById(R.id.temp_layout);
        tv_back = findViewById(R.id.tv_back);
        stick = findViewById(R.id.stick);
        container = findViewById(R.id.container);
        myScrollView = findViewById(R.id.myScrollView);
        // Registering this activity as the listener is what drives onScroll.
        myScrollView.setOnScrollListener(this);
        fl_head = findViewById(R.id.fl_head);
        gv_smart = findViewById(R.id.gv_smart);
        // The adapter is built over the still-empty mList; the grid stays empty until
        // getBindDeviceList fills it.
        mAdapter = new BindedSmartAdapter(mContext, mList);
        gv_smart.setAdapter(mAdapter);
        gv_smart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps while the list is empty.
                if (mList.size()==0)return;
                // Appending "" turns whatever getType returns into a String, so the comparisons
                // below are against string codes; a null type becomes "null" and falls to the
                // final else.
                String type= mList.get(position).getType()+"";
                String deviceId = mList.get(position).getDeviceid();
                // Devices with an empty id ignore the tap.
                if (EmptyUtils.isNotEmpty(deviceId)){
                    // Codes 2, 8, 9, 10 and 12 open their screens with no extras, and code 3
                    // passes only deviceid. Most later codes pass both type and deviceid.
                    if (type.equals("2")){//血压计
                        startActivity(new Intent(mContext,MySphygHomeActivityNew.class));
                    }else if (type.equals("3")){//体脂秤
                        startActivity(new Intent(mContext,NewMyFatScaleHomeActivity.class).putExtra("deviceid",deviceId));
                    }else if (type.equals("8")){//血压计-蓝牙基础款
                        startActivity(new Intent(mContext,ToothXueYaAc.class));
                    }else if (type.equals("9")){//体脂称-蓝牙基础款
                        startActivity(new Intent(mContext,ToothWeightAc.class));
                    }else if (type.equals("10")){//体脂称
                        startActivity(new Intent(mContext,ToothWeightAcTwo.class));
                    }else if (type.equals("11")){//耳温枪
                        startActivity(new Intent(mContext,ThermometerAc.class).putExtra("type",type).putExtra("deviceid",deviceId));
                    }else if (type.equals("12")){//血糖仪
                        startActivity(new Intent(mContext,BloodGlucoseMeterAc.class));
                    }else if (type.equals("13")){//血压计
                        // Codes 13 and 14 open the same screen and are told apart only by the type
                        // extra.
                        startActivity(new Intent(mContext,ToothXueYaAcTwo.class).putExtra("type",type));
                    }else if (type.equals("14")){//血压计
                        startActivity(new Intent(mContext,ToothXueYaAcTwo.class).putExtra("type",type));
                    }else if (type.equals("15")){//空气盒子
                        // Codes 15 and 16 pass the device id under the key SensorID rather than
                        // deviceid, and 16 passes no type.
                        startActivity(new Intent(mContext,AirDetailActivity.class).putExtra("type",type).putExtra("SensorID",deviceId));
                    }else if (type.equals("16")) {//燃气报警器
                        startActivity(new Intent(mContext, GasDetectionAc.class).putExtra("SensorID", deviceId));
                    }else if (type.equals("17")) {//智能手环
                        // Codes 17, 18 and 19 share one screen and differ only in the type extra,
                        // as do 11 and 20 for ThermometerAc and 28 and 44 for
                        // LightBulbHomeActivity.
                        startActivity(new Intent(mContext, SmartSportHandRingAc.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("18")) {//手表
                        startActivity(new Intent(mContext, SmartSportHandRingAc.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("19")) {//智能手环
                        startActivity(new Intent(mContext, SmartSportHandRingAc.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("20")) {//耳温枪
                        startActivity(new Intent(mContext, ThermometerAc.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("21")) {//肤质检测仪
                        startActivity(new Intent(mContext, NewMyFaceHomeActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("22")) {//单路智能插座
                        startActivity(new Intent(mContext, TuyaScoketHomeActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("23")) {
                        startActivity(new Intent(mContext, BlueToothChiAc.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("24")) {//便携式蓝牙音箱
                        startActivity(new Intent(mContext, ToothSpeakerActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("25")) {//车载空气净化器
                        startActivity(new Intent(mContext, CarPurifierActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("26")) {//营养秤
                        startActivity(new Intent(mContext, NutritiveScaleActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("27")) {//防丢器
                        startActivity(new Intent(mContext, AntiLostActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("28")) {//灯泡
                        startActivity(new Intent(mContext, LightBulbHomeActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("29")) {//血糖仪二代
                        startActivity(new Intent(mContext, BloodGlucoseMeterAcTwo.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("30")) {//摄像头
                        startActivity(new Intent(mContext, SurveillanceCamera.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("31")) {//空气净化器
                        startActivity(new Intent(mContext, AirCleanerHomeActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("32")) {//单孔智能插座
                        startActivity(new Intent(mContext, PlatooninsertActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else if (type.equals("44")) {//灯泡
                        startActivity(new Intent(mContext, LightBulbHomeActivity.class).putExtra("type", type).putExtra("deviceid", deviceId));
                    }else{
                        // Any code not matched above, for example "5", opens BraceletActivity with
                        // type and deviceid.
                        startActivity(new Intent(mContext, BraceletActivity.class).putExtra("type",type).putExtra("deviceid",deviceId));
                    }
                }
            }
        });
    }
    @Override
    protected void initData() {
        // Issues both requests; each updates its own part of the screen when its response arrives,
        // in whatever order they come back.
        getImages();
        getBindDeviceList();
    }
    /**
     * Reloads only the banner. The device list is not refreshed here.
     */
    public void setData(){
        getImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetched on every resume, so the grid shows the server's current list after returning
        // from any screen opened here.
        getBindDeviceList();
    }
    @Override
    public void onClick(View v) {}
    /**
     * 功能：获取绑定的设备列表
     */
    private void getBindDeviceList() {
        try {
            RequestBean requestBean = new RequestBean();
            // The map stays empty, so this request adds no parameters of its own.
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // 公共参数不变
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(mContext);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBindDeviceList");
            requestBean.setParseClass(GetBindDeviceBean.class);
            // Uses the smart_url base address, unlike the banner request.
            ServerDataManager dataManager = new ServerDataManager(mContext,
                    getResources().getString(R.string.smart_url), null, null);
            dataManager.getDataFromServer(requestBean,
                    new DataCallback<GetBindDeviceBean>() {

                        @Override
                        public void processData(int paramInt,
                                                GetBindDeviceBean updateBean, String paramString) {
                            if (updateBean != null) {

                                // Any code other than "-1", including a null code, counts as
                                // usable and replaces the list; "-1" leaves the grid as it was.
                                if (!"-1".equals(updateBean.getCode())){
                                    // Clearing and refilling keeps the adapter's list reference
                                    // valid. A null result leaves the grid empty.
                                    mList.clear();
                                    if (updateBean.getResult() != null) mList.addAll(updateBean.getResult());
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // A null response keeps the previous list on screen and only shows
                                // the network toast.
                                showToastShort(getResources().getString(
                                        R.string.net_not_connect));
                            }
                        }
                    }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Re-read each time because the header's position can change after layout, for example
        // once the banner images load.
        layoutTop = fl_head.getBottom();
        // Example: with the header bottom at 600 px, scrollY 650 moves temp_layout into stick, and
        // scrollY 300 moves it back into container.
        if (scrollY >= layoutTop) {
            // The parent check makes the move happen only when the threshold is crossed, not on
            // every scroll event. Adding a view that already has a parent throws
            // IllegalStateException.
            if (temp_layout.getParent() != stick) {
                tv_back.setVisibility(View.VISIBLE);
                // The view must leave container before stick can take it, since a view can have
                // only one parent.
                container.removeView(temp_layout);
                stick.addView(temp_layout);
                stick.setVisibility(View.VISIBLE);
            }
        } else {
            // Mirror of the branch above: the view goes back to container, and both the stick bar
            // and tv_back are hidden.
            if (temp_layout.getParent() != container) {
                stick.removeView(temp_layout);
                container.addView(temp_layout);
                tv_back.setVisibility(View.GONE);
                stick.setVisibility(View.GONE);
            }
        }
    }
}
