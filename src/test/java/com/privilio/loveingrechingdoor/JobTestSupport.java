package com.privilio.loveingrechingdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.domain.ResultBean;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base of the job tests: the backend stand-in runs in-process on the port the host strings name
 * (run backend tests one at a time on a machine: `flock /tmp/asm-backend.lock mvn ...`), and a
 * test logs in as the app does after its log-in screen.
 */
public abstract class JobTestSupport {
    protected Backend backend;
    private ActivityController<IndexActivity> index;

    @Before
    public void startBackend() throws Exception {
        Field launcher = IndexActivity.class.getDeclaredField("instance"); // a launcher that an earlier test left is not this test's
        launcher.setAccessible(true);
        launcher.set(null, null);
        CookieHandler.setDefault(new CookieManager());
        backend = Backend.start(Backend.PORT);
    }

    @After
    public void stopBackend() throws Exception {
        // the screens' last answers reach them now, not a later test's main looper after they are destroyed
        answersDelivered();
        if (index != null) {
            index.destroy();
        }
        Utility.setLoginParserBean(MyApplication.getInstance(), null);
        MyApplication.getInstance().setUser(null);
        backend.stop();
    }

    /** idles the main looper until every request sent has been answered and its answer handed to its screen */
    protected static void answersDelivered() throws Exception {
        ThreadPoolExecutor requests = ReflectionHelpers.getField(ThreadPoolManager.getInstance(), "pool");
        waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** idles the main looper until the condition holds (server answers arrive on it) */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in 10 s");
    }

    /**
     * starts the launcher, once in a test (destroyed after it, so that IndexActivity.getInstance() is this test's),
     * opens its "mine" tab and clicks the entry'th entry (-1: the header); returns the intent the click started
     */
    protected Intent mineEntry(int entry) {
        launcherTab(4);
        ((ViewGroup) index.get().findViewById(R.id.index_mine_list)).getChildAt(entry + 1).performClick();
        Intent next = shadowOf(index.get()).getNextStartedActivity();
        for (int i = 0; next == null && i < 1000; i++) { // 账户设置等服务端回答后才打开
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            next = shadowOf(index.get()).getNextStartedActivity();
        }
        return next;
    }

    /** starts the launcher, once in a test (destroyed after it), and opens its tab'th tab (2: 商城, 3: 购物车, 4: 我的) */
    protected IndexActivity launcherTab(int tab) {
        if (index == null) {
            index = Robolectric.buildActivity(IndexActivity.class).setup();
        }
        ((RadioGroup) index.get().findViewById(R.id.index_tabs)).getChildAt(tab).performClick();
        return index.get();
    }

    /** the user comes back to the launcher that mineEntry opened: its onResume runs again */
    protected IndexActivity backToLauncher() {
        return index.pause().resume().get();
    }

    /** whether a visible TextView under root shows text (e.g. an empty list's "暂无数据") */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** one request to the stand-in, as ServerDataManager sends it */
    protected static <T> T post(int host, String endpoint, Class<T> parseClass, String... keysAndValues) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        RequestBean bean = new RequestBean();
        bean.setRequestUrl(endpoint);
        bean.setRequestDataMap(map);
        bean.setParseClass(parseClass);
        ResultBean result = ElementNetUtil.getDataHttpPost(bean, MyApplication.getInstance().getString(host));
        return parseClass.cast(result.getObject());
    }

    /** registers phone/password with the SMS code the stand-in issued, as the register screen does */
    protected void register(String phone, String password) {
        post(R.string.host_url, "sendsms", BaseParserBean.class, "phone", phone, "type", "register");
        post(R.string.host_url, "register", BaseParserBean.class, "phone", phone, "password", password,
                "confirmpwd", password, "confirmyzm", backend.accounts.lastCode(phone));
    }

    /** registers phone/password, then logs in as CommonActivity does */
    protected LoginParserBean logIn(String phone, String password) {
        register(phone, password);
        LoginParserBean user = post(R.string.host_url, "login", LoginParserBean.class, "phone", phone,
                "password", password);
        assertEquals("0", user.getCode());
        MyApplication.getInstance().setUser(user);
        Utility.setLoginParserBean(MyApplication.getInstance(), user);
        CommonNetUtil.setCookie(user.getCname() + "=" + user.getCvalue());
        return user;
    }

    /** the text of the TextView id on a screen */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the text of the TextView id under a view (e.g. a list's row) */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** the screen an intent starts, built as the system starts it (type: the screen the test expects) */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** the screen that a tap on from started last */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    /** the user's finger goes from the bottom of the view up two of its heights, stops and lifts (a list scrolls to its end) */
    public static void dragUp(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() - 1;
        long time = SystemClock.uptimeMillis();
        touch(view, time, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 20; i++) {
            touch(view, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * view.getHeight() / 10f);
        }
        touch(view, time + 1000, MotionEvent.ACTION_UP, x, y - 2 * view.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** types text into the screen's EditText id */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** the texts a user sees under root (views shown, in layout order) */
    public static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        for (View child : children(root)) {
            texts.addAll(shown(child));
        }
        return texts;
    }

    /** the shown view under root whose text is text */
    public static TextView viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (View child : children(root)) {
            TextView found = viewWithText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** a list's rows are all there as the user scrolls, not only those the small test screen lays out */
    private static List<View> children(View root) {
        List<View> children = new ArrayList<>();
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) root).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                children.add(adapter.getView(i, null, (ViewGroup) root));
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                children.add(((ViewGroup) root).getChildAt(i));
            }
        }
        return children;
    }
}
