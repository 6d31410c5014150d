/*
 * Robolectric tests that drive the trip-recording bridge commands through Host.call and check
 * their replies. tripStart works only after connect to the simulated adapter, tripAppend feeds the
 * trip's records and CSV, and tripStop closes the trip and lists its metadata in trips_json. The
 * helpers build argument maps, unwrap successful replies and read content URIs back through the
 * content resolver, so each test checks the stored CSV bytes as well as the replies. The tests
 * also cover a CSV that fails verification, two starts that race, the training, minimized and
 * picked-file exports, settings validation and GPS status during a trip.
 */
package com.example.hccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.CsvExport;
import unnamed.TripRecorder;
import unnamed.TripTimes;

@RunWith(RobolectricTestRunner.class)
public class TripTest {
    /**
     * A 17-character VIN that goes into the journal as a transport event, used to check that
     * neither the trip CSV nor the minimized export contains it.
     */
    private static final String VIN = "1HGCM82633A004352";

    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Pairs are read as key, value, key, value: args("a", 1, "b", 2) gives {a=1, b=2}. A
        // repeated key keeps its last value, an odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and a non-String key throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /** An OBD_SAMPLE as the UI sends it: the PID answer time just before the append. */
    private static Map<String, Object> sample(String signal, int value, String unit, String quality) {
        return args("event_type", "OBD_SAMPLE", "obd_session_id", "s1", "signal", signal, "value", value, "unit", unit,
                "quality", quality, "pid_received_at_utc", TripTimes.nowUtc());
    }

    private static Map<?, ?> ok(Host.Reply reply) {
        // A null message marks success, so any error code fails the test here, before the value is
        // cast to a map.
        assertEquals(null, reply.message);
        return (Map<?, ?>) reply.value;
    }

    private static void connect(Host host) {
        // connect must answer Boolean.TRUE for the simulated adapter's own address, here with an
        // empty transport. Until it has, tripStart is refused with CONNECT_OBD_BEFORE_RECORDING.
        assertEquals(Boolean.TRUE, host.call("connect", args("address", host.adapter.address, "transport", "")).value);
    }

    private static String start(Host host, Object... pairs) {
        connect(host);
        // Connects first, so callers never hit the connect refusal, then returns the new trip's id
        // from the reply map.
        return (String) ok(host.call("tripStart", args(pairs))).get("trip_id");
    }

    /** The trip's metadata as tripStop/tripStatus list it in trips_json. */
    private static JSONObject trip(Map<?, ?> summary, String id) throws Exception {
        // trips_json is a JSON array string holding every stored trip. The scan is linear and
        // gives null when no entry has the id, so a later getString on the result throws
        // NullPointerException.
        JSONArray trips = new JSONArray((String) summary.get("trips_json"));
        for (int i = 0; i < trips.length(); i++) if (trips.getJSONObject(i).getString("trip_id").equals(id)) return trips.getJSONObject(i);
        return null;
    }

