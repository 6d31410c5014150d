/*
 * Byte-stream transport over a Bluetooth LE GATT characteristic. A BleGattCallback bound to this
 * object feeds received bytes into a bounded queue and reports errors through fail. read drains
 * that queue one unsigned byte at a time, and write sends a whole buffer and then blocks on a
 * latch. The volatile closed and failure fields are shared across threads: once either is set,
 * read and write throw, and close and fail both release every latch.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.Unit;

public final class BleConnection implements ElmTransport {
    public final String deviceName;
    public final String serviceUuid;
    public final String characteristicUuid;
    public final String notifyUuid;
    /**
     * Holds received bytes as Integer values 0 to 255, up to 32768 of them; a byte that does not
     * fit fails the connection.
     */
    public final LinkedBlockingQueue receiveQueue;
    public final CountDownLatch connectLatch;
    public final UUID descriptorUuid;
    public final BleGattCallback gattCallback;
    public volatile BluetoothGatt gatt;
    public volatile boolean closed;
    public volatile BluetoothGattCharacteristic characteristic;
    /**
     * Reason passed to the latest fail call; once it is non-null, read and write throw
     * IllegalStateException carrying it.
     */
    public volatile String failure;
    /**
     * Latch for the write in flight; each write call replaces it, and fail and close count it
     * down.
     */
    public volatile CountDownLatch writeLatch;

    public BleConnection(Context context, BluetoothDevice bluetoothDevice, String deviceName, String serviceUuid, String characteristicUuid, String notifyUuid) {
        // Throws NullPointerException at once if bluetoothDevice is null.
        bluetoothDevice.getClass();
        this.deviceName = deviceName;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.notifyUuid = notifyUuid;
        this.receiveQueue = new LinkedBlockingQueue(32768);
        this.connectLatch = new CountDownLatch(1);
        this.descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        this.gattCallback = new BleGattCallback(this);
    }

    /**
     * Records the reason first, then releases connectLatch and any pending writeLatch, so a woken
     * waiter can read the reason.
     */
    public final void fail(String reason) {
        this.failure = reason;
        this.connectLatch.countDown();
        CountDownLatch countDownLatch = this.writeLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    public final void enqueueReceived(byte[] bytes) {
        for (byte b : bytes) {
            // Masking with 255 turns a signed byte such as -1 into 255. On a full queue the
            // connection fails and closes, and the rest of this array is dropped.
            if (!this.receiveQueue.offer(Integer.valueOf(b & 255))) {
                fail("BLE_RECEIVE_OVERFLOW");
                close();
                return;
            }
        }
    }

    @Override
    public final void close() {
        // Marks closed before releasing the latches, so the read loop stops on its next pass.
        this.closed = true;
        this.connectLatch.countDown();
        CountDownLatch countDownLatch = this.writeLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
        // The field is cleared before the GATT calls, so a second close finds null and skips them.
        BluetoothGatt bluetoothGatt = this.gatt;
        Unit unit = null;
        this.gatt = null;
        try {
            Unit disconnected;
            if (bluetoothGatt != null) {
                bluetoothGatt.disconnect();
                disconnected = Unit.INSTANCE;
            } else {
                disconnected = null;
            }
            Result.constructor_impl(disconnected);
        } catch (Throwable th) {
            Result.constructor_impl(new Result.Failure(th));
        }
        // Disconnect and close sit in separate try blocks, so a throw from disconnect is caught
        // and close still runs.
        try {
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
                unit = Unit.INSTANCE;
            }
            Result.constructor_impl(unit);
        } catch (Throwable th) {
            Result.constructor_impl(new Result.Failure(th));
        }
    }

    @Override
    public final int read() throws InterruptedException {
        String reason;
        // Polls in 250 ms steps, so a close is noticed within one step even when no data arrives.
        // The failure check comes before each poll, so bytes still queued after fail are never
        // returned.
        while (!this.closed) {
            String failure = this.failure;
            if (failure == null) {
                Integer num = (Integer) this.receiveQueue.poll(250L, TimeUnit.MILLISECONDS);
                if (num != null) {
                    return num;
                }
            } else {
                throw new IllegalStateException(failure);
            }
        }
        if (this.failure == null) {
            reason = "BLE_CLOSED";
        } else {
            reason = this.failure;
        }
        throw new IllegalStateException(reason);
    }

    @Override
    public final void write(byte[] bytes) throws InterruptedException {
        String reason;
        // Refuses to start once closed or failed, and reports the failure reason in preference to
        // BLE_CLOSED.
        if (this.closed || this.failure != null) {
            if (this.failure != null) {
                reason = this.failure;
            } else {
                reason = "BLE_CLOSED";
            }
            throw new IllegalStateException(reason);
        }
        BluetoothGatt bluetoothGatt = this.gatt;
        if (bluetoothGatt != null) {
            BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
            if (bluetoothGattCharacteristic != null) {
                boolean writable = true;
                // With PROPERTY_WRITE the default write type is used; otherwise writes go without
                // response.
                if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0) {
                    writable = false;
                }
                bluetoothGattCharacteristic.setWriteType(!writable ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                // A fresh latch is published before the write starts, so a fail or close during
                // the write still releases this caller.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                this.writeLatch = countDownLatch;
                bluetoothGattCharacteristic.setValue(bytes);
                if (!bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic)) {
                    TripErrors.bleFailure("BLE_WRITE_FAILED");
                    return;
                }
                // Waits up to 3000 ms. Because fail also releases the latch, failure is checked
                // after a release before returning normally.
                if (!countDownLatch.await(3000L, TimeUnit.MILLISECONDS)) {
                    TripErrors.bleFailure("BLE_WRITE_TIMEOUT");
                } else {
                    String failure = this.failure;
                    if (failure != null) {
                        throw new IllegalStateException(failure);
                    }
                }
                return;
            }
            TripErrors.bleFailure("BLE_NOT_READY");
            return;
        }
        TripErrors.bleFailure("BLE_CLOSED");
    }
}
