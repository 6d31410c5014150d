// Stand-in for flutter_reactive_ble's characteristic write operation function type (renamed library internal); only what the fragments call.
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

public interface BleOperation {
    Object invoke(Object connection, BluetoothGattCharacteristic characteristic, byte[] value);
}
