// Stand-in for RxAndroidBle's internal ScanResult (renamed library internal); only the constructor the fragments call.
package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.Map;

public final class ScanResult {
    public final BluetoothDevice device;
    public final int rssi;
    public final long timestampNanos;
    public final Map scanRecord;
    public final int callbackType;
    public final int legacy;

    public ScanResult(BluetoothDevice device, int rssi, long timestampNanos, Map scanRecord, int callbackType, int legacy) {
        this.device = device;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.scanRecord = scanRecord;
        this.callbackType = callbackType;
        this.legacy = legacy;
    }
}
