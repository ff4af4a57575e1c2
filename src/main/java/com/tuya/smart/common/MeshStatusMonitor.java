/*
 * Receives SDK event-bus events about network, MQTT, data-point reports and online status, keeps
 * those for one mesh id, updates the shared sub-device cache and forwards them to one
 * IMeshDevListener. Events arrive only between registerListener, which subscribes this object to
 * the bus, and unregisterListener or dispose, which unsubscribe it. The listener field is the only
 * state and doubles as the registration flag. Network and MQTT events both end in
 * updateNetworkStatus, which combines the two conditions into one online flag.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.BlueMeshBatchReportBean;
import com.tuya.smart.android.device.event.MeshBatchReportEvent;
import com.tuya.smart.android.device.event.MeshBatchReportEventModel;
import com.tuya.smart.android.device.event.MeshDpUpdateEvent;
import com.tuya.smart.android.device.event.MeshDpUpdateEventModel;
import com.tuya.smart.android.device.event.MeshOnlineStatusUpdateEvent;
import com.tuya.smart.android.device.event.MeshOnlineStatusUpdateEventModel;
import com.tuya.smart.android.device.event.MeshRawReportEvent;
import com.tuya.smart.android.device.event.MeshRawReportEventModel;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.sdk.bean.BlueMeshWifiStatusBean;
import com.tuya.smart.sdk.bean.BluetoothStatusBean;
import com.tuya.smart.security.device.mesh.TuyaBlueMeshCacheManager;
import com.tuya.smart.security.device.mesh.TuyaBlueMeshLocalStatusAdapter;

import java.util.List;

/**
 * MeshDev在线状态,Mesh本地mqtt状态监听
 */
public class MeshStatusMonitor implements MqttStatusEvent, NetWorkStatusEvent, MeshBatchReportEvent, MeshDpUpdateEvent, MeshOnlineStatusUpdateEvent, MeshRawReportEvent {

    /**
     * Null exactly when this object is not subscribed to the event bus; registerListener and
     * unregisterListener keep the two in step.
     */
    private IMeshDevListener listener;
    private final String meshId;

    public MeshStatusMonitor(String meshId) {
        this.meshId = meshId;
    }

    @Override
    public void onEvent(MqttStatusEventModel mqttStatusEventModel) {
        // The MQTT event carries only MQTT state, so network availability is queried at the moment
        // of the event.
        updateNetworkStatus(NetworkUtil.isNetworkAvailable(TuyaSdk.getApplication()), mqttStatusEventModel.isAvailable());
    }

    @Override
    public void onEvent(NetWorkStatusEventModel networkStatusEventModel) {
        // Here the event carries network state and the MQTT connection state is read from the
        // device singleton instead.
        updateNetworkStatus(networkStatusEventModel.isAvailable(), TuyaSmartDevice.getInstance().isMqttConnect());
    }

    @Override
    public void onEvent(MeshRawReportEventModel model) {
        if (TextUtils.equals(meshId, model.getMeshId()) && listener != null) {
            listener.onRawDataUpdate(model.getRaw());
        }
    }

    @Override
    public void onEventMainThread(MeshBatchReportEventModel model) {
        // Batch reports are matched on their topic id against the mesh id; a null report list ends
        // handling without notifying anyone.
        if (TextUtils.equals(meshId, model.getTopicId())) {
            List<BlueMeshBatchReportBean> reportList = model.getBlueMeshBatchReportBeen();
            if (reportList == null) return;
            for (BlueMeshBatchReportBean batchReportBean : reportList) {
                if (listener != null) {
                    // The cache is written only while a listener is registered, keyed by mesh id
                    // plus cid, and the dps map is sent on as a JSON string.
                    TuyaBlueMeshCacheManager.getSubDevInstance().putSubDevDps(meshId, batchReportBean.getCid(), batchReportBean.getDps());
                    listener.onDpUpdate(batchReportBean.getCid(), JSONObject.toJSONString(batchReportBean.getDps()));
                }
            }

        }
    }

    @Override
    public void onEventMainThread(MeshDpUpdateEventModel model) {
        if (TextUtils.equals(meshId, model.getMeshId())) {
            if (listener != null) {
                // When the event names a device id the cache entry is stored under that id;
                // otherwise it is stored under mesh id plus cid. The listener receives cid and dps
                // in both cases.
                if (!TextUtils.isEmpty(model.getDevId())) {
                    TuyaBlueMeshCacheManager.getSubDevInstance().putSubDevDps(model.getDevId(), model.getDps());
                } else {
                    TuyaBlueMeshCacheManager.getSubDevInstance().putSubDevDps(model.getMeshId(), model.getCid(), model.getDps());
                }

                listener.onDpUpdate(model.getCid(), model.getDps());
            }
        }
    }


