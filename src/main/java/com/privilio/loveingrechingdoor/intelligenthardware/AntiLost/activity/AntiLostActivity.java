/*
 * Runs the screen for pairing and controlling one Bluetooth LE anti-loss tag, and for marking it
 * as signed in or unbinding it on the server. The activity registers as scan, connection and event
 * callback with the BLE manager while started. Scanned devices fill a list, and binding a list row
 * starts a connection to that device, which becomes the shared `device` field used by the ring
 * commands. The connection status text in `disconent` doubles as state: several branches compare
 * it with the disconnected message set in `onDisconnect`. Three server calls (`IsSign`,
 * `BtOrWifiSign`, `UnbindBtDeviceid`) are built the same way and update the sign button or close
 * the screen.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.AntiLost.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ch.ielse.view.SwitchView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.wellelio.nut.api.BleDeviceConsumer;
import com.wellelio.nut.api.BleDeviceManager;
import com.wellelio.nut.api.ble.exception.BleNotAvailableException;
import com.wellelio.nut.api.callback.ConnectStateChangedCallback;
import com.wellelio.nut.api.callback.EventCallback;
import com.wellelio.nut.api.callback.ScanResultCallback;
import com.wellelio.nut.api.model.BleDevice;
import com.solmeza.multi.util.SPUtils;
import com.privilio.loveingrechingdoor.activity.OnItemClickListener;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AntiLostActivity extends BaseTwoActivity implements BleDeviceConsumer, ScanResultCallback, ConnectStateChangedCallback, EventCallback, View.OnClickListener, OnItemClickListener {
    /**
     * Request code passed to `requestPermissions` and matched in `onRequestPermissionsResult` to
     * recognise the location permission reply.
     */
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1000;

    BleDeviceManager mManager;
    RecyclerView mRecyclerView;
    BleDeviceAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so additions here are what the adapter
     * shows after a notify call.
     */
    ArrayList<BleDevice> mBleDeviceList = new ArrayList<>();
    /**
     * Gates scanning in `onClick`; it is only true once the coarse location permission is known to
     * be held.
     */
    boolean mIsPermissionGranted;
    LinearLayout mBtnScan,call,off;
    Button sign,unbindlost;
    ImageView lost_gt;
    SwitchView imoff;
    TextView disconent;
    /**
     * Device picked for connection by the adapter's `onBindViewHolder`; ring commands and the
     * connected message all act on it rather than on callback arguments.
     */
    BleDevice device;
    TextView tv_lost_call, tv_lost_tixin;
    /**
     * Both values come from the launching intent and are sent as request parameters by every
     * server call here.
     */
    String deviceid;
    String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_lost);
        mToolbarLayout.setTitle("智能防丢器");
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        sign = (Button) findViewById(R.id.btn_lost_sign);
        unbindlost = (Button) findViewById(R.id.btn_lost_unbind);
        mManager = BleDeviceManager.getInstance(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        call = (LinearLayout) findViewById(R.id.lost_call);
        off = (LinearLayout) findViewById(R.id.lost_off);
        lost_gt = (ImageView) findViewById(R.id.lost_gt);
        mAdapter = new BleDeviceAdapter(mBleDeviceList, this);
        tv_lost_call = (TextView) findViewById(R.id.tv_lost_call);
        tv_lost_tixin = (TextView) findViewById(R.id.tv_lost_tixin);
        mRecyclerView.setAdapter(mAdapter);
        imoff = (SwitchView) findViewById(R.id.im_off);
        mBtnScan = (LinearLayout) findViewById(R.id.btn_scan);
        mBtnScan.setOnClickListener(this);
        call.setOnClickListener(this);
        off.setOnClickListener(this);
        sign.setOnClickListener(this);
        unbindlost.setOnClickListener(this);
        disconent = (TextView) findViewById(R.id.disconent);
        // Runs before any scan can be requested, so the flag is set before the scan button can be
        // tapped.
        checkPermission();
        type = getIntent().getStringExtra("type");
        deviceid=getIntent().getStringExtra("deviceid");

        // Must follow the two extras above, because the request map reads `type` and `deviceid`
        // when it is built.
        IsSign(); // 是否已经签到
    }

    private void checkPermission() {
        // Before Android M, location is granted at install time, so no runtime request is made and
        // the flag is set directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mIsPermissionGranted = false;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            } else {
                mIsPermissionGranted = true;
            }
        } else {
            mIsPermissionGranted = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION: {
                // An empty result array means the request was cancelled, so the flag stays false,
                // as it does on denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mIsPermissionGranted = true;
                }
                break;
            }
        }
    }
    /**
     * Asks the server whether this device is already signed in and, if so, shows the sign button
     * in its signed state; nothing changes on a null response or on a not-signed reply.
     */
    private void IsSign() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type",type);
            map.put("deviceid",deviceid);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("IsSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this,getResources().getString(R.string.smart_url),null,null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean response, String paramString) {
                   if (response!=null){
                       // Both conditions are needed: a code of "0" alone still carries the
                       // not-signed message when the device has no sign-in yet.
                       if (response.getCode().equals("0")&&!response.getMessage().equals("未签到")){
                           sign.setText("已签到");
                           sign.setBackgroundResource(R.drawable.smart_yisign);
                       }
                   }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                // Without the permission, the BLE scan is refused with a toast instead of
                // starting.
                if (mIsPermissionGranted) {
                    startScan();
                } else {
                    Toast.makeText(this, "permission not granted", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_lost_unbind:
                unBind(type  );
                break;
            case R.id.btn_lost_sign:
                toSign(type,deviceid);
                break;
            case R.id.lost_call:
                // The status text is the only connection check here; while it holds the
                // disconnected message, no ring command is sent to `device`.
                if (disconent.getText().equals("蓝牙未连接，请点击连接")) {
                    showToastShort("防丢器未连接");
                } else {
                    // Ring state 0 is sent to the currently chosen device, the same value the
                    // switch uses when toggled off.
                    mManager.changeRingState(device, 0);
                }
                break;
        }
    }

    /**
     * Offers to turn Bluetooth on: OK launches the system enable-Bluetooth request with request
     * code 1, and either button dismisses the dialog.
     */
    public void showBleDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparenceTheme);
        dialog.setContentView(R.layout.dialog_ble);
        dialog.show();
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(mIntent, 1);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void startScan() {
        try {
            // Returns false when Bluetooth is present but switched off, which leads to the enable
            // dialog; a device without BLE support throws instead.
            boolean bool = mManager.checkBluetoothAvailability(this);
            if (bool) {
                mManager.startScan();
            } else {
                showBleDialog();
            }
        } catch (BleNotAvailableException exp) {
            Toast.makeText(this, "bluetooth le not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onServiceBound() {
    }

    @Override
    public void onBleDeviceScanned(BleDevice bleDevice) {
        // Relies on `BleDevice.equals`, so a repeat advertisement from a known device updates that
        // entry. For example, seeing one tag twice leaves the list at size 1 with its newest rssi,
        // refreshing only that row.
        int index = mBleDeviceList.indexOf(bleDevice);
        if (index >= 0) {
            BleDevice oldDevice = mBleDeviceList.get(index);
            oldDevice.rssi = bleDevice.rssi;
            mAdapter.notifyItemChanged(index);
        } else {
            // New devices are appended, and a full refresh is used so the adapter's count picks up
            // the added row.
            mBleDeviceList.add(bleDevice);
            mAdapter.notifyDataSetChanged();
        }
    }
//签到
private void toSign(String type,String deviceid) {
    try {
        RequestBean bean = new RequestBean();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type",type);
        map.put("deviceid",deviceid);
        bean.setRequestDataMap(map);
        bean.setContext(this);
        bean.setHttpType(4);
        bean.setNeedEncrypting(false);
        bean.setRequestUrl("BtOrWifiSign");
        bean.setParseClass(BaseParserBean.class);
        ServerDataManager manager = new ServerDataManager(this,getResources().getString(R.string.smart_url),null,null);
        manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
            @Override
            public void processData(int paramInt, BaseParserBean response, String paramString) {
                if (response != null) {
                    showToastShort(response.getMessage());
                    if (response.getCode().equals("0")) {
                        sign.setText("已签到");
                        sign.setBackgroundResource(R.drawable.smart_yisign);
                    }
                } else {
                    // A null response is treated as a network failure.
                    showToastShort("网络连接失败");
                }
            }
        }, true);
    } catch (Exception e) {
        e.printStackTrace();
    }
}
    /*
         * 解绑
         */
    private void unBind(String type ) {
        try {
            RequestBean bean = new RequestBean();
            // Only `type` is sent; `deviceid` is not part of the unbind request.
            final LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type",type);
            // The dialog is shown before sending and hidden first thing in the callback, so each
            // response path, including null, clears it.
            showProgressDialog();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this,getResources().getString(R.string.smart_url),null,null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean response, String paramString) {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.getCode().equals("0")) {
                            showToastShort(response.getMessage());
                            // After a successful unbind the screen closes, and the index screen,
                            // if an instance exists, is told to reload its data.
                            finish();
                            if (IndexActivity.getInstance()!=null){
                                IndexActivity.getInstance().setRefreshData();
                            }
                        } else {
                            showToastShort(response.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onConnect(BleDevice bleDevice) {
        // Uses the shared `device` chosen in `onBindViewHolder`, not the `bleDevice` argument, for
        // the name in the status text.
        disconent.setText(device.name + "已连接");
        // The switch listener is attached only on connection, so toggling before the first connect
        // sends no ring command.
        imoff.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Ring state 1 is sent when switched on and 0 when switched off, and the switch is
                // set to match after each command.
                mManager.changeRingState(device, 1);
                view.toggleSwitch(true);
                tv_lost_tixin.setText("防丢提醒:关");
            }
            @Override
            public void toggleToOff(SwitchView view) {
                mManager.changeRingState(device, 0);
                view.toggleSwitch(false);
                tv_lost_tixin.setText("防丢提醒:开");
            }
        });
    }

    @Override
    public void onDisconnect(BleDevice bleDevice, int reason) {
        lost_gt.setVisibility(View.VISIBLE);
        // This exact text is the disconnected marker that `onClick` and `onBindViewHolder` compare
        // against, so changing it here requires changing those checks too.
        disconent.setText("蓝牙未连接，请点击连接");
    }

    @Override
    public void onClickEvent(BleDevice bleDevice, int eventType) {
    }

    @Override
    public void onRssiChangedEvent(BleDevice bleDevice, int rssi) {
    }

    @Override
    public void onBatteryChangedEvent(BleDevice bleDevice, int battery) {
    }

    @Override
    public void onDeviceRingStateChangedEvent(BleDevice bleDevice, int ringState, int ringIntensity) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Callbacks are added and the service bound in `onStart`, and all of it is undone in
        // `onStop`, so scan and connection events only arrive while the screen is visible.
        mManager.addConnectStateChangedCallaback(this);
        mManager.addEventCallaback(this);
        mManager.addScanResultCallback(this);
        mManager.bind(this);
    }

    @Override
    protected void onStop() {
        mManager.removeScanResultCallback(this);
        mManager.unbind(this);
        mManager.removeConnectStateChangedCallback(this);
        mManager.removeEventCallback(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Stops any running scan before leaving, since `startScan` never stops it itself.
        mManager.stopScan();
        super.onBackPressed();
    }

    /**
     * Shows scanned devices and starts connections as rows are bound; it shares the activity's
     * list and reads and writes the outer `device` and status views.
     */
    public class BleDeviceAdapter extends RecyclerView.Adapter<BleDeviceAdapter.ViewHolder> {
        ArrayList<BleDevice> mBleDeviceList;
        OnItemClickListener itemClickListener;

        BleDeviceAdapter(ArrayList<BleDevice> bleDeviceList, OnItemClickListener onItemClickListener) {
            mBleDeviceList = bleDeviceList;
            itemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A connection starts only when no device has been chosen yet or the last one
            // disconnected. With two scanned tags, binding row 0 picks it and sets the connecting
            // text, so binding row 1 then skips this block.
            if (device == null || disconent.getText().equals("蓝牙未连接，请点击连接")) {
                device = mBleDeviceList.get(position);
                // Connects through the application context from `SPUtils` rather than the
                // activity, and the chosen device is stored before the call so later callbacks use
                // it.
                mManager.connect(SPUtils.context, device, true);
                disconent.setText("连接中......");
                // Hides the image that `onDisconnect` shows, until the next disconnect.
                lost_gt.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_device_iteam, parent, false));
        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero rows instead of failing.
            return mBleDeviceList == null ? 0 : mBleDeviceList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvName, mTvAddress, mTvRssi;

            /**
             * Looks up the row's name, address and signal views once, when the row layout is
             * inflated.
             */
            ViewHolder(View itemView) {
                super(itemView);
                mTvName = (TextView) itemView.findViewById(cn.smssdk.gui.R.id.tv_name);
                mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                mTvRssi = (TextView) itemView.findViewById(R.id.tv_rssi);
            }
        }
    }


}
