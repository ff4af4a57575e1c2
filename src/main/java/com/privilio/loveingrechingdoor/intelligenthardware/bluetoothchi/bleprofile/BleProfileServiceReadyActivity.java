package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.bleprofile;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.rule2ble.RuleService;
import com.privilio.loveingrechingdoor.toolblue.DeviceListActivity;

import java.util.UUID;

/**
 * 蓝牙尺页面的基类：打开时先选择设备（DeviceListActivity，getFilterUUID() 不为空时只列出该服务的设备），
 * 再启动并绑定 RuleService 连接它；服务的连接状态回调 onDeviceConnected / onServicesDiscovered / onDeviceDisconnected。
 * 页面关闭时断开设备。
 */
public abstract class BleProfileServiceReadyActivity<E extends BleProfileService.LocalBinder> extends AppCompatActivity {
    private static final int REQUEST_SELECT_DEVICE = 1;

    private E mService;
    private boolean mBound;
    private ProgressDialog mProgressDialog;

    /** 选择设备时只列出广播了此服务的设备，为空时列出全部 */
    protected abstract UUID getFilterUUID();

    protected abstract void onServiceBinded(E binder);

    protected abstract void onServiceUnbinded();

    public abstract void onServicesDiscovered();

    public void onDeviceConnected() {
        hideProgressDialog();
    }

    public void onDeviceDisconnected() {
        hideProgressDialog();
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @SuppressWarnings("unchecked")
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = (E) service;
            onServiceBinded(mService);
            if (mService.isConnected()) {
                onDeviceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            onServiceUnbinded();
        }
    };

    private final BroadcastReceiver mCommonBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra(BleProfileService.EXTRA_CONNECTION_STATE, -1)) {
                case BleProfileService.STATE_CONNECTED:
                    onDeviceConnected();
                    break;
                case BleProfileService.STATE_SERVICES_DISCOVERED:
                    onServicesDiscovered();
                    break;
                case BleProfileService.STATE_DISCONNECTED:
                    unbind();
                    onDeviceDisconnected();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(BleProfileService.BROADCAST_CONNECTION_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mCommonBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mCommonBroadcastReceiver, filter);
        }
        Intent select = new Intent(this, DeviceListActivity.class);
        if (getFilterUUID() != null) {
            select.putExtra(DeviceListActivity.EXTRA_FILTER_UUID, new ParcelUuid(getFilterUUID()));
        }
        startActivityForResult(select, REQUEST_SELECT_DEVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_DEVICE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Intent service = new Intent(this, RuleService.class)
                    .putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
            startService(service);
            mBound = bindService(service, mServiceConnection, 0);
            showProgressDialog();
        } else {
            // 没有选择设备，页面显示未连接
            onDeviceDisconnected();
        }
    }

    @Override
    protected void onDestroy() {
        if (mService != null) {
            mService.disconnect();
        }
        unbind();
        unregisterReceiver(mCommonBroadcastReceiver);
        hideProgressDialog();
        super.onDestroy();
    }

    private void unbind() {
        if (mBound) {
            mBound = false;
            unbindService(mServiceConnection);
        }
        if (mService != null) {
            mService = null;
            onServiceUnbinded();
        }
    }

    protected boolean isDeviceConnected() {
        return mService != null && mService.isConnected();
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("请稍候...");
        }
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
