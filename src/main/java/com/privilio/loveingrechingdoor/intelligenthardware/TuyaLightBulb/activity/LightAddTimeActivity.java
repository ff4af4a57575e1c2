package com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.pelsanor.asm.R;

import com.tuya.smart.sdk.TuyaTimerManager;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

import java.util.Locale;

/**
 * 添加定时（灯泡、灯带、空气净化器）：选时间、开或关、重复周期（LightCycleActivity 选好后带 state 回来），
 * 存为设备的 blub_on / blub_off 定时，通知定时列表（wzc.broadcast.action2）刷新
 */
public class LightAddTimeActivity extends BaseTwoActivity {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static String devid;//定时所属的设备：从定时列表进入时带来，选完重复周期回来时沿用
    private TimePicker tp_time;
    private RadioButton rb_on;
    /** 重复周期：每位一天，从周日开始，1 为重复，全 0 为仅限一次 */
    protected String loops = "0000000";

    @Override
    protected void initView() {
        setContentView(R.layout.ac_tuya_add_time);
        mToolbarLayout.setTitle(getString(R.string.add_time_title));
        mToolbarLayout.setRightTxt(getString(R.string.add_time_save));
        tp_time = (TimePicker) findViewById(R.id.tp_time);
        tp_time.setIs24HourView(true);
        rb_on = (RadioButton) findViewById(R.id.rb_on);
        findViewById(R.id.ll_repeat).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("devid")) {
            devid = getIntent().getStringExtra("devid");
        }
        if (getIntent().hasExtra("state")) {
            loops = getIntent().getStringExtra("state");
        }
        ((TextView) findViewById(R.id.tv_repeat)).setText(repeatText(loops));
    }

    private String repeatText(String loops) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < WEEK.length; i++) {
            if (loops.charAt(i) == '1') {
                days.append(WEEK[i]);
            }
        }
        return days.length() == 0 ? "仅限一次" : "周：" + days;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_repeat) {
            // 选好重复周期后 LightCycleActivity 会重新打开本页
            startActivity(new Intent(this, LightCycleActivity.class));
            finish();
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        String time = String.format(Locale.US, "%02d:%02d", tp_time.getCurrentHour(), tp_time.getCurrentMinute());
        new TuyaTimerManager().addTimerWithTask(taskName(rb_on.isChecked()), devId(), loops, dpId(), time,
                new IResultStatusCallback() {
                    @Override
                    public void onSuccess() {
                        showToastShort(getString(R.string.add_time_done));
                        sendBroadcast(new Intent(refreshAction()));
                        finish();
                    }

                    @Override
                    public void onError(String code, String error) {
                        showToastShort(error);
                    }
                });
    }

    /** 定时任务名：开、关各一个任务 */
    protected String taskName(boolean on) {
        return on ? "blub_on" : "blub_off";
    }

    /** 定时控制的数据点：开关 */
    protected String dpId() {
        return "1";
    }

    protected String devId() {
        return devid;
    }

    /** 定时列表页收到后刷新 */
    protected String refreshAction() {
        return "wzc.broadcast.action2";
    }
}
