package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetBindDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewMySphygHomeInfoActivityTest extends SphygHomeTestSupport {
    /**
     * Kept so the unbind test can check that the home closes together with the profile page.
     */
    private MySphygHomeActivityNew home;

    /** 从首页点使用者的名字进入资料页，等资料显示出来 */
    private NewMySphygHomeInfoActivity openProfile() throws Exception {
        home = openHome("118", "76", "70");
        home.findViewById(R.id.ll_name).performClick();
        NewMySphygHomeInfoActivity activity = next(home, NewMySphygHomeInfoActivity.class);
        // The profile loads asynchronously; an empty name means the load has not finished.
        waitUntil(() -> text(activity, R.id.tv_name).length() > 0);
        return activity;
    }

    /**
     * Clicks a button on the latest dialog, then runs the main looper so the work that click posts
     * is done before the next step.
     */
    private static void choose(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profileIsSavedOnceTheBirthdayIsChosen() throws Exception {
        NewMySphygHomeInfoActivity activity = openProfile();
        assertEquals("用户0001", text(activity, R.id.tv_name));
        assertEquals("男", text(activity, R.id.tv_gender));
        activity.findViewById(R.id.btn_save).performClick();
        // Saving is refused until a birthday is chosen. The toast is checked at once, so this
        // check runs without a server call.
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.tv_name, "张三");
        activity.findViewById(R.id.tv_gender).performClick();
        // Choosing the negative button here is what leads to gender "0" in the saved profile.
        choose(DialogInterface.BUTTON_NEGATIVE);
        activity.findViewById(R.id.tv_birthday).performClick();
        // The date picker is accepted at its preset date, which is why the saved birthday starts
        // with "1985-".
        choose(DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(activity::isFinishing);

        // The profile is keyed by user, device type "2" and user number "1".
        Map<String, Object> profile = backend.devices.profile(backend.userByPhone("13800000001"), "2", "1");
        assertEquals("张三", profile.get("name"));
        assertEquals("0", profile.get("gender"));
        assertEquals("1985-", ((String) profile.get("birthday")).substring(0, 5));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindingClosesTheMeterAndRemovesItFromTheDevices() throws Exception {
        NewMySphygHomeInfoActivity activity = openProfile();
        activity.findViewById(R.id.match_out).performClick();
        waitUntil(activity::isFinishing);

        assertTrue(home.isFinishing());
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        // After unbinding, the account has no bound devices left.
        assertTrue(post(R.string.smart_url, "GetBindDeviceList", GetBindDeviceBean.class).getResult().isEmpty());
    }
}
