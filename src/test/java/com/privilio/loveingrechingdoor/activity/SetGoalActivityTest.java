package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import cn.pelsanor.asm.R;

import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetGoalActivityTest {

    @Test
    public void firstGoalIsSavedForTheWatch() {
        SetGoalActivity activity = Robolectric.buildActivity(SetGoalActivity.class).setup().get();
        NumberPicker goal = (NumberPicker) activity.findViewById(R.id.np_goal);
        // 还没设置过：默认每天 10000 步
        assertEquals("10000", goal.getDisplayedValues()[goal.getValue()]);

        goal.setValue(7);
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals(8000, ProtocolUtils.getInstance().getSportGoal());
        assertTrue(activity.isFinishing());
    }
}
