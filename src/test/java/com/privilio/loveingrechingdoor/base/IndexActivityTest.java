package com.privilio.loveingrechingdoor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.common.ElementUtil;
import com.privilio.loveingrechingdoor.activity.CommonActivity;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddressList;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.mine.mysmart.activity.MySmartAc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * Clears the stored login after each test, so the next test starts logged out.
     */
    @After
    public void logOut() {
        Utility.setLoginParserBean(MyApplication.getInstance(), null);
    }

    /**
     * Resolves the launcher from the manifest and requires it to be IndexActivity, so a manifest
     * change fails here.
     */
    private static IndexActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(MyApplication.getInstance().getPackageName());
        String name = MyApplication.getInstance().getPackageManager().queryIntentActivities(main, 0)
                .get(0).activityInfo.name;
        assertEquals(IndexActivity.class.getName(), name);
        return Robolectric.buildActivity(IndexActivity.class, main).setup().get();
    }

    /**
     * index counts entries after the header: 0 is the first real entry.
     */
    private static TextView mineEntry(IndexActivity activity, int index) {
        // 第一个是头部（昵称或登录）
        return (TextView) ((ViewGroup) activity.findViewById(R.id.index_mine_list)).getChildAt(index + 1);
    }

    @Test
    public void launcherShowsTheFirstTabAndTheMineTabAsksForLoginFirst() {
        IndexActivity activity = launch();
        assertSame(activity, IndexActivity.getInstance());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.index_tab0).getVisibility());
        // The first tab holds exactly one child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.index_tab0)).getChildCount());

        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.index_tabs);
        // Child 4 of the tab group is the mine tab.
        tabs.getChildAt(4).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.index_tab0).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.index_mine).getVisibility());
        assertEquals("我的智能", mineEntry(activity, 0).getText().toString());

        mineEntry(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        // When logged out, the entry opens CommonActivity with KEY_FROM 0 instead of its own
        // screen.
        assertEquals(0, next.getIntExtra("KEY_FROM", -1));

        tabs.getChildAt(0).performClick(); // 离开后还能回到认领
        assertEquals(View.VISIBLE, activity.findViewById(R.id.index_tab0).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.index_mine).getVisibility());
    }

    @Test
    public void savedLoginComesBackWithItsCookieAndMineEntriesOpenTheirScreens() throws Exception {
        // cname and cvalue of the saved account become the cookie "ASMSESSID=s1".
        ElementUtil.saveStringToMainSP(MyApplication.getInstance(), "SP_MAIN_ACCOUNT_JSON",
                "{\"cname\":\"ASMSESSID\",\"cvalue\":\"s1\",\"user\":{\"accountid\":\"9\",\"nickname\":\"小明\"}}");
        // Startup runs again so the saved account is read back.
        MyApplication.getInstance().onCreate();

        // The restored session must be sent to smart_url + "IsSign".
        Map<String, List<String>> cookie = ElementNetUtil.getCookieHandler().get(
                URI.create(MyApplication.getInstance().getString(R.string.smart_url) + "IsSign"),
                Collections.<String, List<String>>emptyMap());
        assertTrue(cookie.get("Cookie").contains("ASMSESSID=s1"));

        IndexActivity activity = launch();
        assertEquals("小明", ((TextView) activity.findViewById(R.id.index_mine_user)).getText().toString());
        mineEntry(activity, 0).performClick();
        assertEquals(MySmartAc.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Entry 10 opens the address list with comefrom "0", and entry 15 starts a screen with
        // KEY_FROM 19.
        mineEntry(activity, 10).performClick();
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressList.class.getName(), address.getComponent().getClassName());
        assertEquals("0", address.getStringExtra("comefrom"));
        mineEntry(activity, 15).performClick();
        assertEquals(19, shadowOf(activity).getNextStartedActivity().getIntExtra("KEY_FROM", -1));
    }
}
