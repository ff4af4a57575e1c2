package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetBindDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewMyFatHomeInfoActivityTest extends FatHomeTestSupport {
    private NewMyFatScaleHomeActivity home;

    private NewMyFatHomeInfoActivity openProfile() throws Exception {
        home = openHome();
        home.findViewById(R.id.ll_name).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("FAT01", intent.getStringExtra("deviceid"));
        NewMyFatHomeInfoActivity activity = Robolectric.buildActivity(NewMyFatHomeInfoActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tv_name).length() > 0);
        return activity;
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void nameHeightAndBirthdayAreSaved() throws Exception {
        NewMyFatHomeInfoActivity activity = openProfile();
        activity.findViewById(R.id.tv_name).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("张三");
        confirm();
        activity.findViewById(R.id.tv_height).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(170);
        assertEquals("170cm", text(activity, R.id.tv_height));
        activity.findViewById(R.id.tv_birthday).performClick();
        confirm();
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(2, shadowOf(activity).getResultCode());

        Map<String, Object> profile = backend.devices.profile(backend.userByPhone("13800000001"), "3", "1");
        waitUntil(() -> "张三".equals(profile.get("name")));
        assertEquals("170", profile.get("height"));
        assertEquals("1985-", ((String) profile.get("birthday")).substring(0, 5));
    }

    @Test
    public void unbindingClosesTheScaleAndRemovesItFromTheDevices() throws Exception {
        NewMyFatHomeInfoActivity activity = openProfile();
        activity.findViewById(R.id.preservation_tv).performClick();
        waitUntil(activity::isFinishing);

        assertTrue(home.isFinishing());
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post(R.string.smart_url, "GetBindDeviceList", GetBindDeviceBean.class).getResult().isEmpty());
    }
}
