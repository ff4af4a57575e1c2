/*
 * Heart-rate screen for a bracelet, shown as a lazily loaded fragment. On first load it reads
 * today's resting heart rate from the local protocol store, then requests a seven-day history from
 * the server. Both results reach the views through mHandler: message 1 redraws the week chart and
 * message 2 fills the resting-rate label. The host activity must implement ShowPro, which receives
 * the sign, bind and unbind clicks. Public setters let the host push live readings, upload a
 * synced resting value (which then reloads the history) and switch button states.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BtWatchHeartBean;
import com.privilio.loveingrechingdoor.domain.ShowPro;
import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;
import com.privilio.loveingrechingdoor.view.shapelinechart.LineChartData;
import com.privilio.loveingrechingdoor.view.shapelinechart.ShapeLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class HeartFragment extends LazyLoadFragment {
   private Button btn_sign;
    private Button btn_bind_or_unbind;
    private View view;
    /**
     * Assigned in onAttach from the host activity and used only by the button click listeners.
     */
    private ShowPro mCallback;
    /**
     * Replaced as a whole by each successful history response and read by message 1 to build chart
     * points.
     */
    private List<BtWatchHeartBean.ResultBean.DataBean> mSevenList = new ArrayList<>();
    private TextView tv_jingxi_heart, tv_pingjun_heart, tv_max_heart ,tv_heart;
    private Context context;
    /**
     * Written by getHealthHeartRateByDay just before it posts message 2, which displays it.
     */
    private String slientHeart;
    private ShapeLineChart mWeekLineChart;
    private List<LineChartData> dataList1 = new ArrayList<>();
    /**
     * Recomputed in setRealData from every live reading received so far.
     */
    int maxHeart;
    int minHeart;
    int totalHeart;
    int avgHeart;
    /**
     * Work is posted here from the server and database callbacks so that view updates run on this
     * Handler's thread; message 1 redraws the chart and message 2 sets the resting label.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dataList1.clear();
                    // Each history entry becomes one unlabeled chart point, so seven entries with
                    // values such as "72" and "80" give seven points at heights 72 and 80; a
                    // non-numeric value throws NumberFormatException.
                    for (int i = 0; i < mSevenList.size(); i++) {
                        LineChartData datas=new LineChartData();
                        datas.setItem("");
                        datas.setPoint(Integer.parseInt(mSevenList.get(i).getValue()));
                        dataList1.add(datas);
                    }
                    mWeekLineChart.setData(dataList1);
                    break;
                case 2:
                    tv_jingxi_heart.setText(slientHeart);
                    break;
            }
        }
    };
    private String type;
    List<Integer> realHeartList=new ArrayList<>();
    boolean isSign=false;
    /**
     * type is sent as the "type" field of both server requests, and isSign picks the starting
     * sign-button look.
     */
    public HeartFragment(String type,boolean isSign) {
        this.type = type;
        this.isSign=isSign;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement ShowPro.
        if (activity != null) {
            mCallback = (ShowPro) activity;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fram_heart;
    }

    @Override
    protected void lazyLoad(View view) {
        // The local resting-rate read is synchronous and runs before the asynchronous history
        // request starts.
        getHealthHeartRateByDay();
        getDataFromServer(type, "heart", "seven");
    }

    public void setRealData(String heart) {
        // The label is updated before parsing, so a non-numeric reading is shown and then throws
        // in Integer.valueOf.
        tv_heart.setText(heart);
        realHeartList.add(Integer.valueOf(heart));
        // Max and min cover the whole session list, e.g. readings 70, 85, 64 give max 85 and min
        // 64.
        maxHeart=Collections.max(realHeartList);
        minHeart= Collections.min(realHeartList);
        for (int i=0;i<realHeartList.size();i++){
            totalHeart=totalHeart+realHeartList.get(i);
        }
    }
    /**
     * Shows the synced resting value with a "bpm" suffix and uploads that single number as min,
     * max and avg alike.
     */
    public void setTongBuData(String jingxiHeart) {
        tv_jingxi_heart.setText(jingxiHeart+"bpm");
        updateHeart(type, Integer.parseInt(jingxiHeart), Integer.parseInt(jingxiHeart), Integer.parseInt(jingxiHeart));
    }

    @Override
    protected void initMView(View view) {
        context = getActivity();
        initView(view);
    }

    private void initView(View view) {
        btn_sign = view.findViewById(R.id.btn_sign);
        // The initial label and background follow the isSign flag passed to the constructor.
        if(!isSign){
            btn_sign.setText("签到");
            btn_sign.setBackgroundResource(R.drawable.smart_sign);
        }else {
            btn_sign.setText("已签到");
            btn_sign.setBackgroundResource(R.drawable.smart_yisign);
        }
        btn_sign.setOnClickListener(new View.OnClickListener() {//签到
            @Override
            public void onClick(View v) {
                // Once signed, clicks do nothing, because setBtnSignChange sets isSign to true.
                if(!isSign){
                    mCallback.GoSign();
                }
            }
        });
        btn_bind_or_unbind = view.findViewById(R.id.btn_bind_or_unbind);//绑定解绑
        btn_bind_or_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          // The action depends on the current label, which setBtnBind and setBtnUnBind set; any
          // other text ignores the click.
          if (btn_bind_or_unbind.getText().toString().equals("绑定")) {
                    mCallback.GoBind();
                } else if (btn_bind_or_unbind.getText().toString().equals("解绑")) {
                    mCallback.GoUnBind();
                }
            }
        });
        tv_jingxi_heart = view.findViewById(R.id.tv_jingxi_heart);
        tv_pingjun_heart = view.findViewById(R.id.tv_pingjun_heart);
        tv_max_heart = view.findViewById(R.id.tv_max_heart);
        tv_heart = view.findViewById(R.id.tv_heart);
        mWeekLineChart = (ShapeLineChart) findViewById(R.id.line_chart_week);
    }
    /**
     * Setting "解绑" here routes the next click to GoUnBind.
     */
    public void setBtnUnBind() {
        btn_bind_or_unbind.setText("解绑");
    }

    /**
     * Setting "绑定" here routes the next click to GoBind.
     */
    public void setBtnBind() {
        btn_bind_or_unbind.setText("绑定");
    }
    /**
     * Sets the flag as well as the look, so later clicks no longer call GoSign.
     */
    public void setBtnSignChange() {
        isSign=true;
        btn_sign.setBackgroundResource(R.drawable.smart_yisign);
        btn_sign.setText("已签到");
    }
    /**
     * 上传心率数据，成功后刷新七天心率记录
     */
    private void updateHeart(String sypes, int min, int max, int avg) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", sypes);
            map.put("min", min);
            map.put("max", max);
            map.put("avg", avg);
            bean.setRequestDataMap(map);
            bean.setContext(getActivity());
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtWatchHeart");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(getActivity(), getResources().getString(R.string.smart_url), null, null);
            // A code of "0" starts a new seven-day request so the chart includes the upload; other
            // codes show the server message, and a null bean shows the network error text.
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int flag, BaseParserBean bean, String error) {
                    if (bean != null) {
                        if (bean.getCode().equals("0")) {
                            getDataFromServer(type, "heart", "seven");
                        } else {
                            showToast(bean.getMessage());
                        }
                    } else {
                        showToast(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取七天心率记录
     */
    private void getDataFromServer(String sypes, String model, String time) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", sypes);
            map.put("model", model);
            map.put("time", time);
            bean.setRequestDataMap(map);
            bean.setContext(getActivity());
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("HistoryRecord");
            bean.setParseClass(BtWatchHeartBean.class);
            ServerDataManager manager = new ServerDataManager(getActivity(), getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BtWatchHeartBean>() {
                @Override
                public void processData(int paramInt, BtWatchHeartBean bean, String paramString) {
                    if (bean != null) {
                        if (bean.getCode().equals("0")) {
                            // A null data list keeps the previous mSevenList rather than clearing
                            // it.
                            if (bean.getResult().getData() != null) {
                                mSevenList = bean.getResult().getData();
                            }
                            // Only a non-empty list posts message 1, so an empty history leaves
                            // the chart unchanged.
                            if (mSevenList.size() > 0) {
                                Message message = new Message();
                                message.what = 1;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            showToast(bean.getMessage());
                        }
                    } else {
                        showToast(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询当天的静息心率
     */
    public void getHealthHeartRateByDay(){
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); //获取当前年份
        // Calendar.MONTH counts from zero, so the +1 turns January into 1 for the day lookup.
        int month = c.get(Calendar.MONTH)+1;//获取当前月份
        int day = c.get(Calendar.DAY_OF_MONTH);//获取月当中的第几天
        com.solmeza.multi.nativedatabase.HealthHeartRate heartRate = ProtocolUtils.getInstance().
                getHealthHeartRateByDay(year,month,day);//传入实际日期
        // When no record exists for today, no message is posted and the label keeps its previous
        // text.
        if(heartRate!=null){
            slientHeart=String.valueOf(heartRate.silentHeart);
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        }
    }
}
