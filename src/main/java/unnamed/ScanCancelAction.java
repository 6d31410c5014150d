/*
 * Reuses ScanTimeoutTask's fields and ends the scan through the same finishScan call, except that
 * it passes the BLE_SCAN code and SCAN_CANCELLED message instead of nulls.
 */
package unnamed;

import android.bluetooth.le.BluetoothLeScanner;

import com.example.hccc.MainActivity;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Cancels a running BLE scan (MainActivity.scanCancel); the scan's caller gets BLE_SCAN SCAN_CANCELLED. */
public final class ScanCancelAction extends ScanTimeoutTask implements TaskBody {
    public ScanCancelAction(CallResultReply result, ValueHolder timeoutHolder, ValueHolder callbackHolder, BluetoothLeScanner scanner, MainActivity activity, LinkedHashMap devices, AtomicBoolean done) {
        super(result, timeoutHolder, callbackHolder, scanner, activity, devices, done);
    }

    @Override
    public final Object invoke() {
        MainActivity.finishScan(this.done, this.activity, this.timeoutHolder, this.result, this.devices, this.scanner, this.callbackHolder, "BLE_SCAN", "SCAN_CANCELLED");
        // Returns null; the scan's caller gets its answer through finishScan, not through this
        // value.
        return null;
    }
}
