package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.toolblue.DeviceListActivity;
import com.solmeza.multi.ble.BleGattAttributes;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SmartSportHandRingAcTest extends DeviceTestSupport {

    /**
     * The device-list result returns this address, and watchConnects looks up the same device, so
     * the two must match.
     */
    private static final String WATCH = "C0:11:22:33:44:18";
    /** 手表的通知事件（不是C库的请求）的事件基数 */
    private static final int NOTICE = 2;

    /** 手表同步来的某天的运动（米） */
    private static String sport(Calendar day, int steps, int meters) {
        // Calendar.MONTH counts from 0, so it is shifted by one; March gives 2 and is sent as 3.
        return "{\"year\":" + day.get(Calendar.YEAR) + ",\"month\":" + (day.get(Calendar.MONTH) + 1) + ",\"day\":"
                + day.get(Calendar.DAY_OF_MONTH) + ",\"totalStepCount\":" + steps + ",\"totalDistance\":" + meters
                + ",\"totalActiveTime\":600,\"totalCalory\":120}";
    }

    private static void watchSends(ProtocolEvt evt, String json) throws Exception {
        // The JSON goes to the protocol singleton as UTF-8 bytes with the event's index. The main
        // looper is then idled so that work posted to the main thread runs before the test
        // asserts.
        Protocol.getInstance().CallBackJsonData(json.getBytes("UTF-8"), evt.toIndex(), 0);
        ShadowLooper.idleMainLooper();
    }

    /** 手表连上：它的服务里普通和健康数据两个通知特征都可以打开 */
    private static void watchConnects() {
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH);
        // This takes the first GATT opened for the watch, so it only works after the screen has
        // connected to the picked device.
        ShadowBluetoothGatt gatt = shadowOf(shadowOf(watch).getBluetoothGatts().get(0));
        BluetoothGattService service = new BluetoothGattService(BleGattAttributes.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[]{BleGattAttributes.NOTIFY_UUID_NORMAL, BleGattAttributes.NOTIFY_UUID_HEALTH}) {
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notify.addDescriptor(new BluetoothGattDescriptor(BleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG_UUID, 0));
            service.addCharacteristic(notify);
            // Each characteristic gets its config descriptor and is allowed to notify before the
            // service becomes discoverable, so the screen can turn on notification for either one.
            gatt.allowCharacteristicNotification(notify);
        }
        gatt.addDiscoverableService(service);
        // The connection is reported only after the service is registered, so service discovery
        // finds it.
        shadowOf(watch).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newWatchIsBoundAndSyncedAndTodaysSportIsShown() throws Exception {
        bindDevice("18", "W1");
        // The protocol object is a singleton, so callbacks left by earlier tests are cleared and
        // only this screen's callbacks receive the events.
        Protocol.getInstance().getProtocalCallBack().clear();
        // Bluetooth is switched on before the screen opens, so the bind button can start the
        // device pick.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SmartSportHandRingAc activity = openDevice("智能手表", SmartSportHandRingAc.class);
        Button bind = (Button) activity.findViewById(R.id.btn_bind_or_unbind);
        assertEquals("绑定", bind.getText().toString());

        // 选中手表，连上后手表同意绑定
        bind.performClick();
        // This answers the device-list screen that the bind click started, as if the user had
        // picked the watch.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, WATCH));
        watchConnects();
        watchSends(ProtocolEvt.BIND_CMD_REQUEST, "{\"bind_ret_code\":0,\"auth_length\":0}");
        assertEquals("解绑", bind.getText().toString());
        // 同步配置：C库要功能列表，手表回答；配置同步完成后同步健康数据
        Protocol.getInstance().CallBackSysEvt(ProtocolEvt.EVT_BASE_REQUEST.toIndex(), ProtocolEvt.GET_FUNC_TABLE.toIndex(), 0, 0);
        watchSends(ProtocolEvt.GET_FUNC_TABLE, "{\"stepCalculation\":true,\"sleepMonitor\":true,\"heartRate\":true}");
        Protocol.getInstance().CallBackSysEvt(NOTICE, ProtocolEvt.SYNC_EVT_CONFIG_SYNC_COMPLETE.toIndex(), 0, 0);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        watchSends(ProtocolEvt.TRAN_JSON_HEALTH_SPORT, sport(yesterday, 9000, 7000));
        activity.findViewById(R.id.rb_sport).performClick();
        TextView distance = (TextView) activity.findViewById(R.id.tv_lu);
        // Yesterday's record does not fill the sport view, so the distance stays empty until
        // today's record arrives.
        assertEquals("", distance.getText().toString());
        watchSends(ProtocolEvt.TRAN_JSON_HEALTH_SPORT, sport(Calendar.getInstance(), 4321, 3210));
        // Today's distance is shown in kilometres with two decimals: 3210 m shows as "3.21".
        assertEquals("3.21", distance.getText().toString());
    }

    @Test
    public void syncedHeartRateIsUploadedAndTheWeekShownAndTheWatchSignedIn() throws Exception {
        bindDevice("18", "W1");
        Protocol.getInstance().getProtocalCallBack().clear();
        final SmartSportHandRingAc activity = openDevice("智能手表", SmartSportHandRingAc.class);

        // 手表同步来今天的心率
        Calendar today = Calendar.getInstance();
        String json = "{\"year\":" + today.get(Calendar.YEAR) + ",\"month\":" + (today.get(Calendar.MONTH) + 1)
                + ",\"day\":" + today.get(Calendar.DAY_OF_MONTH) + ",\"silentHeart\":62}";
        watchSends(ProtocolEvt.TRAN_JSON_HEALTH_HR, json);
        assertEquals("62bpm", text(activity, R.id.tv_jingxi_heart));

        final View week = activity.findViewById(R.id.line_chart_week);
        // The week chart holds seven points, and the last one is today's 62.
        waitUntil(() -> points(week).size() == 7 && points(week).get(6).getPoint() == 62);
        List<Devices.Record> heart = backend.devices.records(user, "18/heart");
        // The uploaded average heart rate is the synced resting value.
        assertEquals("62", heart.get(0).v("avg"));

        activity.findViewById(R.id.btn_sign).performClick();
        waitUntil(() -> signedToday("18"));
        waitUntil(() -> "已签到".equals(text(activity, R.id.btn_sign)));
    }
}
