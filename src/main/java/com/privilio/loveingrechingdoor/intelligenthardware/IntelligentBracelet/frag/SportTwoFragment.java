/*
 * Shows a bracelet's step progress as a ring progress bar, a completion percentage, distance,
 * calorie and time labels, and a weekly line chart of steps loaded from a server. Bracelet data
 * comes in through setTongbuData (synced totals, which are also uploaded) and setRealData (live
 * values). Both post the step count to mHandler, which updates the percentage label. lazyLoad
 * requests the week's history, and each successful upload requests it again; the callback replaces
 * mSevenList and posts message 1 to rebuild the chart. Clicks are forwarded to the host activity.
 * The setters dereference views assigned in initMView, so they must run after it.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.privilio.loveingrechingdoor.activity.SetGoalActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BtWatchSportBean;
import com.privilio.loveingrechingdoor.domain.ShowPro;
import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;
import com.privilio.loveingrechingdoor.view.WatchRingProgressBar;
import com.privilio.loveingrechingdoor.view.shapelinechart.LineChartData;
import com.privilio.loveingrechingdoor.view.shapelinechart.ShapeLineChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Suppresses Android lint's check on fragments that declare a non-default constructor, which this
 * class does.
 */
@SuppressLint("ValidFragment")
public class SportTwoFragment extends LazyLoadFragment {

    /**
     * Host activity cast in onAttach; it receives the sign, bind and unbind clicks.
     */
    private ShowPro mCallback;
    /**
     * 签到按钮
     */
    private Button btn_sign;
    /**
     * 绑定、解绑按钮
     */
    private Button btn_bind_or_unbind;
    /**
     * 运动进度条
     */
    private WatchRingProgressBar ringProbar;
    /**
     * 距离、卡路里、时间
     */
    private TextView tv_distance, tv_time, tv_kaluli;
    /**
     * 按周折线图
     */
    private ShapeLineChart mWeekLineChart;
    private Context context;
    /**
     * History rows from the server, replaced as a whole by the query callback and reversed in
     * place before charting.
     */
    private List<BtWatchSportBean.ResultBean.DataBean> mSevenList = new ArrayList<>();
    /**
     * Point list handed to the chart, cleared and refilled on every rebuild.
     */
    private List<LineChartData> dataList1 = new ArrayList<>();
    /**
     * 运动目标、运动完成占比、修改运动目标
     */
    private TextView tv_finished, tv_goal;
    private ImageView iv_modify;
    /**
     * 运动目标
     */
    private int goalStep = 10000;

    /**
     * Two fixed decimals, so 1234 steps of a 10000 goal displays as 12.34.
     */
    protected final DecimalFormat df = new DecimalFormat("0.00");

    /**
     * 运动类型
     */
    private String type;

    /**
     * Starts from the constructor and becomes true only through setBtnSignChange; while true, sign
     * clicks are ignored.
     */
    boolean isSign = false;

    public SportTwoFragment(String type,boolean isSign) {
        this.type = type;
        this.isSign = isSign;
    }

    /**
     * Created without a Looper argument, so messages run on the looper of the thread that builds
     * the fragment. Message 1 rebuilds the chart, and messages 8 and 9 carry a step count in obj.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    dataList1.clear();
                    // Reverses the server's order before the points are built, mutating mSevenList
                    // itself.
                    Collections.reverse(mSevenList);//倒转集合
                    for (int i = 0; i < mSevenList.size(); i++) {
                        LineChartData datas = new LineChartData();
                        datas.setItem(mSevenList.get(i).getWeek());
                        datas.setPoint(mSevenList.get(i).getSteps());
                        dataList1.add(datas);
                    }
                    mWeekLineChart.setData(dataList1);
                    break;
                case 8://同步手环步数
                    // obj holds the boxed Integer set by setTongbuData; casting unboxes it.
                    int step1=  (int)msg.obj;
                    // A zero count leaves the previous percentage on screen.
                    if(step1!=0){
                        // Example: 2500 * 100f / 10000 = 25.0, shown as "25.00%". Plain integer
                        // math would give 2500 / 10000 = 0.
                        float f2=(step1*100f/goalStep);  // 防止整数相除后为0
                        tv_finished.setText( df.format(f2)+"%");
                    }
                    break;
                // Same percentage formula, fed by setRealData.
                case 9://手环实时步数
                    int step2= (int)msg.obj;
                    if(step2!=0){
                        float f3=(step2*100f/goalStep);  // 防止整数相除后为0
                        tv_finished.setText( df.format(f3)+"%");
                    }
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // Throws ClassCastException if the host does not implement ShowPro.
            mCallback = (ShowPro) activity;//保证Activity实现了继承的方法
        }
    }

    /**
     * Turns seconds into a "minutes.seconds" string, zero-padding the seconds: 125 gives "2.05",
     * 59 gives "0.59", 600 gives "10.00".
     */
    public static String timeParse(int ss) {
        String time = "";
        long mm = (ss / 60); //分钟
        long s = ss % 60; // 秒钟
        time = time + mm + ".";
        if (s < 10) {
            time = time + "0";
        }
        time = time + s;
        return time;
    }

