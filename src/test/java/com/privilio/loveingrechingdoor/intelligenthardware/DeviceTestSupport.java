package com.privilio.loveingrechingdoor.intelligenthardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.calrovia.wificonfig.LSWifiConfig;
import com.calrovia.wificonfig.LSWifiConfigCode;
import com.calrovia.wificonfig.LSWifiConfigDelegate;
import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.CreateSkinDetectorRecordBean;
import com.privilio.loveingrechingdoor.intelligenthardware.activity.SmartDetailAc;
import com.privilio.loveingrechingdoor.mine.mysmart.activity.MySmartAc;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;
import com.privilio.loveingrechingdoor.view.shapelinechart.LineChartData;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/** Device job tests: a logged-in user with a bound device, readings the Wi-Fi devices send, the sign-in and unbind every device screen offers. */
public abstract class DeviceTestSupport extends JobTestSupport {
    protected static final String PHONE = "13800000005";
    protected Backend.User user;
    private ActivityController<? extends Activity> deviceScreen;

    /** logs in and binds a device of the type (as the binding screens do) */
    protected void bindDevice(String type, String deviceid) {
        logIn(PHONE, "123456");
        user = backend.userByPhone(PHONE);
        assertEquals("0", post(R.string.smart_url, "BindBtDeviceid", BaseParserBean.class, "type", type, "deviceid", deviceid).getCode());
    }

