/*
 * Holds everything finishScan needs to stop one scan and reply: the pending reply, the holders for
 * the timeout and the scan callback, the scanner, the devices found and the done flag. run ends
 * the scan normally, while ScanCancelAction ends it with an error code.
 */
package unnamed;

import android.bluetooth.le.BluetoothLeScanner;

import com.example.hccc.MainActivity;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Ends a BLE scan when its window is over and replies with the devices found. */
public class ScanTimeoutTask implements Runnable {
    public final CallResultReply result;
    public final ValueHolder timeoutHolder;
    public final ValueHolder callbackHolder;
    public final BluetoothLeScanner scanner;
    public final MainActivity activity;
    public final LinkedHashMap devices;
    public final AtomicBoolean done;

    public ScanTimeoutTask(CallResultReply result, ValueHolder timeoutHolder, ValueHolder callbackHolder, BluetoothLeScanner scanner, MainActivity activity, LinkedHashMap devices, AtomicBoolean done) {
        this.result = result;
        this.timeoutHolder = timeoutHolder;
        this.callbackHolder = callbackHolder;
        this.scanner = scanner;
        this.activity = activity;
        this.devices = devices;
        this.done = done;
    }

    @Override
    public final void run() {
        // Null code and message mark a normal end rather than a cancellation.
        MainActivity.finishScan(this.done, this.activity, this.timeoutHolder, this.result, this.devices, this.scanner, this.callbackHolder, null, null);
    }
}
