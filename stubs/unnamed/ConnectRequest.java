// Stand-in for flutter_reactive_ble's connect request (renamed library internal); only what MappingFunction names.
package unnamed;

public class ConnectRequest {
    public final String deviceId;

    public ConnectRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
