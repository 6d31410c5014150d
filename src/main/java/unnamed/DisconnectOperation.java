package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.DeadObjectException;

/**
 * Publishes DISCONNECTING, waits until the GATT link is down or the wait times out, then publishes
 * DISCONNECTED and frees the queue.
 */
public final class DisconnectOperation extends QueueOperation {
    public final String address;
    public final GattHolder gattRegistry;
    public final GattCallbackRelay stateCallback;
    public final BluetoothManager bluetoothManager;
    public final TaskScheduler timeoutScheduler;
    public final TimeoutConfig retryPolicy;
    public final ConnectionStateHolder stateListener;

    public DisconnectOperation(GattCallbackRelay stateCallback, GattHolder gattRegistry, String address, BluetoothManager bluetoothManager, TaskScheduler timeoutScheduler, TimeoutConfig retryPolicy, ConnectionStateHolder stateListener) {
        this.stateCallback = stateCallback;
        this.gattRegistry = gattRegistry;
        this.address = address;
        this.bluetoothManager = bluetoothManager;
        this.timeoutScheduler = timeoutScheduler;
        this.retryPolicy = retryPolicy;
        this.stateListener = stateListener;
    }

    @Override
    public final void execute(OperationEmitter emitter, QueueReleaser releaser) {
        /* indicate we're executing an overall disconnect operation */
        this.stateListener.stateRelay.accept(ConnectionState.DISCONNECTING);
        /* get the GATT instance to perform the disconnect and check it exists */
        final BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gattRegistry.gattRef.get();
        // A missing GATT instance still goes through the normal finish. Listeners see DISCONNECTED
        // and the queue is released.
        if (bluetoothGatt == null) {
            /* no GATT instance was found - we're disconnected */
            BleLog.log("Disconnect operation has been executed but GATT instance was null - considering disconnected.");
            finishDisconnect(emitter, releaser);
            return;
        }
        /* check for current connection state */
        final BluetoothDevice bluetoothDevice = bluetoothGatt.getDevice();
        // 7 is BluetoothProfile.GATT; getConnectionState accepts only GATT profiles.
        final int connectionState = this.bluetoothManager.getConnectionState(bluetoothDevice, 7);
        final TaskScheduler scheduler = this.timeoutScheduler;
        AsyncResult result;
        // Both branches resolve to the same GATT instance. The callback therefore treats an
        // already-closed link and a finished wait alike.
        if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
            /* connection already disconnected */
            result = AsyncResult.of(bluetoothGatt);
        } else {
            /* connection wasn't disconnected, wait */
            result = new GattDisconnectResult(bluetoothGatt, this.stateCallback, scheduler).withTimeout(this.retryPolicy.duration, this.retryPolicy.unit, AsyncResult.of(bluetoothGatt));
        }
        /* run on the scheduler and hand the result to the callback */
        result.runOn(scheduler).subscribe(new IndexedCallback(this, emitter, releaser, 17, false));
    }

    /**
     * Handle DeadObjectException thrown by Android system.
     *
     * param error The exception thrown by Android.
     */
    @Override
    public final OperationError onDeadObjectException(DeadObjectException error) {
        // The error carries this operation's device address.
        return new DeadObjectError(error, this.address);
    }

    /**
     * Order matters: the state is published first, then the queue is released, then the emitter
     * completes.
     */
    public final void finishDisconnect(OperationEmitter emitter, QueueReleaser releaser) {
        /* indicate we've completed a disconnect operation */
        this.stateListener.stateRelay.accept(ConnectionState.DISCONNECTED);
        releaser.release();
        emitter.complete();
    }

    @Override
    public final String toString() {
        // The address goes through LogFormat before it reaches log text.
        return "DisconnectOperation{" + LogFormat.formatAddress(this.address) + "}";
    }
}
