/*
 * Robolectric tests of the observation report and runtime health methods, with PdfDocument and
 * PdfRenderer replaced by shadows. The report test reads back the stored PDF, checks its hash, VIN
 * masking and content, then opens it for sharing. The health test checks the memory figures and
 * that a crash caught by the teacher process's handler appears in last_native_fault_json.
 */
package com.example.hccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Conversions;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {unnamed.ShadowPdfDocument.class, unnamed.ShadowPdfRenderer.class})
public class ReportHealthTest {
    @Test
    public void reportIsStoredVerifiedMasksVinAndIsShared() throws Exception {
        Host host = Host.start();
        // JSONObject accepts the unquoted keys and single-quoted strings used here, and
        // Conversions turns the parsed object into the argument map.
        Map<String, Object> args = Conversions.jsonToMap(new JSONObject("{source_mode:'REAL', vin:'VF1ABCDEFGH123456', session_id:'s-42',"
                + "ecu_alert:{mil_on:true, codes:['P0301','P0420'], complete:true, read_at:'2024-05-01T10:00:00Z'},"
                + "telemetry:{engine_rpm:{value:2150, unit:'rpm', quality:'OK'}, vehicle_speed:{value:88, unit:'km/h'},"
                + "engine_coolant_temperature:{value:91, unit:'C'}}, student:{normalized_forecast_mse:0.42}, lstm:{score:0.17, coverage_pct:93},"
                + "driver_note:'Bruit au freinage'}"));
        Map<?, ?> report = (Map<?, ?>) host.call("observationReport", args).value;
        assertEquals(Boolean.TRUE, report.get("report_verified"));
        assertTrue((Integer) report.get("report_pages") >= 1);
        Uri uri = Uri.parse((String) report.get("report_uri"));
        byte[] pdf;
        try (InputStream in = host.app.getContentResolver().openInputStream(uri)) {
            pdf = in.readAllBytes();
        }
        StringBuilder hex = new StringBuilder();
        // The lowercase hex SHA-256 of the bytes read through the content resolver must equal
        // report_sha256, so the stored file is exactly what was hashed.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(pdf)) hex.append(String.format("%02x", b));
        assertEquals(report.get("report_sha256"), hex.toString());
        // ISO-8859-1 maps every byte to one character, so the raw PDF can be searched for text
        // without decoding errors.
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        // Of the 17-character VIN only the last six characters remain, behind eleven asterisks,
        // and the first eleven must not appear anywhere.
        assertTrue(text.contains("***********123456"));
        assertFalse(text.contains("VF1ABCDEFGH"));
        assertTrue(text.contains("P0301 / P0420") && text.contains("2150 rpm") && text.contains("Bruit au freinage"));

        // An empty request still yields a verified report.
        assertEquals(Boolean.TRUE, ((Map<?, ?>) host.call("observationReport", new HashMap<>()).value).get("report_verified"));

        assertEquals(Boolean.TRUE, host.call("openObservationReport", Map.of("report_uri", uri.toString())).value);
        // Sharing goes through a chooser whose wrapped intent streams the same report URI.
        Intent chooser = host.startedActivities.get(host.startedActivities.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void runtimeHealthReportsMemoryAndTheLastCrashTheTeacherProcessRecorded() throws Exception {
        Host host = Host.start();
        Map<?, ?> health = (Map<?, ?>) host.call("runtimeHealth", null).value;
        // The expected figures are 3072 MB free out of 6144 MB, not flagged as low, with no crash
        // recorded yet.
        assertEquals(3072L, health.get("available_memory_mb"));
        assertEquals(6144L, health.get("total_memory_mb"));
        assertEquals(Boolean.FALSE, health.get("low_memory"));
        assertTrue(health.containsKey("process_pss_kb") && health.get("recent_exits") instanceof List);
        assertNull(health.get("last_native_fault_json"));

        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null); // only the one the teacher service installs
        Robolectric.buildService(HccTeacherService.class).create().destroy();
        try {
            // The handler is invoked directly with an exception created in this test method, so
            // its first stack frame lies in this class. The finally block restores the runner's
            // own handler for other tests.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new ArithmeticException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        JSONObject fault = new JSONObject((String) ((Map<?, ?>) host.call("runtimeHealth", null).value).get("last_native_fault_json"));
        assertEquals("ArithmeticException", fault.getString("error_class"));
        assertTrue(fault.getJSONArray("source_frames").getString(0).startsWith("com.example.hccc.ReportHealthTest."));
    }
}
