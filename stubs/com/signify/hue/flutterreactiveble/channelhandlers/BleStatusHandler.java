// Stand-in for the flutter_reactive_ble plugin's BleStatusHandler (not served on Maven Central); only what the bundled fragments call.
package com.signify.hue.flutterreactiveble.channelhandlers;

public class BleStatusHandler {
    public Object status;

    public static Object a(BleStatusHandler handler, Long tick) {
        return handler.status;
    }
}
