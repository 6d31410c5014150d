// Stand-in for RxAndroidBle's RxBleConnectionStateListener-like holder (renamed library internal); only what DisconnectOperation reads.
package unnamed;

public final class ConnectionStateHolder {
    public final LatestValueSubject stateRelay = new LatestValueSubject();
}
