/*
 * Adapts a connected socket's byte streams to ElmTransport. Reads take one byte at a time from the
 * input stream, each write is flushed at once, and close goes to the SocketCloser that knows the
 * socket type.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An ElmTransport over a connected socket's streams (Wi-Fi TCP or Bluetooth RFCOMM). */
public final class SocketTransport implements ElmTransport {
    public final InputStream input;
    public final OutputStream output;
    public final SocketCloser closer;

    public SocketTransport(InputStream input, OutputStream output, SocketCloser closer) {
        this.input = input;
        this.output = output;
        this.closer = closer;
    }

    @Override
    public final int read() throws IOException {
        // Blocks until a byte arrives and returns it as 0 to 255, or -1 once the stream has ended.
        return this.input.read();
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.output.write(bytes);
        // Flushing after every write sends a command to the adapter immediately instead of leaving
        // it in a buffer.
        this.output.flush();
    }

    @Override
    public final void close() {
        this.closer.close();
    }
}
