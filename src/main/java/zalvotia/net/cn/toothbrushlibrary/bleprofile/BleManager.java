package zalvotia.net.cn.toothbrushlibrary.bleprofile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public interface BleManager<E extends BleManagerCallbacks> {

	void setGattCallbacks(final E callbacks);

	void connect(Context context,final BluetoothDevice device);

	void disconnect();

	void closeBluetoothGatt();

}