    /**
     * Reads the goal from the bracelet only while connected, otherwise keeps the current value; it
     * refreshes the label but not the ring's maximum.
     */
    public void setGoalStep(){
        if(ProtocolUtils.getInstance().isConnectSuccess())
            goalStep = ProtocolUtils.getInstance().getSportGoal();
        tv_goal.setText("目标:"+goalStep+"步");
    }

    /**
     * sec must parse as an int, or Integer.parseInt throws NumberFormatException before the ring
     * and upload steps run. The percentage goes through the handler, while the labels are set
     * directly on the calling thread.
     */
    public void setTongbuData(String km1,String sec,String calory,final int step){
        Message message = new Message();
        message.what = 8;
        message.obj = step;
        mHandler.sendMessage(message);
        tv_distance.setText(km1);
        tv_kaluli.setText(calory);
        tv_time.setText(timeParse(Integer.parseInt(sec)));
        // The ring's maximum is set to the current goal before its progress is animated.
        ringProbar.setMax(goalStep);//目标步数
        //每隔2豪秒增加一次数据
        new Thread(new Runnable() {
            int a=0;
            @Override
            public void run() {
                try {
                    if(step==0){
                        ringProbar.setProgress(0);
                    }else{
                        while(a<step){
                            a++;
                            ringProbar.setProgress(a);
                            Thread.sleep(2);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Uploads the synced values with the step count as a string; a successful reply reloads
        // the weekly chart.
        updateSport(type,String.valueOf(step),sec,km1,calory);
    }

    /**
     * Unlike setTongbuData, sec is shown exactly as passed, and nothing is uploaded.
     */
    public void setRealData(String km,String sec,String calory,final int step){
        Message message = new Message();
        message.what = 9;
        message.obj = step;
        mHandler.sendMessage(message);
        tv_distance.setText(km);
        tv_kaluli.setText(calory);
        tv_time.setText(sec);
        if(step==0){
            ringProbar.setProgress(0);
        }else{
            ringProbar.setProgress(step);
        }
        // Refreshes the goal after the progress is set, but does not change the ring's maximum.
        setGoalStep();//重新设置运动目标
    }

    @Override
    protected int setContentView() {
        return R.layout.fram_sport_two;
    }

    @Override
    protected void lazyLoad(View v) {
        // Reads the goal before the history request so later labels and percentages use the
        // bracelet's value.
        if(ProtocolUtils.getInstance().isConnectSuccess())
            goalStep = ProtocolUtils.getInstance().getSportGoal();
        getDataFromServer(type,"sport","week");
    }

    @Override
    protected void initMView(View v) {
        this.context = getActivity();
        initView(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View v) {
        tv_finished = (TextView) v.findViewById(R.id.tv_finished);
        tv_goal = (TextView) v.findViewById(R.id.tv_goal);
        iv_modify = (ImageView) v.findViewById(R.id.iv_modify);
        iv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToTargetActivity(SetGoalActivity.class);
            }
        });
        // Shows either the default 10000 or the goal read in lazyLoad, whichever is current at
        // this point.
        tv_goal.setText("目标:"+goalStep+"步");
        btn_sign = (Button) v.findViewById(R.id.btn_sign);
        // The text and background of the sign button follow the sign state passed to the
        // constructor.
        if (!isSign) {
            btn_sign.setText("签到");
            btn_sign.setBackgroundResource(R.drawable.smart_sign);
        } else {
            btn_sign.setText("已签到");
            btn_sign.setBackgroundResource(R.drawable.smart_yisign);
        }
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSign)
                    mCallback.GoSign();
            }
        });

        btn_bind_or_unbind = (Button) v.findViewById(R.id.btn_bind_or_unbind);
        btn_bind_or_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the action from the button's current label, set by setBtnBind or
                // setBtnUnBind; any other label does nothing.
                if (btn_bind_or_unbind.getText().toString().equals("绑定")) {
                    mCallback.GoBind();
                } else if (btn_bind_or_unbind.getText().toString().equals("解绑")) {
                    mCallback.GoUnBind();
                }
            }
        });
        //进度条
        ringProbar = (WatchRingProgressBar) findViewById(R.id.ring_probar);
        // The ring's maximum starts at whatever goalStep holds when the views are built.
        ringProbar.setMax(goalStep);
        ringProbar.setTextSize(80);
        //距离、综合运动时间、卡路里
        tv_distance = (TextView) v.findViewById(R.id.tv_lu);
        tv_time = (TextView) v.findViewById(R.id.tv_time);
        tv_kaluli = (TextView) v.findViewById(R.id.tv_kaluli);
        //按周折线图
        mWeekLineChart = (ShapeLineChart) findViewById(R.id.line_chart_week);
    }

    /**
     * 跳转到Activity
     */
    private void startToTargetActivity(Class target) {
        // A null class is ignored instead of starting an activity.
        if (target != null) {
            startActivity(new Intent(getActivity(), target));
        }
    }

    /**
     * Switching the label to unbind also refreshes the goal label from the bracelet.
     */
    public void setBtnUnBind() {
        btn_bind_or_unbind.setText("解绑");
        setGoalStep();
    }

    public void setBtnBind() {
        btn_bind_or_unbind.setText("绑定");
    }

    /**
     * Marks the sign as done, which also blocks further sign clicks.
     */
    public void setBtnSignChange(){
        isSign=true;
        btn_sign.setBackgroundResource(R.drawable.smart_yisign);
        btn_sign.setText("已签到");
    }

    //  更新记录
    private void updateSport(String type,String sports_steps,String sports_time,String sports_km,String sports_calorie ) {

        try {

            // LinkedHashMap keeps the parameters in insertion order; the step, second, km and
            // calorie values are sent as the strings passed in.
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type",type);
            map.put("sport_steps",sports_steps);
            map.put("sport_second",sports_time);
            map.put("sport_km",sports_km);
            map.put("sport_calorie",sports_calorie);
            requestBean.setRequestDataMap(map);
            requestBean.setContext(getActivity());
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);//数据加密 true false
            requestBean.setRequestUrl("BtWatchSport");
            requestBean.setParseClass(BaseParserBean.class);

            // A new ServerDataManager is built on each call, with its base URL read from the
            // smart_url string resource.
            ServerDataManager serverDataManager=new ServerDataManager(getActivity(),this.getResources().getString(R.string.smart_url),null,null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {

                @Override
                public void processData(int paging, BaseParserBean data, String error_msg) {
                    if (data != null) {
                        // A code of "0" counts as success; the reply's message is toasted
                        // otherwise.
                        if (data.getCode().equals("0")) {
                            showToast("已同步");
                            // Uses the fragment's own type field rather than the method parameter
                            // to reload the week's history.
                            getDataFromServer(SportTwoFragment.this.type,"sport","week");
                        } else {
                            showToast(data.getMessage());
                        }
                    } else {
                        // A null reply is reported as a lost network connection.
                        showToast(getResources().getString(R.string.net_not_connect));
                    }
                }

            },true);

        } catch (Exception e) {
            // Failures while building or sending the request are only printed, so the caller gets
            // no signal.
            e.printStackTrace();

        }

    }

    //  手环记录查询
    private void getDataFromServer(String type,String model,String time) {

        try {

            // Queries with model "sport" and time "week", as lazyLoad and the upload callback pass
            // them, and parses the reply into BtWatchSportBean.
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type", type);
            map.put("model", model);
            map.put("time", time);
            requestBean.setRequestDataMap(map);
            requestBean.setContext(getActivity());
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);//数据加密 true false
            requestBean.setRequestUrl("HistoryRecord");
            requestBean.setParseClass(BtWatchSportBean.class);


            ServerDataManager serverDataManager=new ServerDataManager(getActivity(),this.getResources().getString(R.string.smart_url),null,null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BtWatchSportBean>() {

                @Override
                public void processData(int paging, BtWatchSportBean data, String error_msg) {
                    if (data != null) {
                        if (data.getCode().equals("0")) {
                            // A null data list keeps the previous rows.
                            if(data.getResult().getData()!=null){
                                mSevenList = data.getResult().getData();
                            }
                            // An empty list posts no message, so the chart keeps its earlier
                            // points.
                            if(mSevenList.size()>0){
                                Message message = new Message();
                                message.what = 1;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    } else {
                        // A null reply shows the network-not-connected message, the same as in
                        // updateSport.
                        showToast(getResources().getString(R.string.net_not_connect));
                    }
                }

            },true);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
