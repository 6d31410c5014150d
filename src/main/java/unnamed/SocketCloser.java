/*
 * Closes the socket underneath a SocketTransport, picking the cast from kind: kind 1 is a
 * java.net.Socket and any other kind is treated as a BluetoothSocket.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.net.Socket;

/** Closes the socket behind a SocketTransport: kind 1 a java.net.Socket, kind 2 a BluetoothSocket. */
public final class SocketCloser {
    public final Object socket;
    public final int kind;

    public SocketCloser(Object socket, int kind) {
        this.socket = socket;
        this.kind = kind;
    }

    /** Close failures are ignored. */
    public final void close() {
        // An IOException from close is swallowed here, so SocketTransport.close, which declares no
        // exception, can call this with no try block.
        try {
            switch (this.kind) {
                case 1:
                    ((Socket) this.socket).close();
                    return;
                default:
                    ((BluetoothSocket) this.socket).close();
            }
        } catch (IOException e) {
        }
    }
}
