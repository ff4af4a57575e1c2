package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.activity.SmartSportHandRingAc;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetGoalActivityTest extends DeviceTestSupport {

    @Test
    public void firstGoalIsSavedForTheWatch() throws Exception {
        // The watch is bound as device type "18" with id "W1" before its screen is opened.
        bindDevice("18", "W1");
        SmartSportHandRingAc watch = openDevice("智能手表", SmartSportHandRingAc.class);
        watch.findViewById(R.id.rb_sport).performClick();
        watch.findViewById(R.id.iv_modify).performClick();
        SetGoalActivity activity = next(watch, SetGoalActivity.class);
        NumberPicker goal = (NumberPicker) activity.findViewById(R.id.np_goal);
        // 还没设置过：默认每天 10000 步
        assertEquals("10000", goal.getDisplayedValues()[goal.getValue()]);

        // The saved goal is the displayed value, not the index: index 7 must come out as 8000
        // steps.
        goal.setValue(7);
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals(8000, ProtocolUtils.getInstance().getSportGoal());
        assertTrue(activity.isFinishing());
    }
}
