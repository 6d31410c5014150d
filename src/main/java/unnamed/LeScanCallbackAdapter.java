/*
 * Adapts legacy BLE scan callbacks for a BleScanner: each scanned device may be logged, is turned
 * into a ScanResult, and is emitted only when the scanner's filter accepts it.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public final class LeScanCallbackAdapter implements BluetoothAdapter.LeScanCallback {
    public final BleScanner owner;
    public final ScanEmitter listener;

    public LeScanCallbackAdapter(BleScanner bleScanner, ScanEmitter emitter) {
        this.owner = bleScanner;
        this.listener = emitter;
    }

    @Override // android.bluetooth.BluetoothAdapter.LeScanCallback
    public final void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] scanRecord) {
        BleScanner bleScanner = this.owner;
        // Logging needs all three conditions: a filter that is not silent, a log level of at least
        // 3, and logging of scanned devices switched on.
        if (!bleScanner.scanFilter.silent && BleLog.isAtLeast(3) && BleLog.settings.logScannedDevices) {
            BleLog.log("%s, name=%s, rssi=%d, data=%s", LogFormat.formatAddress(bluetoothDevice.getAddress()), bluetoothDevice.getName(), Integer.valueOf(i), LogFormat.formatBytes(scanRecord));
        }
        bleScanner.resultFactory.recordParser.getClass();
        // The timestamp comes from System.nanoTime(), so it measures elapsed time and is not
        // wall-clock time.
        ScanResult scanResult = new ScanResult(bluetoothDevice, i, System.nanoTime(), ScanRecordParser.parse(scanRecord), 5, 1);
        if (bleScanner.scanFilter.matches(scanResult)) {
            this.listener.emit(scanResult);
        }
    }
}
