// Stand-in for the connection-state enums the fragments name: Firebase Database's PersistentConnectionImpl.ConnectionState (Connected) and RxAndroidBle's RxBleConnectionState (DISCONNECTING, DISCONNECTED) (renamed library internals); only what the bundled fragments call.
package unnamed;

public enum ConnectionState {
    Connected,
    DISCONNECTING,
    DISCONNECTED
}
