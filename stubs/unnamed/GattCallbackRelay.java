// Stand-in for RxAndroidBle's RxBleGattCallback (renamed library internal); only what the fragments name.
package unnamed;

public class GattCallbackRelay {
}
