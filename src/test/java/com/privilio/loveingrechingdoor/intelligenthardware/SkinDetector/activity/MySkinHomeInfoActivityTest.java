package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MySkinHomeInfoActivityTest extends SkinHomeTestSupport {

    @Test
    public void profileIsEditedAndSavedOnceItHasABirthday() throws Exception {
        NewMyFaceHomeActivity home = openHome();
        home.findViewById(R.id.head_imgview).performClick();
        MySkinHomeInfoActivity info = next(home, MySkinHomeInfoActivity.class);
        // The default user name appears before any editing.
        waitUntil(() -> "用户0005".equals(text(info, R.id.tv_name)));

        nameInDialog(info, "小美");
        info.findViewById(R.id.tv_gender).performClick();
        // The dialog's negative button picks 女, which is saved as gender "0".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("女", text(info, R.id.tv_gender));

        info.findViewById(R.id.btn_save).performClick();
        // Without a birthday, saving is refused with a toast and the page stays open.
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.tv_birthday).performClick();
        // Confirming the date picker unchanged stores year 1985 and today's day of month. On the
        // 7th, the date ends in "07" and parses to 7.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.btn_save).performClick();
        waitUntil(info::isFinishing);
        Backend.Obj profile = backend.devices.profile(user, "21", "1");
        assertEquals("小美", profile.get("name"));
        assertEquals("0", profile.get("gender"));
        assertEquals(String.valueOf(1985), ((String) profile.get("birthday")).substring(0, 4));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                Integer.parseInt(((String) profile.get("birthday")).substring(8)));
    }
}
