/*
 * Receives BLE scan results on the scanner's callback thread and records them into a map shared
 * with the code that started the scan. A failure hands every shared piece to
 * MainActivity.finishScan, which ends the scan.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.example.hccc.MainActivity;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Collects the devices a BLE scan finds as {address, name, rssi}, one entry per address (the
 * latest result wins). A failed scan ends the scan with BLE_SCAN.
 */
public final class BleScanCallback extends ScanCallback {
    public final CallResultReply result;
    public final ValueHolder timeoutHolder;
    public final ValueHolder callbackHolder;
    public final BluetoothLeScanner scanner;
    public final MainActivity activity;
    /**
     * Keyed by address; put on an existing address replaces the entry but keeps its first-seen
     * position.
     */
    public final LinkedHashMap devices;
    public final AtomicBoolean done;

    public BleScanCallback(CallResultReply result, ValueHolder timeoutHolder, ValueHolder callbackHolder, BluetoothLeScanner scanner, MainActivity activity, LinkedHashMap devices, AtomicBoolean done) {
        this.result = result;
        this.timeoutHolder = timeoutHolder;
        this.callbackHolder = callbackHolder;
        this.scanner = scanner;
        this.activity = activity;
        this.devices = devices;
        this.done = done;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult scanResult) {
        BluetoothDevice device = scanResult.getDevice();
        String address = device.getAddress();
        String name = device.getName();
        // Devices with no readable name are listed as "OBD-II", as in the bonded list.
        if (name == null) {
            name = "OBD-II";
        }
        // Other code reading this map must lock on the same map object.
        synchronized (this.devices) {
            this.devices.put(address, MapBuilder.of(new FieldPair("address", address), new FieldPair("name", name), new FieldPair("rssi", Integer.valueOf(scanResult.getRssi()))));
        }
    }

    @Override
    public final void onScanFailed(int errorCode) {
        // errorCode 2, for example, yields the message BLE_SCAN_FAILED_2 under code BLE_SCAN.
        MainActivity.finishScan(this.done, this.activity, this.timeoutHolder, this.result, this.devices, this.scanner, this.callbackHolder, "BLE_SCAN", "BLE_SCAN_FAILED_" + errorCode);
    }
}
