// Stand-in for the flutter_reactive_ble plugin's DeviceConnectionHandler (not served on Maven Central); only what the bundled fragments call.
package com.signify.hue.flutterreactiveble.channelhandlers;

import com.signify.hue.flutterreactiveble.ble.ConnectionUpdate;

import kotlin.Unit;

public class DeviceConnectionHandler {
    public ConnectionUpdate lastUpdate;

    public static Object b(DeviceConnectionHandler handler, ConnectionUpdate update) {
        handler.lastUpdate = update;
        return Unit.INSTANCE;
    }
}
