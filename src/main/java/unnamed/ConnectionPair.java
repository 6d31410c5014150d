/*
 * Keeps a connection handle and its callback together in final fields so both can be passed around
 * as one value.
 */
package unnamed;

public final class ConnectionPair {

    public final ConnectionHandle connection;
    public final ConnectionCallback callback;

    public ConnectionPair(ConnectionHandle connection, ConnectionCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }
}