    private static String read(Host host, String uri) throws Exception {
        // Reads the whole resource as UTF-8 through the app's resolver; trip, training and
        // minimized exports are all read this way.
        try (InputStream in = host.app.getContentResolver().openInputStream(Uri.parse(uri))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Host.Reply await(Host host, Host.Reply reply) {
        // Polls for at most 10 seconds of wall time and lets Host.settle run pending work between
        // checks. It returns the reply even if it was never answered, so the caller's assertion
        // reports the failure.
        for (long end = System.currentTimeMillis() + 10000; !reply.isReplied() && System.currentTimeMillis() < end; ) host.settle();
        return reply;
    }

    /**
     * Takes one trip through its whole life. Three samples give record_count 5, so two records are
     * not samples, and tripStop reports 6, so stopping adds one more record.
     */
    @Test
    public void recordStopPublishAndDeleteATrip() throws Exception {
        Host host = Host.start();
        // Before any connect, the start is refused with an error message instead of a value.
        assertEquals("CONNECT_OBD_BEFORE_RECORDING", host.call("tripStart", args()).message);
        String id = start(host, "gps", false, "obd_session_id", "s1");
        // A second tripStart while recording returns the running trip's id instead of an error.
        assertEquals(id, ok(host.call("tripStart", args())).get("trip_id"));
        // Unknown event types such as NOTE are refused.
        assertEquals("INVALID_TRIP_EVENT", host.call("tripAppend", args("event_type", "NOTE")).message);
        ok(host.call("tripAppend", sample("engine_rpm", 800, "rpm", "GOOD")));
        ok(host.call("tripAppend", sample("vehicle_speed", 30, "km/h", "GOOD")));
        ok(host.call("tripAppend", sample("engine_rpm", 820, "rpm", "GOOD")));
        // Advances the main looper's clock by five seconds before status is read, so main-thread
        // tasks due by then have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Map<?, ?> status = ok(host.call("tripStatus", null));
        assertEquals(Arrays.asList(true, 5L, 5L, true), Arrays.asList(status.get("recording"), status.get("record_count"),
                status.get("csv_rows_written"), status.get("csv_verified")));
        // Publishing while recording returns the same URI that tripStatus reports.
        assertEquals(status.get("csv_uri"), ok(host.call("tripPublish", args("trip_id", id))).get("csv_uri"));
        assertEquals("STOP_TRIP_BEFORE_DELETE", host.call("tripDelete", args("trip_id", id)).message);
        // The wake lock is held while recording, and the check after tripStop shows that the stop
        // releases it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        JSONObject trip = trip(ok(host.call("tripStop", null)), id);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals("CLOSED USER_STOP VERIFIED_COMPLETE 6", trip.getString("status") + " " + trip.getString("stop_reason") + " "
                + trip.getString("csv_status") + " " + trip.getLong("record_count"));
        String csv = read(host, trip.getString("csv_uri"));
        // The CSV has one header line plus one line per record: 6 records give 7 lines, and 7 - 1
        // = 6.
        assertEquals(trip.getLong("record_count"), csv.split("\n").length - 1);
        // csv_sha256 is the lowercase hex SHA-256 of the exact UTF-8 bytes read back.
        assertEquals(trip.getString("csv_sha256"), HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(csv.getBytes(StandardCharsets.UTF_8))));

        // With the file unchanged, publishing again reuses the earlier URI and byte count.
        Map<?, ?> reused = ok(host.call("tripPublish", args("trip_id", id)));
        assertEquals(Arrays.asList(trip.getString("csv_uri"), trip.getLong("csv_verified_bytes")), Arrays.asList(reused.get("csv_uri"), reused.get("csv_verified_bytes")));
        // Changes 820 to 999 in the published file so that its bytes no longer match the stored
        // digest.
        try (OutputStream out = host.app.getContentResolver().openOutputStream(Uri.parse(trip.getString("csv_uri")), "w")) {
            out.write(csv.replace("820", "999").getBytes(StandardCharsets.UTF_8));
        }
        // The changed file makes tripPublish write to a new URI, and the new file holds the
        // original bytes, not the altered ones.
        Map<?, ?> rebuilt = ok(host.call("tripPublish", args("trip_id", id)));
        assertNotEquals(trip.getString("csv_uri"), rebuilt.get("csv_uri"));
        assertEquals(csv, read(host, (String) rebuilt.get("csv_uri")));
        // The first activity Host recorded carries an EXTRA_INTENT whose EXTRA_STREAM is the
        // rebuilt CSV's URI.
        assertEquals(Boolean.TRUE, host.call("tripOpenCsv", args("csv_uri", rebuilt.get("csv_uri"))).value);
        assertEquals(rebuilt.get("csv_uri"), host.startedActivities.get(0).<android.content.Intent>getParcelableExtra("android.intent.extra.INTENT")
                .getParcelableExtra("android.intent.extra.STREAM").toString());

        // A trip id that contains path parts such as ../ is refused with INVALID_TRIP_ID.
        assertEquals("INVALID_TRIP_ID", host.call("tripDelete", args("trip_id", "../hcc-trips-v1/x")).message);
        // With include_csv true the CSV goes too, and the reply lists the trips that remain, none
        // here.
        assertEquals("[]", ok(host.call("tripDelete", args("trip_id", id, "include_csv", true))).get("trips_json"));
        // The journal file hcc-trips-v1/<id>.encjsonl under the app's files directory no longer
        // exists after the delete.
        assertFalse(new File(host.app.getFilesDir(), "hcc-trips-v1/" + id + ".encjsonl").exists());
    }

