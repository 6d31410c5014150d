// Stand-in for a BLE/Wi-Fi ELM327 OBD-II adapter plugged into a car (a device, not code), attached to Robolectric's shadow Bluetooth.
package elm327;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * One adapter: bonded to the phone, advertising to BLE scans, and serving the common clone layout
 * (service FFF0, write FFF2, notify FFF1 with its CCCD) whose writes it answers with notifications
 * of at most 20 bytes. It can also listen on TCP like a Wi-Fi adapter. Call attach(context) inside
 * Robolectric; every GATT or TCP link gets its own Elm327Engine over the shared VehicleState.
 */
public final class Elm327Device {
    public static final String DEFAULT_ADDRESS = "00:1D:A5:68:98:8A";
    public static final String DEFAULT_NAME = "OBDII";
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String address;
    public final String name;
    public final VehicleState vehicle = new VehicleState();
    public BluetoothDevice device;

    public Elm327Device(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /** A stand-in adapter at DEFAULT_ADDRESS named DEFAULT_NAME, attached to context's Bluetooth. */
    public static Elm327Device attach(Context context) {
        Elm327Device adapter = new Elm327Device(DEFAULT_ADDRESS, DEFAULT_NAME);
        adapter.attachTo(context);
        return adapter;
    }

    /**
     * Switches the phone's Bluetooth on, bonds this adapter, makes BLE scans find it and serves its
     * GATT service to connectGatt. Call again after Robolectric resets the shadows (each test).
     */
    public void attachTo(Context context) {
        BluetoothAdapter bluetooth = context.getSystemService(BluetoothManager.class).getAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(bluetooth);
        shadowAdapter.setEnabled(true);
        device = bluetooth.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new LinkedHashSet<>(bluetooth.getBondedDevices());
        bonded.add(device);
        shadowAdapter.setBondedDevices(bonded);
        BluetoothLeScanner scanner = bluetooth.getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        // Every scan reports RSSI -58 and a System.nanoTime stamp, unlike a real scan, which
        // reports measured signal strength and a timestamp in elapsed-realtime nanoseconds since
        // boot.
        shadowScanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -58, System.nanoTime()));
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                serve(gatt);
            }
        });
    }

    /** Flags, complete local name and the FFF0 service, as the adapter advertises them. */
    private byte[] advertisement() {
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[3 + 2 + text.length + 4];
        record[0] = 2; record[1] = 0x01; record[2] = 0x06;
        record[3] = (byte) (text.length + 1); record[4] = 0x09;
        System.arraycopy(text, 0, record, 5, text.length);
        int at = 5 + text.length;
        record[at] = 3; record[at + 1] = 0x03; record[at + 2] = (byte) 0xF0; record[at + 3] = (byte) 0xFF;
        return record;
    }

    /** Runs inside connectGatt: offers the service, puts the link between the app's callback and the gatt, connects. */
    private void serve(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        shadowGatt.setGattCallback(new GattLink(shadowGatt.getGattCallback(), new Elm327Engine(vehicle), write, notify));
        // connect() marks the shadow connected and reports STATE_CONNECTED, which starts the app's discovery.
        gatt.connect();
    }

    /** The radio between the app's callback and the adapter: forwards every event, answers writes to the write characteristic. */
    static final class GattLink extends BluetoothGattCallback {
        final BluetoothGattCallback app;
        final Elm327Engine engine;
        final BluetoothGattCharacteristic write;
        final BluetoothGattCharacteristic notify;
        volatile boolean notifying;

        GattLink(BluetoothGattCallback app, Elm327Engine engine, BluetoothGattCharacteristic write, BluetoothGattCharacteristic notify) {
            this.app = app;
            this.engine = engine;
            this.write = write;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && descriptor.getCharacteristic() == notify && CCCD.equals(descriptor.getUuid())) {
                byte[] value = descriptor.getValue();
                notifying = value != null && value.length > 0 && (value[0] & 0x03) != 0;
            }
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] received = characteristic.getValue();
            app.onCharacteristicWrite(gatt, characteristic, status);
            if (status != BluetoothGatt.GATT_SUCCESS || characteristic != write || received == null) return;
            byte[] answer = engine.receive(received);
            // Without notifications enabled the adapter's answer goes nowhere.
            if (!notifying) return;
            for (int from = 0; from < answer.length; from += 20) {
                byte[] chunk = Arrays.copyOfRange(answer, from, Math.min(answer.length, from + 20));
                notify.setValue(chunk);
                app.onCharacteristicChanged(gatt, notify, chunk);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(gatt, characteristic, value);
        }
    }

    /**
     * Listens like a Wi-Fi adapter on address:port (port 0 picks a free one; see getLocalPort) and
     * answers every connection on its own daemon thread. Close the returned socket to stop.
     */
    public ServerSocket listenTcp(InetAddress bindAddress, int port) throws IOException {
        final ServerSocket server = new ServerSocket(port, 4, bindAddress);
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket client = server.accept();
                        Thread link = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                answerTcp(client);
                            }
                        }, "elm327-tcp-link");
                        link.setDaemon(true);
                        link.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "elm327-tcp");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    private void answerTcp(Socket client) {
        Elm327Engine engine = new Elm327Engine(vehicle);
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            byte[] buffer = new byte[256];
            int count;
            while ((count = in.read(buffer)) >= 0) {
                out.write(engine.receive(Arrays.copyOf(buffer, count)));
                out.flush();
            }
        } catch (IOException e) {
        }
    }
}
