package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity;

import android.view.View;
import android.widget.CheckBox;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.activity.LightAddTimeActivity;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;

/**
 * 添加周期定时（智能插座）：dps 为插孔（1～4 为 K1～K4，5 为 USB），在本页勾选重复的星期，
 * 存为 task_k11 / task_k10（USB 为 task_usb1 / task_usb0）这样的开、关任务，通知周期定时页（wzc.broadcast.action1）刷新
 */
public class TuyaAddCycleTimeActivity extends LightAddTimeActivity {
    private static final int[] WEEK_IDS = {R.id.cb_sun, R.id.cb_mon, R.id.cb_tues, R.id.cb_wed, R.id.cb_thur,
            R.id.cb_fri, R.id.cb_sat};
    private String dps;

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.ll_repeat).setVisibility(View.GONE);
        findViewById(R.id.ll_week).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        dps = getIntent().getStringExtra("dps");
    }

    @Override
    public void onToolbarRightClick(View view) {
        StringBuilder week = new StringBuilder();
        for (int id : WEEK_IDS) {
            week.append(((CheckBox) findViewById(id)).isChecked() ? '1' : '0');
        }
        loops = week.toString();
        super.onToolbarRightClick(view);
    }

    @Override
    protected String taskName(boolean on) {
        return (dps.equals("5") ? "task_usb" : "task_k" + dps) + (on ? "1" : "0");
    }

    @Override
    protected String dpId() {
        return dps;
    }

    @Override
    protected String devId() {
        return SharedPreferencesHelper.getString("devid");
    }

    @Override
    protected String refreshAction() {
        return "wzc.broadcast.action1";
    }
}
