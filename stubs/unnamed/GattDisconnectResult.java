// Stand-in for RxAndroidBle's DisconnectGattObservable (renamed library internal); only the constructor DisconnectOperation calls.
package unnamed;

import android.bluetooth.BluetoothGatt;

public final class GattDisconnectResult extends AsyncResult {
    public final GattCallbackRelay callback;

    public GattDisconnectResult(BluetoothGatt gatt, GattCallbackRelay callback, TaskScheduler scheduler) {
        super(gatt);
        this.callback = callback;
        this.scheduler = scheduler;
    }
}
