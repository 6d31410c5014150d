// Stand-in for RxAndroidBle's RxBleDeviceImpl (renamed library internal); only the constructor ServiceFactory calls.
package unnamed;

import android.bluetooth.BluetoothDevice;

public final class BleClient {
    public final BluetoothDevice device;
    public final Scanner scanner;
    public final LatestValueSubject stateRelay;
    public final Callback callback;

    public BleClient(BluetoothDevice device, Scanner scanner, LatestValueSubject stateRelay, Callback callback) {
        this.device = device;
        this.scanner = scanner;
        this.stateRelay = stateRelay;
        this.callback = callback;
    }
}
