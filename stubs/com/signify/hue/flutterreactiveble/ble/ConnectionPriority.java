// Stand-in for the flutter_reactive_ble plugin's ConnectionPriority (not served on Maven Central); only what the bundled fragments use.
package com.signify.hue.flutterreactiveble.ble;

public enum ConnectionPriority {
    BALANCED,
    HIGH_PERFORMACE,
    LOW_POWER
}
