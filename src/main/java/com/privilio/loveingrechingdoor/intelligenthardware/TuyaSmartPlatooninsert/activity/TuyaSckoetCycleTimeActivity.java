/*
 * Lists a device's repeating on and off timers for one outlet and deletes a timer when its row is
 * tapped. The "dps" extra picks an on-task name and an off-task name. getList and getListoff ask
 * TuyaTimerManager for the device's timer task statuses, and each task whose name matches is
 * fetched with getTime or getTimeoff. Each fetched timer is turned into display text held in
 * shared instance fields, then copied into a CycleTimeScoket row that is appended to cycletimeList
 * before the list view is rebound. A "wzc.broadcast.action1" broadcast clears the list and reloads
 * it, and every call uses the device id stored under "devid" in SharedPreferencesHelper.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.tuya.smart.sdk.TuyaTimerManager;
import com.tuya.smart.sdk.api.IGetDeviceTimerStatusCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.bean.TimerTaskStatus;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.adapter.CycleAdapter;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.domain.CycleTimeScoket;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with an add button that opens TuyaAddCycleTimeActivity and a time_list ListView whose
 * rows are built by CycleAdapter.
 */
public class TuyaSckoetCycleTimeActivity extends BaseTwoActivity {

    private ImageView add_time ;
    /**
     * Holds the rows for both on and off timers in arrival order; the broadcast receiver clears it
     * and delTime removes single entries from it.
     */
    private List<CycleTimeScoket> cycletimeList = new ArrayList<>();
    /**
     * Scratch fields from here down to background are overwritten for each timer and read by
     * initct/initctl, so a row always reflects the timer processed just before it.
     */
    private String loop="";
    private String SundayState="";
    private String TuesdayState = "";
    private String WednesdayState = "";
    private String ThursdayState = "";
    private String FridayState = "";
    private String MondayState = "";
    private String SaturdayState = "";
    private String week = "";
    /**
     * All parts are empty at construction, so state starts as ""; getTime and getTimeoff rebuild
     * it for each timer.
     */
    private String state = week+SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
    /**
     * Drawable resource id picked from the timer's hour.
     */
    private int background;
    private String dps;
    public static TuyaSckoetCycleTimeActivity mInstance;
    private String mTime;
    private String mloops;
    private String dpid;
    private String status;
    private LinearLayout ll_add;
    private LinearLayout ll_time;
    /**
     * One manager instance serves every list, fetch and remove call on this screen.
     */
    TuyaTimerManager mTuyaTimerManager = new TuyaTimerManager();
    /**
     * taskName1 is the on-task name and taskName2 the off-task name, both derived from dps.
     */
    private String taskName1;
    private String taskName2;
    private String mTimerId;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_tuya_sckoet_cycle_time);
        mToolbarLayout.setTitle("周期定时");
        add_time = (ImageView) findViewById(R.id.add_time);
        add_time.setOnClickListener(this);

        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);


        // dps must be present, because getList and getListoff call dps.equals on it.
        dps = getIntent().getStringExtra("dps");
        getList();
        getListoff();

    }

    /**
     * Builds a row from the current shared fields with the on-task name, appends it, and replaces
     * the adapter and click listener; with n timers this runs n times and the last adapter shows
     * all rows.
     */
    private void initct(){
        CycleTimeScoket cycletime = new CycleTimeScoket(mTime,status,loop,state,background,taskName1,mTimerId);

        cycletimeList.add(cycletime);
        ListView listView =(ListView) findViewById(R.id.time_list);
        CycleAdapter adapter = new CycleAdapter(TuyaSckoetCycleTimeActivity.this,
                R.layout.cycletime_item,cycletimeList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row carries the task name and timer id that removeTimer needs;
                // deletion starts at once, with no confirmation.
                CycleTimeScoket p = (CycleTimeScoket) parent.getItemAtPosition(position);



                delTime(p.getTaskName(),p.getmTimerId());

            }
        });

    }

    /**
     * Off-timer counterpart of initct, identical except that the row is tagged with taskName2.
     */
    private void initctl(){
        CycleTimeScoket cycletimel = new CycleTimeScoket(mTime,status,loop,state,background,taskName2,mTimerId);

        cycletimeList.add(cycletimel);
        CycleAdapter adapter = new CycleAdapter(TuyaSckoetCycleTimeActivity.this,
                R.layout.cycletime_item,cycletimeList);
        ListView listView =(ListView) findViewById(R.id.time_list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CycleTimeScoket p = (CycleTimeScoket) parent.getItemAtPosition(position);

                delTime(p.getTaskName(),p.getmTimerId());

            }
        });


    }

    /**
     * Removes the timer on the server first and only on success drops the local row and rebinds
     * the list; onError is empty, so a failed removal leaves the list unchanged and shows no
     * message.
     */
    public void delTime(final String tasName,final String timeId){
        mTuyaTimerManager.removeTimer(tasName,SharedPreferencesHelper.getString("devid"), timeId, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                showToastShort("删除成功");
                for (int i = 0; i < cycletimeList.size(); i++) {
                    // TextUtils.equals counts two nulls as equal. The loop stops at the first row
                    // matching both task name and timer id, so only one row is removed even if
                    // duplicates exist.
                    if (TextUtils.equals(tasName, cycletimeList.get(i).getTaskName())
                            && TextUtils.equals(timeId, cycletimeList.get(i).getmTimerId())) {
                        cycletimeList.remove(i);
                        break;
                    }
                }
                // A fresh adapter over the same list redraws the rows; the item click listener set
                // earlier stays on the view.
                ListView listView =(ListView) findViewById(R.id.time_list);
                listView.setAdapter(new CycleAdapter(TuyaSckoetCycleTimeActivity.this,
                        R.layout.cycletime_item,cycletimeList));
            }

            @Override
            public void onError(String s, String s1) {

            }
        });

    }


    @Override
    protected void initData() {
        registerReceiver(broadcastReceiver,filter);
    }

    /**
     * The action string must match the one used by whatever sends the refresh broadcast.
     */
    IntentFilter filter=new IntentFilter("wzc.broadcast.action1");

    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing first keeps the fresh fetch from appending duplicate rows to the old ones.
            cycletimeList.clear();
            initView();

        }
    };



    /**
     * Looks up which timer tasks exist on the device and fetches timers for the on-task only.
     * Example: dps "2" gives "task_k21", so a status named "task_k21" triggers getTime. If dps is
     * outside "1" to "5", taskName1 stays null, no name matches and nothing is fetched.
     */
    public void getList(){
        mTuyaTimerManager.getTimerTaskStatusWithDeviceId(SharedPreferencesHelper.getString("devid"),  new IGetDeviceTimerStatusCallback() {

            @Override
            public void onSuccess(ArrayList<TimerTaskStatus> arrayList) {
                for (int i = 0;i<arrayList.size();i++){
                    // The name depends only on dps, so every pass of the loop assigns the same
                    // value.
                    if (dps.equals("1")){
                        taskName1 = "task_k11";
                    }else if (dps.equals("2")) {
                        taskName1 = "task_k21";
                    }else if (dps.equals("3")) {
                        taskName1 = "task_k31";
                    }else if (dps.equals("4")){
                        taskName1 = "task_k41";
                    }else if (dps.equals("5")){
                            taskName1 = "task_usb1";
                        }

                    Log.i("arrayList",""+ arrayList.get(i));

                    // Each matching status entry starts its own getTime call.
                    if (arrayList.get(i).getTimerName().equals(taskName1)){
                        getTime();
                    }


                }

            }

            @Override
            public void onError(String s, String s1) {

            }
        });


    }
    public void getTime(){
        // Fetches every timer of the on-task and turns each into one row.
        mTuyaTimerManager.getTimerWithTask(taskName1,SharedPreferencesHelper.getString("devid"),  new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {

                if (timerTask.getTimerList()!= null){
                    Log.i("timerTask1",""+ timerTask.getTimerList() );



                    // Fields are reset at the start of each pass so weekday flags from the
                    // previous timer do not carry over.
                    for (int i1 = 0;i1<timerTask.getTimerList().size();i1++){
                        SundayState="";
                        TuesdayState = "";
                        WednesdayState = "";
                        ThursdayState = "";
                        FridayState = "";
                        MondayState = "";
                        SaturdayState = "";
                        week = "";
                        loop="";
                        // loops, dp id, time and timer id are copied into the shared fields that
                        // initct reads.
                        mloops =  timerTask.getTimerList().get(i1).getLoops();
                        dpid = timerTask.getTimerList().get(i1).getDpId();
                        mTime =timerTask.getTimerList().get(i1).getTime();
                        mTimerId = timerTask.getTimerList().get(i1).getTimerId();

                        // The hour is taken from the first two characters of the time, e.g.
                        // "07:30" gives 7; a time that does not start with two digits makes
                        // parseInt throw.
                        int m = Integer.parseInt(mTime.substring(0,2));


                        // Hides the empty-state layout and shows the list once any timer arrives.
                        ll_add.setVisibility(View.GONE);
                        ll_time.setVisibility(View.VISIBLE);

                        // loops holds one flag per weekday, starting with Sunday
                        if(mloops.substring(0,1).equals("1")){
                            SundayState = "日";
                            loop = "重复";
                            week = "周：";

                        }
                        if(mloops.substring(1,2).equals("1")){
                            MondayState = "一";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(2,3).equals("1")){
                            TuesdayState = "二";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(3,4).equals("1")){
                            WednesdayState = "三";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(4,5).equals("1")){
                            ThursdayState = "四";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(5,6).equals("1")){
                            FridayState = "五";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(6,7).equals("1")){
                            SaturdayState = "六";
                            loop = "重复";
                            week = "周：";
                        }

                        // Example: loops "0100010" sets only Monday and Friday, so state is "周："
                        // followed by "一" and "五". All zeros leaves loop, week and state empty.
                        // loops must have at least seven characters or substring throws.
                        state = week+SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;

                        // The label comes from the dp id; a dp id other than "1" to "5" keeps
                        // whatever status the previous timer left.
                        if (dpid.equals("1")){
                            status = "K1开";

                        }
                        if (dpid.equals("2")){
                            status = "K2开";
                        }
                        if (dpid.equals("3")){
                            status = "K3开";
                        }
                        if (dpid.equals("4")){
                            status = "K4开";
                        }
                        if (dpid.equals("5")){
                            status = "usb开";
                        }

                        // Because of else-if, hours 0 to 12 pick the morning image, 13 to 18 the
                        // afternoon one and 19 to 23 the evening one (12 hits the first branch, 18
                        // the second). An hour outside 0 to 23 keeps the previous background.
                        if (m>=0&&m<=12){
                            background = R.drawable.moring;
                        }
                        else if (m>=12&&m<=18){
                            background = R.drawable.afternoon;
                        }
                        else if (m>=18&&m<=23){
                            background = R.drawable.eveing;
                        }

                        // Must run after the fields above are set, since initct snapshots them
                        // into the new row.
                        initct();

                    }
                }

            }

            @Override
            public void onError(String s, String s1) {
                // Shows the second error string from the SDK as a toast.
                showToastShort(s1);

            }
        });

    }


    /**
     * Same lookup as getList, but matches the off-task names ending in 0 and calls getTimeoff.
     */
    public void getListoff(){
        mTuyaTimerManager.getTimerTaskStatusWithDeviceId(SharedPreferencesHelper.getString("devid"),  new IGetDeviceTimerStatusCallback() {
            @Override
            public void onSuccess(ArrayList<TimerTaskStatus> arrayList) {
                for (int i = 0;i<arrayList.size();i++){
                    if (dps.equals("1")){
                        taskName2 = "task_k10";
                    }else if (dps.equals("2")) {
                        taskName2 = "task_k20";
                    }else if (dps.equals("3")) {
                        taskName2 = "task_k30";
                    }else if (dps.equals("4")){
                        taskName2 = "task_k40";
                    }else if (dps.equals("5")){
                        taskName2 = "task_usb0";
                    }
                    Log.i("arrayList",""+ arrayList.get(i).getTimerName());

                    // Each matching status entry starts its own getTimeoff call.
                    if (arrayList.get(i).getTimerName().equals(taskName2)){
                        getTimeoff();
                    }


                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });


    }
    public void getTimeoff(){
        // Mirror of getTime for the off-task: same parsing and hour-based background, but "关"
        // labels and rows added through initctl.
        mTuyaTimerManager.getTimerWithTask(taskName2,SharedPreferencesHelper.getString("devid"),  new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {


                if (timerTask.getTimerList()!= null){
                    Log.i("timerTask2",""+ timerTask.getTimerList() );



                    for (int i1 = 0;i1<timerTask.getTimerList().size();i1++){
                        SundayState="";
                        TuesdayState = "";
                        WednesdayState = "";
                        ThursdayState = "";
                        FridayState = "";
                        MondayState = "";
                        SaturdayState = "";
                        week = "";
                        loop="";
                        mloops =  timerTask.getTimerList().get(i1).getLoops();
                        dpid = timerTask.getTimerList().get(i1).getDpId();
                        mTime =timerTask.getTimerList().get(i1).getTime();
                        mTimerId =timerTask.getTimerList().get(i1).getTimerId();
                        // Same hour extraction as in getTime, with the same two-digit requirement.
                        int m = Integer.parseInt(mTime.substring(0,2));
                        ll_add.setVisibility(View.GONE);
                        ll_time.setVisibility(View.VISIBLE);
                        if(mloops.substring(0,1).equals("1")){
                            SundayState = "日";
                            loop = "重复";
                            week = "周：";

                        }
                        if(mloops.substring(1,2).equals("1")){
                            MondayState = "一";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(2,3).equals("1")){
                            TuesdayState = "二";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(3,4).equals("1")){
                            WednesdayState = "三";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(4,5).equals("1")){
                            ThursdayState = "四";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(5,6).equals("1")){
                            FridayState = "五";
                            loop = "重复";
                            week = "周：";
                        }
                        if(mloops.substring(6,7).equals("1")){
                            SaturdayState = "六";
                            loop = "重复";
                            week = "周：";
                        }

                        // Built the same way as in getTime, from the weekday flags set just above.
                        state = week+SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;

                        if (dpid.equals("1")){
                            status = "K1关";
                        }
                        if (dpid.equals("2")){
                            status = "K2关";
                        }
                        if (dpid.equals("3")){
                            status = "K3关";
                        }
                        if (dpid.equals("4")){
                            status = "K4关";
                        }
                        if (dpid.equals("5")){
                            status = "usb关";
                        }

                        if (m>=0&&m<=12){
                            background = R.drawable.moring;
                        }
                        else if (m>=12&&m<=18){
                            background = R.drawable.afternoon;
                        }
                        else if (m>=18&&m<=23){
                            background = R.drawable.eveing;
                        }


                        // Runs after all shared fields for this timer are set, so the new row is
                        // tagged with taskName2.
                        initctl();

                    }
                }

            }

            @Override
            public void onError(String s, String s1) {
                // Shows the second error string from the SDK as a toast.
                showToastShort(s1);

            }
        });


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_time:
                startActivity(
                        new Intent(TuyaSckoetCycleTimeActivity.this, TuyaAddCycleTimeActivity.class)
                                .putExtra("dps",dps));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
}
