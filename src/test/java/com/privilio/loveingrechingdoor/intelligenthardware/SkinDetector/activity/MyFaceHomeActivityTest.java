package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** the legacy home of the skin detector (no screen starts it) */
@RunWith(RobolectricTestRunner.class)
public class MyFaceHomeActivityTest extends DeviceTestSupport {

    @Test
    public void afterCareMeasurementIsUploadedTheDaySignedInAndTheProfileEdited() throws Exception {
        bindDevice("21", "SK1");
        SkinDetectorDevice detector = new SkinDetectorDevice();
        final MyFaceHomeActivity home = Robolectric.buildActivity(MyFaceHomeActivity.class).setup().get();
        waitUntil(() -> "马上签到".equals(text(home, R.id.tv_sign)));
        assertEquals("用户0005", text(home, R.id.tv_name));

        detector.connect();
        home.findViewById(R.id.ll_eye).performClick();
        home.findViewById(R.id.iv_toggle).performClick();
        assertEquals("护理后", text(home, R.id.tv_huli_time));
        detector.measure(45000);
        assertEquals("湿润", text(home, R.id.tv_bluetoothstate));
        waitUntil(() -> backend.devices.records(user, "21").size() == 1);
        Devices.Record record = backend.devices.records(user, "21").get(0);
        assertEquals("45.0", record.v("water"));
        assertEquals("2", record.v("type"));
        assertEquals("1", record.v("status"));

        home.findViewById(R.id.tv_sign).performClick();
        waitUntil(() -> home.findViewById(R.id.ll_qdinfo2).getVisibility() == View.VISIBLE);
        assertEquals(backend.devices.signPoints() + "积分", text(home, R.id.tv_vcurrency));

        home.findViewById(R.id.ll_history).performClick();
        assertEquals(MyFaceHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tv_measure_info).performClick();
        assertEquals(MyFaceRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.head_imgview).performClick();
        Intent profile = shadowOf(home).getNextStartedActivityForResult().intent;
        final MyFaceHomeInfoActivity info = Robolectric.buildActivity(MyFaceHomeInfoActivity.class, profile).setup().get();
        waitUntil(() -> "不清楚".equals(text(info, R.id.tv_fuzhi)));
        info.findViewById(R.id.tv_fuzhi).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("油性肌肤", text(info, R.id.tv_fuzhi));
        info.findViewById(R.id.tv_phone).performClick();
        AlertDialog phone = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(phone).getView()).setText("13900000001");
        phone.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.preservation_tv).performClick();
        Backend.Obj saved = backend.devices.profile(user, "21", "1");
        waitUntil(() -> "3".equals(saved.get("skin_type")));
        assertEquals("13900000001", saved.get("seller_phone"));
    }
}
