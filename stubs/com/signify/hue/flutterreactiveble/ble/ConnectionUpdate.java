// Stand-in for the flutter_reactive_ble plugin's ConnectionUpdate (not served on Maven Central); only what the bundled fragments use.
package com.signify.hue.flutterreactiveble.ble;

public class ConnectionUpdate {
}
