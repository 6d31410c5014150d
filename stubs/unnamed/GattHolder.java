// Stand-in for RxAndroidBle's BluetoothGattProvider (renamed library internal); only what DisconnectOperation reads.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class GattHolder {
    public final AtomicReference gattRef = new AtomicReference();
}
