// Stand-in for RxAndroidBle's BleDisconnectedException for a DeadObjectException (renamed library class); only the constructor DisconnectOperation calls.
package unnamed;

import android.os.DeadObjectException;

public final class DeadObjectError extends OperationError {
    public final String address;

    public DeadObjectError(DeadObjectException cause, String address) {
        super("Disconnected from " + address, cause);
        this.address = address;
    }
}