    @Override
    public void onEvent(MeshOnlineStatusUpdateEventModel model) {
        if (TextUtils.equals(meshId, model.getMeshId())) {
            if (listener != null) {
                List<String> onLine = model.getOnline();
                if (onLine != null) {
                    for (String cid : onLine) {
                        // The cache key is the mesh id with the cid appended, so mesh "m1" with
                        // cid "01" looks up "m101"; cids with no cached bean are skipped.
                        BlueMeshSubDevBean subDevBean = TuyaBlueMeshCacheManager.getSubDevInstance().getBlueMeshSubDev(meshId + cid);
                        if (subDevBean != null) {
                            // A sub-device without a Wi-Fi status is treated as Bluetooth, and the
                            // online flag is set on whichever module status is present.
                            if (subDevBean.getModuleMap().getWifi() == null) {
                                BluetoothStatusBean statusBean = subDevBean.getModuleMap().getBluetooth();
                                if (statusBean != null) {
                                    statusBean.setIsOnline(true);
                                }
                            } else {
                                BlueMeshWifiStatusBean wifiStatusBean = subDevBean.getModuleMap().getWifi();
                                if (wifiStatusBean != null) {
                                    wifiStatusBean.setIsOnline(true);
                                }
                            }
                            // Local online state is read from the local status adapter rather than
                            // set to true, so it can differ from the cloud flag just set.
                            subDevBean.setLocalOnline(TuyaBlueMeshLocalStatusAdapter.getInstance().getLocalOnline(meshId, cid));
                        }

                    }
                }

                List<String> offLine = model.getOffline();
                if (offLine != null) {
                    for (String cid : offLine) {
                        // Mirrors the online loop above with the flag set to false.
                        BlueMeshSubDevBean subDevBean = TuyaBlueMeshCacheManager.getSubDevInstance().getBlueMeshSubDev(meshId + cid);
                        if (subDevBean != null) {
                            if (subDevBean.getModuleMap().getWifi() == null) {
                                BluetoothStatusBean statusBean = subDevBean.getModuleMap().getBluetooth();
                                if (statusBean != null) {
                                    statusBean.setIsOnline(false);
                                }
                            } else {
                                BlueMeshWifiStatusBean wifiStatusBean = subDevBean.getModuleMap().getWifi();
                                if (wifiStatusBean != null) {
                                    wifiStatusBean.setIsOnline(false);
                                }
                            }
                            subDevBean.setLocalOnline(TuyaBlueMeshLocalStatusAdapter.getInstance().getLocalOnline(meshId, cid));
                        }

                    }
                }
                // The listener receives the event's lists as given, including null lists and cids
                // that had no cached bean.
                listener.onStatusChanged(onLine, offLine);
            }
        }
    }

    /**
     * Reports true only when the mesh bean is known and both network and MQTT are up; network up
     * with MQTT down, for example, reports false. Nothing is sent without a listener.
     */
    public void updateNetworkStatus(boolean networkAvailable, boolean mqttAvailable) {
        BlueMeshBean meshBean = TuyaBlueMesh.getMeshInstance().getBlueMeshBean(meshId);
        if (meshBean != null && (networkAvailable && mqttAvailable)) {
            if (listener != null) {
                listener.onNetworkStatusChanged(meshId, true);
            }
        } else {
            if (listener != null) {
                listener.onNetworkStatusChanged(meshId, false);
            }
        }
    }

    public void dispose() {
        unregisterListener();
    }

    /**
     * Ignored when a listener is already set, so the bus subscription is never made twice; the
     * listener is assigned before subscribing so the immediate status report reaches it.
     */
    public void registerListener(IMeshDevListener listener) {
        if (this.listener == null) {
            this.listener = listener;
            TuyaSdk.getEventBus().register(this);
            // 注册后立即回调一次当前网络状态
            updateNetworkStatus(NetworkUtil.isNetworkAvailable(TuyaSdk.getApplication()),
                    TuyaSmartDevice.getInstance().isMqttConnect());

        }
    }

    public IMeshDevListener getListener() {
        return listener;
    }

    /**
     * Unsubscribes only when a listener was set, which matches when registerListener subscribed,
     * then clears the field so a later registration can subscribe again.
     */
    public void unregisterListener() {
        if (listener != null) {
            TuyaSdk.getEventBus().unregister(this);
        }
        listener = null;
    }
}