    /** 我的 → 我的智能: the user taps the bound device's tile (its title) and the screen it starts opens */
    protected <T extends Activity> T openDevice(String title, Class<T> screen) throws Exception {
        MySmartAc smart = open(mineEntry(0), MySmartAc.class);
        GridView tiles = (GridView) smart.findViewById(R.id.gv_smart);
        waitUntil(() -> tiles.getAdapter().getCount() > 0);
        tapTile(tiles, title);
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(smart, screen));
        deviceScreen = controller;
        return controller.setup().get();
    }

    /** 我的 → 我的智能 → 智能设备 (rl_one): under the category the user taps the device (titles as listed); the binding screen it opens */
    protected <T extends Activity> T bindingScreen(String category, String device, Class<T> screen) throws Exception {
        MySmartAc smart = open(mineEntry(0), MySmartAc.class);
        smart.findViewById(R.id.rl_one).performClick();
        SmartDetailAc list = next(smart, SmartDetailAc.class);
        ListView categories = (ListView) list.findViewById(R.id.lv_smart);
        waitUntil(() -> categories.getAdapter().getCount() > 0);
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            View row = categories.getAdapter().getView(i, null, categories);
            if (category.equals(text(row, R.id.tv_smart_type))) {
                tapTile((GridView) row.findViewById(R.id.gv_smart), device);
            }
        }
        return next(list, screen);
    }

    /** the user taps the tile that shows the title */
    private static void tapTile(GridView tiles, String title) {
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            View tile = tiles.getAdapter().getView(i, null, tiles);
            if (title.equals(text(tile, R.id.tv_smart_name))) {
                tiles.performItemClick(tile, i, i);
            }
        }
    }

    /** the user comes back to the device's screen when a screen it opened closes: it resumes */
    protected void backToDevice() {
        deviceScreen.pause().resume();
    }

    protected static Intent started(Activity from, Class<?> screen) {
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return open;
    }

    /** the home's 测量记录 (img_record) lists its records (lv_record): the user opens the newest's detail */
    protected static <T extends Activity> T newestRecord(Activity home, Class<? extends Activity> records, Class<T> detail)
            throws Exception {
        home.findViewById(R.id.img_record).performClick();
        Activity list = next(home, records);
        ListView rows = (ListView) list.findViewById(R.id.lv_record);
        waitUntil(() -> rows(rows) > 0);
        rows.performItemClick(row(rows, 0), 0, 0);
        return next(list, detail);
    }

    /** a device's service that a screen binds (the screen gets its binder) and starts for the device it found */
    protected static <S extends Service> ServiceController<S> boundService(Class<S> service) {
        ServiceController<S> controller = Robolectric.buildService(service);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), controller.create().get().onBind(new Intent()));
        return controller;
    }

    /** the service runs the last start that the screen asked of it */
    protected static void runStart(ServiceController<?> controller) {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent().getClassName().equals(controller.get().getClass().getName())) {
                start = next;
            }
        }
        controller.withIntent(start).startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    /** a device with no user yet: its screen first opens the profile (flag no) */
    protected static <T extends Activity> T firstProfile(Activity home, Class<T> profileClass) throws Exception {
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        T profile = next(home, profileClass);
        assertEquals("no", profile.getIntent().getStringExtra("flag"));
        waitUntil(() -> text(profile, R.id.tv_gender).length() > 0);
        return profile;
    }

    /** a blood-pressure meter's profile: the user types the name, takes the birthday the picker offers (1985) and saves */
    protected static void saveProfile(Activity profile, String name) throws Exception {
        type(profile, R.id.tv_name, name);
        profile.findViewById(R.id.tv_birthday).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.btn_save).performClick();
        waitUntil(profile::isFinishing);
    }

    /** a profile that asks the name in a dialog: the user taps the name, types it and confirms */
    protected static void nameInDialog(Activity profile, String name) {
        profile.findViewById(R.id.tv_name).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** a reading the Wi-Fi device sends to the server itself */
    protected static void reading(String deviceid, String... keysAndValues) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("deviceid", deviceid);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        RequestBean bean = new RequestBean();
        bean.setRequestUrl("reading");
        bean.setRequestDataMap(map);
        bean.setParseClass(BaseParserBean.class);
        BaseParserBean answer = (BaseParserBean) ElementNetUtil.getDataHttpPost(bean, "http://localhost:" + Backend.PORT + "/device/").getObject();
        assertEquals(answer.getMessage(), "0", answer.getCode());
    }

    /** one skin measurement uploaded as the detector's screens upload it (part 0 face, 1 arm, 2 eye; status 0 before care) */
    protected static String skinRecord(String water, String part) {
        return post(R.string.host_url, "CreateSkinDetectorRecord", CreateSkinDetectorRecordBean.class, "water", water,
                "type", part, "status", "0").getId();
    }

    /** a Tuya device paired with the phone (its id saved under the key pairing saves it under) that reports its data points */
    protected static void pairedTuyaDevice(String key, String devid, String dps) {
        SharedPreferencesHelper.saveString(key, devid);
        report(devid, dps);
    }

    /** the Tuya device reports data points */
    protected static void report(String devid, String dps) {
        new TuyaDevice(devid).publishDps(dps, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                fail(error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    protected boolean signedToday(String type) {
        return backend.devices.signOf(user, type, new Date()) != null;
    }

    protected boolean bound(String type) {
        try {
            return backend.devices.device(user, type) != null;
        } catch (Backend.Refusal e) {
            return false;
        }
    }

    /**
     * The sign-in and unbind of a device screen opened from its tile in 我的智能 (the title the server gives the
     * bound device): a second sign-in is not sent.
     */
    protected <T extends Activity> void signThenUnbind(Class<T> screen, String type, int signButton, int signText,
                                                        int unbindButton) throws Exception {
        bindDevice(type, "D" + type);
        T activity = openDevice((String) backend.devices.device(user, type).get("title"), screen);
        signIn(activity, type, signButton, signText);
        assertEquals("签到成功，获得" + backend.devices.signPoints() + "积分", ShadowToast.getTextOfLatestToast());
        activity.findViewById(signButton).performClick();
        assertEquals("已签到,请勿重复提交", ShadowToast.getTextOfLatestToast());
        unbind(activity, type, unbindButton);
    }

    /** the day's sign-in: the screen shows "已签到" and the server has it */
    protected void signIn(final Activity activity, String type, int signButton, final int signText) throws Exception {
        activity.findViewById(signButton).performClick();
        waitUntil(() -> "已签到".equals(text(activity, signText)));
        assertTrue(signedToday(type));
    }

    /** unbinding closes the screen and the server no longer has the device */
    protected void unbind(Activity activity, String type, int unbindButton) throws Exception {
        activity.findViewById(unbindButton).performClick();
        waitUntil(activity::isFinishing);
        assertFalse(bound(type));
    }

    /** a Wi-Fi set-up screen: the password typed and the set-up started; the device (none here) reports success */
    public static void setUpWifi(Activity screen, LSWifiConfigDelegate delegate) throws Exception {
        type(screen, R.id.wifi_psw, "secret88");
        screen.findViewById(R.id.match_btn).performClick();
        LSWifiConfig.shared().setDelegate(null);
        delegate.wifiConfigCallBack(LSWifiConfig.shared(), LSWifiConfigCode.Success);
        waitUntil(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** the items a list shows (without its header and footer views) */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** the view of the list's i-th item */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** the points a ShapeLineChart draws */
    public static List<LineChartData> points(View chart) {
        return ReflectionHelpers.getField(chart, "mData");
    }
}
