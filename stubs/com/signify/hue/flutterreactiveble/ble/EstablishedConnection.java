// Stand-in for the flutter_reactive_ble plugin's EstablishedConnection (not served on Maven Central); only what the bundled fragments use.
package com.signify.hue.flutterreactiveble.ble;

public class EstablishedConnection extends EstablishConnectionResult {
}
