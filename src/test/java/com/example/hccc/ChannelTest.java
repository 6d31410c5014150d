/*
 * Robolectric tests of channel methods that open system screens, ask for Bluetooth and location
 * permissions, and stop the OBD service. A permission call stays unanswered until Host answers the
 * dialog, and a second call made meanwhile gets BUSY. The service test checks that each way of
 * stopping ends the trip and drops the transport.
 */
package com.example.hccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ElmCommandExecutor;
import unnamed.TripRecorder;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    @Test
    public void settingsCommandsStartTheirScreens() {
        Host host = Host.start();
        List<String> started = new ArrayList<>();
        // Each settings method replies with neither value nor error code. The launched intents are
        // then compared in call order, and only appSettings carries a package: URI.
        for (String method : new String[]{"appSettings", "settings", "wifiSettings", "locationSettings", "openDownloads"}) {
            Host.Reply reply = host.call(method, null);
            assertTrue(method, reply.isReplied() && reply.code == null && reply.value == null);
        }
        for (Intent intent : host.startedActivities) started.add(intent.getAction() + " " + intent.getData());
        assertEquals(Arrays.asList("android.settings.APPLICATION_DETAILS_SETTINGS package:com.example.hccc",
                "android.settings.BLUETOOTH_SETTINGS null", "android.settings.WIFI_SETTINGS null",
                "android.settings.LOCATION_SOURCE_SETTINGS null", "android.intent.action.VIEW_DOWNLOADS null"), started);
    }

    @Test
    public void bluetoothPromptAnswersFromTheGrantAndGatesReadiness() {
        Host host = Host.start();
        Map<String, Object> ble = Map.of("ble", true);
        // Before any grant bluetoothReady is false; it turns true after the grant and false again
        // when the adapter is switched off.
        assertEquals(false, host.call("bluetoothReady", null).value);
        Host.Reply denied = host.call("permissions", ble);
        assertFalse(denied.isReplied());
        assertEquals("BUSY", host.call("permissions", ble).code);
        host.answerPermissions(false);
        assertEquals(false, denied.value);
        Host.Reply granted = host.call("permissions", ble);
        host.answerPermissions(true);
        assertEquals(true, granted.value);
        // Once permission is granted, a further permissions call answers true at once, with no
        // dialog to answer.
        assertEquals(true, host.call("permissions", ble).value);
        assertEquals(true, host.call("bluetoothReady", null).value);
        shadowOf(host.app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        assertEquals(false, host.call("bluetoothReady", null).value);
    }

    @Test
    public void locationPromptAnswersFromTheGrantAndGpsFollowsIt() {
        Host host = Host.start();
        // Storage needs no prompt and answers true from the start, while GPS use waits on the
        // location grant.
        assertEquals(true, host.call("tripStoragePermission", null).value);
        assertEquals(false, host.call("tripCanUseGps", null).value);
        Host.Reply denied = host.call("tripPermission", null);
        assertFalse(denied.isReplied());
        assertEquals("BUSY", host.call("tripPermission", null).code);
        host.answerPermissions(false);
        assertEquals(false, denied.value);
        Host.Reply granted = host.call("tripPermission", null);
        host.answerPermissions(true);
        assertEquals(true, granted.value);
        // Revoking fine location after the grant still leaves both calls answering true.
        shadowOf(host.app).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        assertEquals(true, host.call("tripCanUseGps", null).value);
        assertEquals(true, host.call("tripPermission", null).value);
    }

    @Test
    public void serviceStopTaskRemovalAndDestroyEndTripAndConnection() {
        Host host = Host.start();
        // Each pass connects and starts a trip, then stops it one way. Way 0 delivers the
        // notification's stop intent to onStartCommand, way 1 removes the task, and way 2 calls
        // stopService with that intent.
        for (int way = 0; way < 3; way++) {
            assertEquals(true, host.call("connect", Map.of("address", host.adapter.address, "transport", "")).value);
            host.call("tripStart", Map.of("gps", false, "obd_session_id", "s" + way));
            HccObdService service = host.service(HccObdService.class);
            TripRecorder trip = service.getSession();
            assertTrue(trip.isRecording());
            // The stop intent is the one saved in the first action of the last foreground
            // notification.
            Intent stop = shadowOf(shadowOf(service).getLastForegroundNotification().actions[0].actionIntent).getSavedIntent();
            if (way == 0) service.onStartCommand(stop, 0, 2);
            else if (way == 1) service.onTaskRemoved(null);
            else host.app.stopService(stop);
            // The external stop needs the main looper settled before the trip is checked. It is
            // not a stopSelf, hence the way == 2 exception below.
            if (way == 2) host.settle();
            assertFalse(trip.isRecording());
            assertNull(ElmCommandExecutor.transport);
            assertTrue(way == 2 || shadowOf(service).isStoppedBySelf());
            // After settling, no HccObdService remains, so the next pass connects to a new
            // instance.
            host.settle();
            assertNull(host.service(HccObdService.class));
        }
    }
}
