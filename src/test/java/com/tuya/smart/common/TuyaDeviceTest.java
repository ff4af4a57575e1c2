package com.tuya.smart.common;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TuyaDeviceTest {

    static class Listener implements IDevListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onDpUpdate(String devId, String dpStr) {
            heard.add(devId + " dp " + dpStr);
        }

        @Override
        public void onRemoved(String devId) {
            heard.add(devId + " removed");
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
        }

        @Override
        public void onDevInfoUpdate(String devId) {
        }
    }

    static class Result implements IControlCallback {
        String result;

        @Override
        public void onError(String code, String error) {
            result = "error " + code;
        }

        @Override
        public void onSuccess() {
            result = "ok";
        }
    }

    @Test
    public void publishedDpsReachTheListenerAsTheDevicesNewState() {
        Listener listener = new Listener();
        new TuyaDevice("plug1").registerDevListener(listener);
        new TuyaDevice("plug2").registerDevListener(new Listener());

        Result first = new Result();
        new TuyaDevice("plug1").publishDps("{\"1\":true}", first);
        new TuyaDevice("plug1").publishDps("{\"2\":false}", new Result());
        new TuyaDevice("plug2").publishDps("{\"1\":false}", new Result());

        assertEquals("ok", first.result);
        assertEquals(2, listener.heard.size());
        assertEquals("plug1 dp {\"1\":true}", listener.heard.get(0));
        JSONObject state = JSONObject.parseObject(listener.heard.get(1).substring("plug1 dp ".length()));
        assertEquals(true, state.get("1"));
        assertEquals(false, state.get("2"));
        assertEquals(true, TuyaUser.getDeviceInstance().getDps("plug1").get("1"));
    }

    @Test
    public void removedDeviceIsReportedAndUnknownOnesRefused() {
        Listener listener = new Listener();
        TuyaDevice device = new TuyaDevice("bulb");
        device.registerDevListener(listener);
        device.publishDps("{\"1\":true}", new Result());

        device.removeDevice(new Result());
        Result noDevice = new Result();
        new TuyaDevice(null).publishDps("{\"1\":true}", noDevice);

        assertEquals("bulb removed", listener.heard.get(listener.heard.size() - 1));
        assertEquals(null, TuyaUser.getDeviceInstance().getDps("bulb"));
        assertEquals("error 11005", noDevice.result);
    }
}