    /**
     * A failed readback must appear the same way in the tripStop reply, in later tripStatus
     * (csv_error) and in the exporter's own metadata, with csv_verified false.
     */
    @Test
    public void aCsvThatFailsItsCloseIsNotReportedVerified() throws Exception {
        Host host = Host.start();
        String id = start(host, "gps", false);
        // The live exporter is taken from the session before the stop so that its metadata can
        // still be read afterwards.
        CsvExport export = host.activity.getSession().csv;
        // Another writer changes the stored header before the trip stops: the readback digest no longer matches.
        String header = read(host, export.uri.toString());
        try (OutputStream out = host.app.getContentResolver().openOutputStream(export.uri, "w")) {
            // Changing the case of one header word keeps the line count but changes the bytes, so
            // only the digest comparison can catch it.
            out.write(header.replace("schema", "SCHEMA").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("FAILED CSV_CONTENT_READBACK_FAILED", trip(ok(host.call("tripStop", null)), id).getString("csv_status") + " "
                + trip(ok(host.call("tripStatus", null)), id).getString("csv_error"));
        assertEquals(Arrays.asList(false, "FAILED"), Arrays.asList(export.getMetadata().get("csv_verified"), export.getMetadata().get("csv_status")));
    }

    @Test
    public void aStartThatLosesTheRaceToAnotherIsRefused() throws Exception {
        Host host = Host.start();
        connect(host);
        TripRecorder session = host.activity.getSession();
        Host.Reply raced = new Host.Reply();
        // Holding the session's monitor makes the bridge's start block when it tries to take the
        // lock. The loop polls every thread's state and stack until a BLOCKED one mentions
        // BridgeCommand.
        synchronized (session) {
            host.activity.invokeMethod("tripStart", args(), raced);
            // The start has read isRecording() and waits for the session lock: another start wins meanwhile.
            while (Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey().getState() == Thread.State.BLOCKED
                    && Arrays.toString(t.getValue()).contains("BridgeCommand"))) Thread.sleep(1);
            // Setting active directly stands in for the winning start. The blocked start must
            // check again under the lock and not rely on what it read before.
            session.active = new JSONObject().put("trip_id", "other");
        }
        // await is needed because the raced call answers on another thread only after this block
        // releases the lock.
        assertEquals("TRIP_ALREADY_RECORDING", await(host, raced).message);
        // Resets active so that the session is not left holding the made-up trip.
        session.active = null;
    }

    @Test
    public void exportsOfAStoppedTrip() throws Exception {
        Host host = Host.start();
        String id = start(host, "gps", false, "obd_session_id", "s1");
        // A raw 010C request through the bridge, whose answer text 41 0C later shows up in the
        // trip CSV.
        assertEquals(null, host.call("request", args("command", "010C")).message);
        ok(host.call("tripAppend", args("event_type", "TRANSPORT_EVENT", "kind", "VEHICLE_VIN", "vin", VIN)));
        // Two samples in one elapsed second, one in the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100 - SystemClock.elapsedRealtime() % 1000));
        // For example, at elapsed 3450 ms the idle was 1100 - 450 = 650 ms and ends at 4100 ms,
        // 100 ms into a second. These two samples share second 4, and the one after the 1000 ms
        // idle falls in second 5.
        ok(host.call("tripAppend", sample("engine_rpm", 800, "rpm", "GOOD")));
        ok(host.call("tripAppend", sample("vehicle_speed", 30, "km/h", "BAD")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ok(host.call("tripAppend", sample("engine_rpm", 900, "rpm", "GOOD")));
        String tripCsv = read(host, trip(ok(host.call("tripStop", null)), id).getString("csv_uri"));

        Map<?, ?> training = ok(host.call("tripTrainingExport", args("trip_id", id)));
        // The three samples span two elapsed seconds, which gives 2 training frames.
        assertEquals(2L, training.get("training_frames"));
        String[] rows = read(host, (String) training.get("csv_uri")).split("\n");
        List<String> header = Arrays.asList(rows[0].split(","));
        // A limit of -1 keeps trailing empty fields, so empty speed columns can still be indexed.
        String[] first = rows[1].split(",", -1), second = rows[2].split(",", -1);
        int rpm = header.indexOf("engine_rpm"), speed = header.indexOf("vehicle_speed");
        // Each signal has a value column and a column after it. Frame 1 has rpm 800.0 with 1 and
        // speed empty with 0, because its only sample was BAD. Frame 2 has rpm 900.0 with 1 and
        // speed empty again.
        assertEquals(Arrays.asList(3, "800.0", "1", "", "0", "900.0", "1", "", "0"), Arrays.asList(rows.length,
                first[rpm], first[rpm + 1], first[speed], first[speed + 1], second[rpm], second[rpm + 1], second[speed], second[speed + 1]));

        Map<?, ?> minimized = ok(host.call("tripMinimizedExport", args("trip_id", id)));
        String diagnostic = read(host, (String) minimized.get("csv_uri"));
        // The trip CSV keeps raw responses and GPS quality columns. The minimized export keeps
        // signal names but leaves out the VIN, the raw 41 0C, any gps text and payload_json.
        assertTrue(tripCsv.contains("41 0C") && tripCsv.contains("gps_quality") && diagnostic.contains("engine_rpm"));
        for (String left : new String[]{VIN, "41 0C", "gps", "payload_json"}) assertFalse(left, diagnostic.contains(left));
        assertFalse(tripCsv.contains(VIN));

        // tripExport answers only after a destination is picked, so Host.pick must run before
        // await can see the reply.
        Host.Reply export = host.call("tripExport", args("trip_id", id));
        File picked = host.pick();
        assertEquals(Boolean.TRUE, await(host, export).value);
        // The picked file receives the trip CSV byte for byte.
        assertEquals(tripCsv, new String(Files.readAllBytes(picked.toPath()), StandardCharsets.UTF_8));

        File journal = new File(host.app.getFilesDir(), "hcc-trips-v1/" + id + ".encjsonl");
        List<String> lines = Files.readAllLines(journal.toPath());
        // Changing the second journal line's sequence from 2 to 3 breaks the chain check, and the
        // minimized export is then refused with TRIP_CHAIN_INVALID.
        lines.set(1, lines.get(1).replace("\"sequence\":2", "\"sequence\":3"));
        Files.write(journal.toPath(), lines);
        assertEquals("TRIP_CHAIN_INVALID", host.call("tripMinimizedExport", args("trip_id", id)).message);

        // The adapter is still connected from earlier in this test, so this trip starts without a
        // new connect.
        String empty = (String) ok(host.call("tripStart", args("gps", false))).get("trip_id");
        host.call("tripStop", null);
        // A trip with no OBD samples gives the training export nothing to build from.
        assertEquals("TRAINING_NO_ADMISSIBLE_OBD_SAMPLES", host.call("tripTrainingExport", args("trip_id", empty)).message);
    }

    @Test
    public void settingsAreCheckedBeforeAnyIsWritten() {
        Host host = Host.start();
        assertEquals("INVALID_POLLING_PROFILE", host.call("tripSettings", args("polling_profile", "turbo")).message);
        // One bad field refuses the whole call: lstm-10 is valid but is not saved, as the status
        // check after this shows adaptive-ai still in place.
        assertEquals("INVALID_DEVICE_ADDRESS", host.call("tripSettings", args("last_device_address", "AA:BB", "polling_profile", "lstm-10")).message);
        assertEquals("adaptive-ai", ok(host.call("tripStatus", null)).get("polling_profile"));
        // A wifi:host:port address is accepted, and gps false is saved as automatic_gps false.
        Map<?, ?> saved = ok(host.call("tripSettings", args("last_device_address", "wifi:192.168.0.10:35000", "polling_profile", "lstm-10", "gps", false)));
        assertEquals(Arrays.asList("wifi:192.168.0.10:35000", "lstm-10", false), Arrays.asList(saved.get("last_device_address"), saved.get("polling_profile"), saved.get("automatic_gps")));
        assertEquals(false, ok(host.call("teachersSettings", args("enabled", false))).get("teachers_enabled"));
    }

    @Test
    public void gpsDuringATrip() throws Exception {
        Host host = Host.start();
        connect(host);
        // Asking for GPS without location permission refuses the start.
        assertEquals("LOCATION_PERMISSION_DENIED", host.call("tripStart", args("gps", true)).message);
        // TRIP_START with gps while the app has no location permission.
        String id = (String) ok(host.call("tripStart", args("gps", false, "gps_requested", true))).get("trip_id");
        // With gps false and gps_requested true the trip still starts, and the denial becomes its
        // GPS status.
        assertEquals("LOCATION_PERMISSION_DENIED", ok(host.call("tripStatus", null)).get("gps_status"));

        shadowOf(host.app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager locations = host.app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Once permission is granted and the provider is enabled, the retry moves status to
        // WAITING_FOR_FIX until a location arrives.
        ok(host.call("tripRetryGps", null));
        assertEquals("WAITING_FOR_FIX", ok(host.call("tripStatus", null)).get("gps_status"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.5);
        fix.setLongitude(2.25);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
        while (!"FIX".equals(ok(host.call("tripStatus", null)).get("gps_status"))) Thread.sleep(5);
        // The sample is appended only after status shows FIX, so its row carries 48.5,2.25.
        ok(host.call("tripAppend", sample("engine_rpm", 800, "rpm", "GOOD")));
        // Turning GPS off mid-trip sets the status back to NOT_REQUESTED.
        ok(host.call("tripSetGps", args("gps", false)));
        assertEquals("NOT_REQUESTED", ok(host.call("tripStatus", null)).get("gps_status"));

        String csv = read(host, trip(ok(host.call("tripStop", null)), id).getString("csv_uri"));
        // The GPS_UNAVAILABLE event recorded at the start, with its LOCATION_PERMISSION_DENIED
        // reason, stays in the CSV.
        assertTrue(csv.contains(",GPS_UNAVAILABLE,") && csv.contains("UNAVAILABLE,LOCATION_PERMISSION_DENIED,"));
        assertTrue(csv.contains(",OBD_SAMPLE,") && csv.split(",OBD_SAMPLE,")[1].contains(",48.5,2.25,"));
    }
}
