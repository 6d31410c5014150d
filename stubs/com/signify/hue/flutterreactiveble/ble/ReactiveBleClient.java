// Stand-in for the flutter_reactive_ble plugin's ReactiveBleClient (not served on Maven Central); only what the bundled fragments call.
package com.signify.hue.flutterreactiveble.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

import unnamed.BleOperation;
import unnamed.GattContext;

public class ReactiveBleClient {
    public static Object y(BleOperation operation, EstablishConnectionResult connection, byte[] value, String deviceId,
            BluetoothGattCharacteristic characteristic) {
        return operation.invoke(connection, characteristic, value);
    }

    public static Object w(UUID serviceUuid, int attempt, String deviceId, GattContext callback, byte[] value,
            EstablishConnectionResult connection) {
        return connection;
    }

    public static Object s(EstablishConnectionResult connection, String deviceId, BluetoothGattCharacteristic characteristic) {
        return characteristic;
    }

    public static Object m(ConnectionPriority priority, String deviceId, EstablishConnectionResult connection) {
        return connection;
    }

    public static Object D(EstablishedConnection connection, BluetoothGattCharacteristic characteristic) {
        return characteristic;
    }
}
