/*
 * Drives the setup and traffic of one BLE link by turning Android GATT callbacks into updates on a
 * shared BleConnection. A successful connect starts service discovery, and discovery picks a
 * service, a write characteristic and a notify characteristic. It stores the write one and enables
 * notifications by writing the CCCD, and a successful CCCD write releases connectLatch. Later
 * writes release writeLatch, and incoming values are queued on the connection. Setup errors go
 * through connection.fail with a reason code, and once connection.closed is set, further state
 * changes only close the GATT handle.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public final class BleGattCallback extends BluetoothGattCallback {
    /**
     * Receives every result: settings are read from it, and failures, the write characteristic,
     * latch releases and received data are written to it.
     */
    public final BleConnection connection;

    public BleGattCallback(BleConnection session) {
        this.connection = session;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        String reason;
        // Throws NullPointerException at once if gatt is null; the same idiom guards the non-null
        // parameters in the callbacks below.
        gatt.getClass();
        // Callbacks arriving after the connection is closed only release the GATT handle and
        // change nothing else.
        if (this.connection.closed) {
            gatt.close();
            return;
        }
        // Any non-success status fails the connection with the number appended, whatever newState
        // says; for example, status 133 yields BLE_CONNECTION_STATUS_133.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            BleConnection connection = this.connection;
            reason = "BLE_CONNECTION_" + "STATUS_" + status;
            connection.fail(reason);
            return;
        }
        // The discovery result arrives in onServicesDiscovered.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            boolean result = gatt.discoverServices();
            // A false return means discovery was not started, so the connection is failed here
            // rather than waiting for onServicesDiscovered.
            if (!result) {
                reason = "BLE_DISCOVERY_FAILED";
                this.connection.fail(reason);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            reason = "BLE_DISCONNECTED";
            this.connection.fail(reason);
            // Closed is set after fail, so later state callbacks take the early-close path above.
            this.connection.closed = true;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattService service;
        List list;
        gatt.getClass();
        // A discovery failure is reported with its status, and no UUIDs are looked up.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            BleConnection connection = this.connection;
            String reason = "BLE_SERVICES_" + "STATUS_" + status;
            connection.fail(reason);
            return;
        }

        // Custom mode builds the UUID triple from the connection's own strings: index 0 is the
        // service, 1 the write characteristic and 2 the notify characteristic, the order read
        // below.
        if (this.connection.deviceName.equals("custom")) {
            try {
                List uuids = new ArrayList();
                uuids.add(UUID.fromString(this.connection.serviceUuid));
                uuids.add(UUID.fromString(this.connection.characteristicUuid));
                uuids.add(UUID.fromString(this.connection.notifyUuid));
                list = uuids;
            } catch (Exception err) {
                String reason = "BLE_UUID_INVALID";
                this.connection.fail(reason);
                return;
            }
        } else {
            Map profiles = ProfileRegistry.PROFILES;
            String selection = this.connection.deviceName;
            // Each candidate is passed to this matcher, which holds the gatt and the connection; a
            // true result accepts it.
            CallbackDispatcher matcher = new CallbackDispatcher(4, gatt, this.connection);
            // "auto" tries every known profile, otherwise only the selected one
            Iterable candidates;
            if (selection.equals("auto")) {
                candidates = profiles.values();
            } else {
                Object profile = profiles.get(selection);
                // An unknown selection gives no candidates, so the loop below never runs, list
                // stays null and the profile-not-found failure follows.
                candidates = profile != null ? CollectionUtil.listOf(profile) : EmptyItems.INSTANCE;
            }
            list = null;
            Iterator iterator = candidates.iterator();
            // The first accepted candidate wins, so in auto mode the order of the registry's
            // values decides which profile is used when several match.
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if ((Boolean) matcher.invoke(candidate)) {
                    // An accepted candidate is read as the same three-UUID list as in the custom
                    // branch.
                    list = (List) candidate;
                    break;
                }
            }
            if (list == null) {
                String reason = "BLE_PROFILE_NOT_FOUND_USE_DOCUMENTED_UUIDS";
                this.connection.fail(reason);
                return;
            }
        }
        // A missing service leaves both characteristics null, so a missing service and a missing
        // characteristic end in the same profile-not-found failure.
        service = gatt.getService((UUID) list.get(0));
        BluetoothGattCharacteristic write = null;
        if (service != null) {
            write = service.getCharacteristic((UUID) list.get(1));
        }
        
        BluetoothGattCharacteristic notify = null;
        if (service != null) {
            notify = service.getCharacteristic((UUID) list.get(2));
        }
        
        if (write == null || notify == null) {
            String reason = "BLE_PROFILE_NOT_FOUND_USE_DOCUMENTED_UUIDS";
            this.connection.fail(reason);
            return;
        }
        // Either write with response or write without response is enough; the mask tests both bits
        // at once.
        boolean canWrite = (write.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
        if (!canWrite) {
            String reason = "BLE_NOT_WRITABLE";
            this.connection.fail(reason);
            return;
        }
        // The notify characteristic must support notify or indicate, and both flags are kept to
        // choose the CCCD value later.
        boolean canNotify = (notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        boolean canIndicate = (notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        if (!canNotify && !canIndicate) {
            String reason = "BLE_NOT_NOTIFIABLE";
            this.connection.fail(reason);
            return;
        }
        // Stored before notifications are enabled, so it stays set even if a later step below
        // fails.
        this.connection.characteristic = write;
        
        // Enables local delivery of changes to onCharacteristicChanged; the remote side still
        // needs the CCCD written below.
        boolean notifyResult = gatt.setCharacteristicNotification(notify, true);
        if (!notifyResult) {
            String reason = "BLE_NOTIFY_FAILED";
            this.connection.fail(reason);
            return;
        }
        
        // The descriptor UUID comes from the connection, not from the chosen profile.
        BluetoothGattDescriptor cccd = notify.getDescriptor(this.connection.descriptorUuid);
        if (cccd == null) {
            String reason = "BLE_CCCD_MISSING";
            this.connection.fail(reason);
            return;
        }
        
        // Notification is preferred when both modes are supported; indication is used only when
        // notify is absent.
        byte[] cccdValue = canNotify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        cccd.setValue(cccdValue);
        
        // A true result only means the write was queued; its outcome arrives in onDescriptorWrite.
        boolean writeDescriptorResult = gatt.writeDescriptor(cccd);
        if (!writeDescriptorResult) {
            String reason = "BLE_CCCD_WRITE_FAILED";
            this.connection.fail(reason);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        descriptor.getClass();
        // A failed CCCD write fails the connection and leaves connectLatch untouched.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            BleConnection connection = this.connection;
            String reason = "BLE_CCCD_STATUS_" + status;
            connection.fail(reason);
            return;
        }
        // Setup completes only here, after the notify channel is active; this is the only
        // countDown of connectLatch in these callbacks.
        this.connection.connectLatch.countDown();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        characteristic.getClass();
        // A write error is only stored in failure, not passed to fail, and the latch below is
        // still released so a waiter is not left blocked.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            BleConnection connection = this.connection;
            String reason = ConstantUtils.concatIntString(status, "BLE_WRITE_STATUS_");
            connection.failure = reason;
        }
        CountDownLatch latch = this.connection.writeLatch;
        // A null writeLatch is skipped, so a write completion with no latch set just records any
        // failure.
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        characteristic.getClass();
        byte[] data = characteristic.getValue();
        // This callback form reads the value from the characteristic, and a null value is queued
        // as an empty array instead.
        if (data == null) {
            data = new byte[0];
        }
        this.connection.enqueueReceived(data);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.getClass();
        value.getClass();
        this.connection.enqueueReceived(value);
    }
}
