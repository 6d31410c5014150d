/*
 * An IOException carrying a mutable retryable flag, which is false unless set after construction.
 */
package unnamed;

import java.io.IOException;

public class RetryableIoException extends IOException {
    public boolean retryable;

    public RetryableIoException( String message) {
        super(message);
    }

    public RetryableIoException( String message,  Throwable cause) {
        super(message, cause);
    }
}
