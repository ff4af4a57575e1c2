/*
 * Shows the detail of one skin-detector record. initView binds the views, creates the handler,
 * reads the "id" extra and sends the detail request. On a reply with code "0", initMp fills the
 * text views and works out a target percentage for the water, oil and elasticity bars. Three
 * background threads each raise their own start value by 1 every 50 ms and post a message.
 * BitHandler then resizes that bar's two weighted layouts and sets the thread's stop flag once the
 * start value reaches the target.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.AsmImageView;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorRecordDetailBean;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

//皮肤仪的详情页面
public class MySkinRecordDetailActivity extends BaseActivity {

    @BindView(R.id.head_img)
    AsmImageView headImg;
    @BindView(cn.smssdk.gui.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_weizhi)
    TextView tvWeizhi;
    @BindView(R.id.tv_skintype)
    TextView tvSkintype;
    @BindView(R.id.tv_shuifen_bili)
    TextView tvShuifenBili;
    @BindView(R.id.tv_youfen_bili)
    TextView tvYoufenBili;
    @BindView(R.id.tv_jinzhi_bili)
    TextView tvJinzhiBili;
    @BindView(R.id.tv_zhuangkuang)
    TextView tvZhuangkuang;
    @BindView(R.id.tv_jianyi)
    TextView tvJianyi;
    @BindView(R.id.ll_shuifen1)
    LinearLayout llShuifen1;
    @BindView(R.id.ll_shuifen2)
    LinearLayout llShuifen2;
    @BindView(R.id.ll_youfen1)
    LinearLayout llYoufen1;
    @BindView(R.id.ll_youfen2)
    LinearLayout llYoufen2;
    @BindView(R.id.ll_jinzhi1)
    LinearLayout llJinzhi1;
    @BindView(R.id.ll_jinzhi2)
    LinearLayout llJinzhi2;

    private String id;
    private GetSkinDetectorRecordDetailBean.DataBean dataBean;
    private String[] fuzhis = new String[6];
    private String[] weizhi_type = {"脸部", "手臂", "眼窝"};
    /**
     * Raw readings parsed from the record in initMp, shown as text with one decimal.
     */
    float Water;
    float Oil;
    float Elastic;
    /**
     * Current filled percentage of each bar; only the animation threads increment them, and
     * BitHandler reads them as layout weights.
     */
    float Startwaterbili = 0;
    float Startoilbili = 0;
    float Startelasticbili = 0;
    /**
     * Target percentage per bar, computed in initMp; BitHandler stops a bar once its start value
     * reaches this.
     */
    float Sbili1;
    float Ybili1;
    float Jbili1;
    /**
     * Stop flags read by each thread's loop and set only by BitHandler, so a thread ends after the
     * sleep that follows the handler seeing its target reached.
     */
    boolean sflag = false;//true是动画走完，false相反
    boolean yflag = false;
    boolean jflag = false;


    /**
     * setContentView and ButterKnife.bind must run before any view is touched; the handler is
     * created here, before the request, so it exists when initMp starts the threads.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_skin_record_detail);
        ButterKnife.bind(this);
        fuzhis[0] = "不清楚";
        fuzhis[1] = "中性";
        fuzhis[2] = "干性";
        fuzhis[3] = "油性";
        fuzhis[4] = "混合";
        fuzhis[5] = "敏感";
        showBackBtn();
        // Handler() with no Looper argument binds to the Looper of the thread running initView,
        // which is where handleMessage later resizes the bars.
        mHandler = new BitHandler();
        showTitle("详情", null);
        // A missing extra yields null, which goes into the request map unchanged.
        id = getIntent().getStringExtra("id");
        GetFatScaleRecordList();
    }

    /**
     * Left empty; the request is sent from initView instead.
     */
    @Override
    protected void initData() {
    }

    //获取皮肤仪详情接口
    public void GetFatScaleRecordList() {
        // The try covers building and sending the request; exceptions are only logged, not shown
        // to the user.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("id", id);
            //设置请求参数
            requestBean.setRequestDataMap(requestDataMap);
            //初始化创建者
            requestBean.setContext(this);
            //设置请求类型
            requestBean.setHttpType(4);
            //设置是否加密
            requestBean.setNeedEncrypting(false);
            //设置请求地址
            requestBean.setRequestUrl("GetSkinDetectorRecordDetail");
            //设置解析bean
            requestBean.setParseClass(GetSkinDetectorRecordDetailBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(
                    MySkinRecordDetailActivity.this,
                    getResources().getString(R.string.host_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<GetSkinDetectorRecordDetailBean>() {
                //请求数据回调
                @Override
                public void processData(int paramInt, GetSkinDetectorRecordDetailBean result, String paramString) {
                    // A null result is ignored without any message to the user.
                    if (result != null) {
                        //处理数据
                        if (result.getCode().equals("0")) {
                            // dataBean must be set before initMp, which reads every displayed
                            // value from it.
                            dataBean=result.getData();
                            initMp();
                        } else {
                            //如果状态不是OK则显示返回的错误信息
                            showToastShort(result.getMessage());
                        }
                    }
                }
            }, "请稍后", false);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
    private void initMp() {
        // Pattern ".0" gives exactly one decimal and no forced integer digit: 40 becomes "40.0",
        // 0.5 becomes ".5".
        DecimalFormat decimalFormat = new DecimalFormat(".0");
        Utility.loadImage(dataBean.getAvatar(), headImg);
        tvName.setText(dataBean.getName());
        tvAge.setText(dataBean.getAge()+"岁");
        tvSex.setText(dataBean.getGenderMemo());
        tvSkintype.setText(dataBean.getSkinTypeMemo());
        tvWeizhi.setText(dataBean.getTypeMemo());

        // getWater is parsed from a string, so a non-numeric value throws NumberFormatException
        // here.
        Water=Float.parseFloat(dataBean.getWater());
        Oil=Float.parseFloat(String.valueOf(dataBean.getOil()));
        Elastic=Float.parseFloat(String.valueOf(dataBean.getElastic()));
        tvShuifenBili.setText(decimalFormat.format(Water)+"%" );
        // Maps water onto the bar: (40 - 20) / 40 * 100 - 10 = 40, so a reading of 40 fills 40 of
        // 100 weight units; readings below 24 give a target under 1, so the bar stops after its
        // first step at 1.
        Sbili1=(Float.parseFloat(dataBean.getWater()) - 20) / 40 * 100 - 10;
        float Sbili2 = 100 - Sbili1;
        // Each thread moves one bar from its start value toward its target, one unit every 50 ms;
        // 40 units take about 2 seconds.
        new smyThread().start();
        new ymyThread().start();
        new jmyThread().start();

        tvYoufenBili.setText(decimalFormat.format(Oil)+"%" );
        // Same shape for oil over 14 to 42: a reading of 28 gives (28 - 14) / 28 * 100 - 10 = 40.
        Ybili1 = (float) ((dataBean.getOil() - 14) / 28 * 100 - 10);


        tvJinzhiBili.setText(decimalFormat.format(Elastic)+"%" );
        // Elasticity over 16 to 48: a reading of 32 gives (32 - 16) / 32 * 100 - 10 = 40.
        Jbili1 = (float) ((dataBean.getElastic() - 16) / 32 * 100 - 10);

        tvZhuangkuang.setText(dataBean.getSkinConditionMemo());
        tvJianyi.setText(dataBean.getSkinSuggestMemo());
    }

    /**
     * The binding class wires this to the avatar view; the body is empty, so taps on it do
     * nothing.
     */
    @OnClick(R.id.head_img)
    public void onClick() {
    }

    @Override
    public void onClick(View v) {

    }

    //刷新水分占比
    private class smyThread extends Thread {

        /**
         * Loops until sflag is set: raise the water value by 1, post message 0, then sleep 50 ms;
         * the flag is checked only after the sleep, which gives the handler time to process the
         * step first.
         */
        @Override
        public void run() {
            super.run();
            while (!sflag) {
                Startwaterbili += 1;
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
                try {
                    synchronized (this) {
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //刷新油分占比
    private class ymyThread extends Thread {

        /**
         * Same loop for oil, posting message 1 and stopping on yflag.
         */
        @Override
        public void run() {
            super.run();
            while (!yflag) {
                Startoilbili += 1;
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
                try {
                    synchronized (this) {
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //刷新弹性占比
    private class jmyThread extends Thread {

        /**
         * Same loop for elasticity, posting message 2 and stopping on jflag.
         */
        @Override
        public void run() {
            super.run();
            while (!jflag) {
                Startelasticbili += 1;
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
                try {
                    synchronized (this) {
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Created in initView and shared by all three threads to post their steps.
     */
    BitHandler mHandler;

    /**
     * Runs each step on the handler's Looper thread, so the layout changes happen there rather
     * than on the animation threads.
     */
    class BitHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                float Sbili2 = 100 - Startwaterbili;
                // Width 0 with weights start and 100 - start splits the row by percentage: at 40
                // the filled part gets 40 and the rest 60 of the 100 units.
                llShuifen1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, Startwaterbili));
                llShuifen2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, Sbili2));
                // Reaching the target stops the water thread after its current sleep; the last
                // weights set stay on screen.
                if (Startwaterbili >= Sbili1) {
                    sflag = true;
                }
            } else if (msg.what == 1) {
                float Youfen2 = 100 - Startoilbili;
                llYoufen1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, Startoilbili));
                llYoufen2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, Youfen2));
                if (Startoilbili >= Ybili1) {
                    yflag = true;
                }
            } else {
                float Jbili2 = 100 - Startelasticbili;
                llJinzhi1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, Startelasticbili));
                llJinzhi2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, Jbili2));
                if (Startelasticbili >= Jbili1) {
                    jflag = true;
                }
            }
        }
    }
}
