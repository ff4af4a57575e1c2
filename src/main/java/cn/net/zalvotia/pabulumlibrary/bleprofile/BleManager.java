/*
 * Contract for a BLE connection manager: callbacks of type E are set first, then connect and
 * disconnect drive the link.
 */
package cn.net.zalvotia.pabulumlibrary.bleprofile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public interface BleManager <E extends BleManagerCallbacks>{

    void setGattCallbacks(E callbacks);

    void closeBluetoothGatt();

    void connect(Context context, BluetoothDevice device);

    void disconnect();


}
