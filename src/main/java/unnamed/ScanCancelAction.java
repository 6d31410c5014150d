package unnamed;

import android.bluetooth.le.BluetoothLeScanner;

import com.example.hccc.MainActivity;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Cancels a running BLE scan (MainActivity.scanCancel); the scan's caller gets BLE_SCAN SCAN_CANCELLED. */
public final class ScanCancelAction implements TaskBody {
    public final CallResultReply result;
    public final ValueHolder timeoutHolder;
    public final ValueHolder callbackHolder;
    public final BluetoothLeScanner scanner;
    public final MainActivity activity;
    public final LinkedHashMap devices;
    public final AtomicBoolean done;

    public ScanCancelAction(CallResultReply result, ValueHolder timeoutHolder, ValueHolder callbackHolder, BluetoothLeScanner scanner, MainActivity activity, LinkedHashMap devices, AtomicBoolean done) {
        this.result = result;
        this.timeoutHolder = timeoutHolder;
        this.callbackHolder = callbackHolder;
        this.scanner = scanner;
        this.activity = activity;
        this.devices = devices;
        this.done = done;
    }

    @Override
    public final Object invoke() {
        MainActivity.finishScan(this.done, this.activity, this.timeoutHolder, this.result, this.devices, this.scanner, this.callbackHolder, "BLE_SCAN", "SCAN_CANCELLED");
        return null;
    }
}
