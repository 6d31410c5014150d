/*
 * Robolectric tests of the OBD adapter methods called through Host. They cover a BLE connect,
 * request and disconnect cycle, rejected connect targets, the bonded-device list, and a BLE scan
 * that answers only after its window closes. Each test starts a fresh Host and checks each call's
 * Reply value, or its error code and message.
 */
package com.example.hccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /**
     * Builds a map from alternating key and value arguments; an odd count throws, because the last
     * key has no value.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static void assertFails(Host.Reply reply, String code, String message) {
        assertEquals(code, reply.code);
        assertEquals(message, reply.message);
    }

    @Test
    public void bleConnectRequestDisconnect() {
        Host host = Host.start();
        // An empty transport string takes the Bluetooth path here, and the connect leaves an
        // HccObdService running.
        assertEquals(Boolean.TRUE, host.call("connect", args("address", host.adapter.address, "transport", "")).value);
        assertNotNull(host.service(HccObdService.class));
        // Replies are the adapter's raw text, including echo, carriage returns and the > prompt.
        // ATE0 is still echoed because echo goes off only after it; the later 010C answer starts
        // with its 41 0C header.
        assertEquals("ATZ\r\rELM327 v1.5\r\r>", host.call("request", args("command", "ATZ")).value);
        assertEquals("ATE0\rOK\r\r>", host.call("request", args("command", "ATE0")).value);
        String rpm = (String) host.call("request", args("command", "010C")).value;
        assertTrue(rpm, rpm.startsWith("41 0C ") && rpm.endsWith("\r\r>"));
        // ATMA is refused as not allowlisted, and a 100 ms timeout is refused as invalid.
        assertFails(host.call("request", args("command", "ATMA")), "error", "COMMAND_NOT_READ_ONLY_ALLOWLISTED");
        assertFails(host.call("request", args("command", "010C", "timeout_ms", 100)), "error", "INVALID_TIMEOUT");
        host.call("disconnect", null);
        // After disconnect, requests fail with a transport-disconnected error rather than
        // reconnecting.
        assertFails(host.call("request", args("command", "010C")), "error", "OBD_TRANSPORT_DISCONNECTED");
    }

    @Test
    public void connectRejectsBadAddressAndWifiTargets() {
        Host host = Host.start();
        // A three-byte address is rejected with code INVALID. Wi-Fi targets must be a private IPv4
        // literal, so loopback, a host name and port 0 each fail with their own error.
        assertFails(host.call("connect", args("address", "00:1D:A5", "transport", "")), "INVALID", "Adresse Bluetooth invalide");
        assertFails(host.call("connect", args("transport", "wifi", "host", "127.0.0.1")), "error", "WIFI_PRIVATE_ADDRESS_REQUIRED");
        assertFails(host.call("connect", args("transport", "wifi", "host", "adapter.local")), "error", "WIFI_IPV4_REQUIRED");
        assertFails(host.call("connect", args("transport", "wifi", "host", "192.168.0.10", "port", 0)), "error", "WIFI_PORT_INVALID");
    }

    @Test
    public void devicesListsBondedAdapterUnlessBluetoothIsOff() {
        Host host = Host.start();
        List<?> devices = (List<?>) host.call("devices", null).value;
        assertEquals(args("address", host.adapter.address, "name", "OBDII"), devices.get(0));
        // With the shadow adapter switched off, the same call fails with BLUETOOTH_DISABLED.
        shadowOf(host.app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        assertFails(host.call("devices", null), "error", "BLUETOOTH_DISABLED");
    }

    @Test
    public void scanBleFindsAdapterAfterItsWindow() {
        Host host = Host.start();
        // Without the scan and connect permissions, the scan fails at once.
        assertFails(host.call("scanBle", null), "BLE_SCAN", "BLUETOOTH_PERMISSION_REQUIRED");
        shadowOf(host.app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        Host.Reply scan = new Host.Reply();
        host.activity.invokeMethod("scanBle", null, scan);
        // At 4,900 ms the first scan is still open and a second one gets BUSY. Another 100 ms
        // reaches 5,000 ms, and the first reply then lists the adapter with its RSSI of -58.
        shadowOf(Looper.getMainLooper()).idleFor(4900, TimeUnit.MILLISECONDS);
        assertFalse(scan.isReplied());
        assertFails(host.call("scanBle", null), "BUSY", "Recherche Bluetooth en cours");
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        List<?> found = (List<?>) scan.value;
        assertEquals(args("address", host.adapter.address, "name", "OBDII", "rssi", -58), found.get(0));
    }
}
