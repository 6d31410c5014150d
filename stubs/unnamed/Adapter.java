// Stand-in for a renamed RxAndroidBle internal (RxBleAdapterWrapper); only what the bundled fragments call.
package unnamed;

import android.bluetooth.BluetoothAdapter;

public final class Adapter {
    public final BluetoothAdapter bluetoothAdapter;

    public Adapter(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }
}
