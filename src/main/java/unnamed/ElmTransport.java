/*
 * Blocking byte pipe to the adapter: read and write may fail with an I/O error or with thread
 * interruption, and callers must handle both.
 */
package unnamed;

import java.io.IOException;

/**
 * The adapter byte stream ElmCommandExecutor talks through: a socket (SocketTransport) or one GATT
 * characteristic pair (BleConnection). close is idempotent and throws nothing.
 */
public interface ElmTransport {
    int read() throws IOException, InterruptedException;

    void write(byte[] bytes) throws IOException, InterruptedException;

    void close();
}
