// Stand-in for the flutter_reactive_ble plugin's DeviceConnector (not served on Maven Central); only what the bundled fragments call.
package com.signify.hue.flutterreactiveble.ble;

import unnamed.ConnectRequest;

public class DeviceConnector {
    public static Object m(ConnectRequest request) {
        return request.deviceId;
    }
}
