// Stand-in for RxAndroidBle's BleException (renamed library class); only what the fragments use.
package unnamed;

public class OperationError extends RuntimeException {
    public OperationError(String message, Throwable cause) {
        super(message, cause);
    }
}
