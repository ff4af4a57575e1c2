/*
 * Shows the last-week blood pressure summary for the entry at index 1 of a user-list bean and
 * opens detail or record screens from it. The bean arrives through the constructor or the fragment
 * arguments, and onCreateView then binds the views and requests a fresh list from the server. A
 * response with code "0" replaces the bean and fills the status image, averages and chart data
 * from its last_week block. Clicks start the detail activity with the first last-week record id,
 * or start the record activity for a result; any returning result triggers the same server request
 * again.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.NewMySphygDetailActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.NewMysphygRecordActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;

import java.util.LinkedHashMap;

/**
 * The field myitem is shared state: it is set at construction, restored from arguments on
 * recreation, and replaced by each successful response before initMp reads it.
 */
@SuppressLint("ValidFragment")
public class FemalSphygHomeFragment extends BaseFragment implements View.OnClickListener{
    private ImageView img_sphyg_result;
    private TextView tv_show_result;
    private LineChart chart;
    private TextView tv_high_presure;
    private TextView tv_low_presure;
    private TextView tv_heart_rate;
    private ImageView img_record;
    private LinearLayout ll_sys_presure;
    private LinearLayout ll_dia_presure;
    private LinearLayout ll_heart_rate;
    private RelativeLayout rl_sphyg_presure;
    /**
     * Inflated in onCreateView; initData looks up every widget from it, so it must be set before
     * initData runs.
     */
    public View view;
    private String pressureStatusMemo;
    private String avg_systolic;
    private String avg_diastolic;
    private String avg_heart;
    /**
     * Id of the first entry in last_week's lastlist, or null when that list is empty; the detail
     * intents carry it as "id".
     */
    private String ID;
    private int item=0;
    /**
     * Stays 0 until the first click, which sets it to 1 before any intent is built.
     */
    private int type=0;
    private String userno;
    private String deviceid;
    private Context context;
    private SphygMoManNoMeterUserListBean myitem;
    private SphygMoManNoMeterUserListBean.SphygMoManNoMeterUserListItem.SphygMOmManLastWeek last_week;

    /**
     * Android needs a public no-argument constructor to rebuild a fragment; in that case myitem
     * stays null and onCreateView reads the bean from the arguments.
     */
    public FemalSphygHomeFragment() {
    }

    /**
     * The bean is kept in the field and also saved as the serializable argument "item", so a
     * rebuilt fragment can get it back.
     */
    public FemalSphygHomeFragment(Context context, SphygMoManNoMeterUserListBean item) {
        this.context = context;
        myitem=item;
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (myitem == null) {// 系统重建的碎片：从参数取回使用者
            context = getActivity();
            myitem = (SphygMoManNoMeterUserListBean) getArguments().getSerializable("item");
        }
        // Registration happens on every view creation, with the context taken from the constructor
        // or from getActivity.
        view = inflater.inflate(R.layout.fragment_women, null);
        Utility.registBroadcast(context,0);
        initData();

        return view;
    }

    /**
     * Reads userno and deviceid for the record screen from the initial bean, before the request
     * can replace it. The list must therefore already hold at least two entries.
     */
    private void initData() {
        img_sphyg_result = (ImageView)view.findViewById(R.id.img_sphyg_result);
        tv_show_result = (TextView)view.findViewById(R.id.tv_show_result);
        tv_high_presure = (TextView)view.findViewById(R.id.tv_high_presure);
        tv_low_presure = (TextView)view.findViewById(R.id.tv_low_presure);
        tv_heart_rate = (TextView)view.findViewById(R.id.tv_heart_rate);
        img_record = (ImageView)view.findViewById(R.id.img_record);
        chart = (LineChart)view.findViewById(R.id.chart);
        ll_sys_presure = (LinearLayout)view.findViewById(R.id.ll_sys_presure);
        ll_dia_presure = (LinearLayout)view.findViewById(R.id.ll_dia_presure);
        ll_heart_rate = (LinearLayout)view.findViewById(R.id.ll_heart_rate);
        rl_sphyg_presure=(RelativeLayout)view.findViewById(R.id.rl_sphyg_presure);
        userno=myitem.getList().get(1).getUserno();
        deviceid=myitem.getList().get(1).getDeviceid();
        img_record.setOnClickListener(this);
        ll_sys_presure.setOnClickListener(this);
        ll_dia_presure.setOnClickListener(this);
        ll_heart_rate.setOnClickListener(this);
        rl_sphyg_presure.setOnClickListener(this);
        //网络请求
        GetSphygmomanometerUserListBean();
    }

