package com.privilio.loveingrechingdoor.activity;

import android.view.View;
import android.widget.NumberPicker;

import cn.pelsanor.asm.R;

import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

/**
 * 设置运动目标：每天的目标步数（1000～30000 步），保存后同步到手环
 */
public class SetGoalActivity extends BaseTwoActivity {
    private static final int STEP = 1000;
    private static final int MAX_GOAL = 30000;
    private NumberPicker np_goal;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_set_goal);
        mToolbarLayout.setTitle(getString(R.string.set_goal_title));
        np_goal = (NumberPicker) findViewById(R.id.np_goal);
        String[] goals = new String[MAX_GOAL / STEP];
        for (int i = 0; i < goals.length; i++) {
            goals[i] = String.valueOf((i + 1) * STEP);
        }
        np_goal.setDisplayedValues(goals);
        np_goal.setMinValue(0);
        np_goal.setMaxValue(goals.length - 1);
        np_goal.setWrapSelectorWheel(false);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        int goal = ProtocolUtils.getInstance().getSportGoal();
        np_goal.setValue(Math.max(0, Math.min(goal / STEP - 1, np_goal.getMaxValue())));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            int goal = (np_goal.getValue() + 1) * STEP;
            ProtocolUtils.getInstance().setSportGoal(goal);
            showToastShort(getString(R.string.set_goal_saved, goal));
            finish();
        }
    }
}
