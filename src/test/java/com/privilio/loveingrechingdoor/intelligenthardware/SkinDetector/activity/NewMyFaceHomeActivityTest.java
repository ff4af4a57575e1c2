package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewMyFaceHomeActivityTest extends SkinHomeTestSupport {

    @Test
    public void measuredMoistureIsUploadedAndShownAndTheDetectorSignedInAndUnbound() throws Exception {
        NewMyFaceHomeActivity activity = openHome();
        assertEquals("已经连接", text(activity, R.id.tv_bluetoothstate));
        activity.findViewById(R.id.ll_face).performClick();
        // 25300 means 25.3% moisture. It shows as 干燥 and is uploaded with type "0" for the face
        // and status "0".
        detector.measure(25300);
        assertEquals("干燥", text(activity, R.id.tv_bluetoothstate));
        waitUntil(() -> "本次脸部水分25.3%，干燥".equals(ShadowToast.getTextOfLatestToast()));
        List<Devices.Record> records = backend.devices.records(user, "21");
        assertEquals("25.3", records.get(0).v("water"));
        assertEquals("0", records.get(0).v("type"));
        assertEquals("0", records.get(0).v("status"));
        // 弹框“查看详情”打开这次的记录
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) popup.getContentView()).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MySkinRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(records.get(0).id, detail.getStringExtra("id"));

        signIn(activity, "21", R.id.ll_sign, R.id.tv_sign);
        unbind(activity, "21", R.id.ll_unbind);
    }

    @Test
    public void tooShortOrTooLowMeasurementsUploadNothing() throws Exception {
        NewMyFaceHomeActivity activity = openHome();

        // A value of 3 is rejected as too short and 15000 as too low, and neither one is uploaded.
        detector.measure(3);
        assertEquals("检测时间过短", text(activity, R.id.tv_bluetoothstate));
        detector.measure(15000);
        assertEquals("检测值过低", text(activity, R.id.tv_bluetoothstate));
        assertTrue(backend.devices.records(user, "21").isEmpty());
    }
}