    /* 数据接口查询
    */
    public void GetSphygmomanometerUserListBean(){
        // The request map stays empty and encryption is off. The host comes from the host_url
        // string resource and the endpoint name is appended as the request URL. Any exception
        // thrown while building or sending is logged and does not reach the caller.
        try{
            RequestBean bean = new RequestBean();
            LinkedHashMap<String,Object> map=new LinkedHashMap<String, Object>();
            bean.setRequestDataMap(map);
            bean.setContext(context);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSphygmomanometerUserList");
            bean.setParseClass(SphygMoManNoMeterUserListBean.class);
            ServerDataManager dataManager = new ServerDataManager(context,context.getResources().getString(R.string.host_url),null,null);
            dataManager.getDataFromServer(bean, new DataCallback<SphygMoManNoMeterUserListBean>() {
                @Override
                public void processData(int requestId, final SphygMoManNoMeterUserListBean arg1, String arg2) {
                    if(arg1!=null){
                        // Only code "0" counts as success; another code leaves the current bean
                        // and views untouched, and a null bean only shows a short toast.
                        if(arg1.getCode()!=null&&arg1.getCode().equals("0")){
                            myitem=arg1;
                            initMp();
                        }

                    }else{
                        showToastShort("arg1 == null");
                    }
                }
            },true);
        }catch (Exception e){
            LogTool.e(MaleSphygHomeFragment.class.getSimpleName(), e);
        }
    }

    /**
     * Runs only from the success callback, so views show placeholders from the layout until the
     * first good response.
     */
    private void initMp() {
        last_week=myitem.getList().get(1).getLast_week();
        // The ternary keeps get(0) from failing on an empty lastlist, leaving ID null.
        ID = myitem.getList().get(1).getLast_week().getLastlist().isEmpty() ? null : myitem.getList().get(1).getLast_week().getLastlist().get(0).getId();
        pressureStatusMemo=myitem.getList().get(1).getLast_week().getPressureStatusMemo();
        avg_systolic=myitem.getList().get(1).getLast_week().getAvg_systolic();
        avg_diastolic=myitem.getList().get(1).getLast_week().getAvg_diastolic();
        avg_heart=myitem.getList().get(1).getLast_week().getAvg_heart();
        if(!TextUtils.isEmpty(pressureStatusMemo)){
            // Only these three status strings change the image; any other non-empty value leaves
            // the previous drawable in place.
            switch (pressureStatusMemo){
                case "正常":img_sphyg_result.setImageResource(R.drawable.normal_2x);break;
                case "高压":img_sphyg_result.setImageResource(R.drawable.highest_2x); break;
                case "低压":img_sphyg_result.setImageResource(R.drawable.lower_2x);break;
            }
        }
        // An empty or null average shows a fixed placeholder text rather than leaving the old
        // value on screen.
        if(!TextUtils.isEmpty(avg_systolic)){
            tv_high_presure.setText(avg_systolic);
        }else{
            tv_high_presure.setText("未知");
        }
        if(!TextUtils.isEmpty(avg_diastolic)){
            tv_low_presure.setText(avg_diastolic);
        }else{
            tv_low_presure.setText("未知");
        }
        if(!TextUtils.isEmpty(avg_heart)){
            tv_heart_rate.setText(avg_heart);
        }else{
            tv_heart_rate.setText("未知");
        }
        // Casts the stored context to Activity, so the context must be an Activity for this call.
        Utility.Female_Sphyg_Char(this, (Activity) context, myitem);
    }

    @Override
    public void onClick(View v) {
        // The same type value is sent to both target screens.
        type=1;
        switch (v.getId()){
            case R.id.rl_sphyg_presure:
                // The vis extra tells the detail screen which view was tapped: 0 for the pressure
                // panel, 1 for systolic, 2 for diastolic, 3 for heart rate.
                startActivity(new Intent(context, NewMySphygDetailActivity.class).putExtra("id",ID).putExtra("vis",0).putExtra("type", type));
                break;
            case R.id.ll_sys_presure:
                startActivity(new Intent(context, NewMySphygDetailActivity.class).putExtra("id",ID).putExtra("vis",1).putExtra("type", type));
                break;
            case R.id.ll_dia_presure:
                startActivity(new Intent(context, NewMySphygDetailActivity.class).putExtra("id",ID).putExtra("vis",2).putExtra("type", type));
                break;
            case R.id.ll_heart_rate:
                startActivity(new Intent(context, NewMySphygDetailActivity.class).putExtra("id",ID).putExtra("vis",3).putExtra("type", type));
                break;
            case R.id.img_record:
                // Request code 125 is not checked in onActivityResult, so the record screen's
                // result code and data are ignored.
                startActivityForResult(new Intent(getActivity(), NewMysphygRecordActivity.class).putExtra("userno", userno).putExtra("deviceid",deviceid)
                        .putExtra("item", item).putExtra("type", type), 125);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GetSphygmomanometerUserListBean();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
