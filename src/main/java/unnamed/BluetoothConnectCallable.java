/*
 * Opens a connection for the shared ElmCommandExecutor over the transport given to the
 * constructor. It returns true once the connection is set up, or null after reporting an error
 * through TripErrors. A wifi transport goes straight to a BridgeCommand. Other transports need an
 * existing, enabled Bluetooth adapter, and then use either a DeviceConnectTask or a raw RFCOMM
 * socket for the address. On the socket path, the executor's static socket, sessionId and
 * transport fields are shared state guarded by the executor's monitor, and a 20-second timeout
 * task watches the blocking connect.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;

import com.example.hccc.MainActivity;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class BluetoothConnectCallable implements TaskBody {
    public final String address;

    public final CommandArguments args;

    public final String transport;

    public final MainActivity activity;

    public BluetoothConnectCallable(String transport, MainActivity activity, String address, CommandArguments args) {
        this.transport = transport;
        this.activity = activity;
        this.address = address;
        this.args = args;
    }

    @Override // unnamed.TaskBody
    public final Object invoke() {
        try {
            String transport = this.transport;
            MainActivity mainActivity = this.activity;
            String address = this.address;
            CommandArguments commandArguments = this.args;
            // Wifi skips every adapter and address check and hands the connection to the executor
            // as a BridgeCommand.
            if (transport.equals("wifi")) {
                ElmCommandExecutor.INSTANCE.connect(new BridgeCommand(mainActivity, commandArguments, 15));
            } else {
                BluetoothAdapter adapter = mainActivity.getSystemService(BluetoothManager.class).getAdapter();
                // A null adapter means the device has no Bluetooth. Both this case and the
                // disabled one report an error and return null rather than throwing.
                if (adapter == null) {
                    TripErrors.report("BLUETOOTH_UNAVAILABLE");
                    return null;
                } else if (!adapter.isEnabled()) {
                    TripErrors.report("BLUETOOTH_DISABLED");
                    return null;
                } else {
                    // Discovery is cancelled before connecting because an ongoing scan competes
                    // with the connection for the radio.
                    adapter.cancelDiscovery();
                    BluetoothDevice remoteDevice = adapter.getRemoteDevice(address);
                    if (transport.equals("")) {
                        ElmCommandExecutor.INSTANCE.connect(new DeviceConnectTask(mainActivity, remoteDevice, commandArguments));
                    } else if (transport.equals("classic") || transport.equals("classic-insecure")) {
                        UUID serviceUuid = UUID.fromString("");
                        // classic-insecure opens an RFCOMM socket without authentication or
                        // encryption, and classic uses the secure variant.
                        BluetoothSocket socket = transport.equals("classic-insecure") ? remoteDevice.createInsecureRfcommSocketToServiceRecord(serviceUuid) : remoteDevice.createRfcommSocketToServiceRecord(serviceUuid);
                        ElmCommandExecutor elmCommandExecutor = ElmCommandExecutor.INSTANCE;
                        long session;
                        // Under the executor's lock the old connection is closed, the new socket
                        // becomes current and its session id is captured. Later checks and the
                        // timeout use that id to tell whether this attempt was replaced.
                        synchronized (elmCommandExecutor) {
                            elmCommandExecutor.closeConnection();
                            ElmCommandExecutor.socket = socket;
                            session = ElmCommandExecutor.sessionId;
                        }
                        // If connect still blocks after 20 seconds, the TimeoutTask runs with this
                        // session id. The finally block cancels the task without interrupting,
                        // whether connect succeeded or failed.
                        Future timeout = ElmCommandExecutor.timeoutExecutor.schedule(new TimeoutTask(1, session), 20L, TimeUnit.SECONDS);
                        try {
                            socket.connect();
                            synchronized (elmCommandExecutor) {
                                // Another connection or a close may have swapped the socket while
                                // connect blocked. In that case this attempt is abandoned rather
                                // than overwriting the newer state.
                                if (ElmCommandExecutor.socket != socket) {
                                    throw new IllegalStateException("CONNECTION_CANCELLED");
                                }
                                ElmCommandExecutor.transport = new SocketTransport(Objects.requireNonNull(socket.getInputStream()), Objects.requireNonNull(socket.getOutputStream()), new SocketCloser(socket, 2));
                            }
                        } catch (Exception e) {
                            // Any failure, including the cancellation above, closes this session
                            // before the exception is passed on.
                            elmCommandExecutor.closeSession(session);
                            throw e;
                        } finally {
                            timeout.cancel(false);
                        }
                    } else {
                        TripErrors.report("TRANSPORT_UNSUPPORTED");
                        return null;
                    }
                }
            }
            return true;
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from connect, leave invoke unwrapped even
            // though it declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
