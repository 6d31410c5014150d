/*
 * Builds a BleConnection from the call's string arguments and blocks the calling thread on its
 * connect latch for up to 20 s. Only a connection that reached the latch in time, with no recorded
 * failure and not closed, is returned.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.example.hccc.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * Opens a BLE GATT connection to the adapter and returns it once notifications are enabled. The
 * call names the profile ("auto", "custom" or a ProfileRegistry key, default "auto") and, for
 * "custom", the service, write and notify UUIDs.
 */
public final class DeviceConnectTask implements TaskBody {
    public final MainActivity activity;
    public final BluetoothDevice device;
    public final CommandArguments call;

    public DeviceConnectTask(MainActivity activity, BluetoothDevice device, CommandArguments call) {
        this.activity = activity;
        this.device = device;
        this.call = call;
    }

    private String text(String key, String fallback) {
        Object value = this.call.argument(key);
        // Missing or non-string arguments fall back: a profile of 5 yields "auto".
        return value instanceof String ? (String) value : fallback;
    }

    @Override
    public final Object invoke() {
        BleConnection connection = new BleConnection(this.activity, this.device, text("profile", "auto"), text("service_uuid", ""), text("characteristic_uuid", ""), text("notify_uuid", ""));
        try {
            // autoConnect false asks for a direct connection over the LE transport.
            connection.gatt = this.device.connectGatt(this.activity, false, connection.gattCallback, BluetoothDevice.TRANSPORT_LE);
            // The same 20 s bound as the RFCOMM connect watchdog.
            if (!connection.connectLatch.await(20L, TimeUnit.SECONDS)) {
                throw new IllegalStateException("BLE_CONNECT_TIMEOUT");
            }
            if (connection.failure != null) {
                throw new IllegalStateException(connection.failure);
            }
            if (connection.closed) {
                throw new IllegalStateException("BLE_CLOSED");
            }
            return connection;
        } catch (Throwable thrown) {
            // Every failure path, including the checks above, closes the connection before
            // rethrowing.
            connection.close();
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
