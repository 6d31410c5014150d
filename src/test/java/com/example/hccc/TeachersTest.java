/*
 * Robolectric tests of the teacher analysis methods: installing a model file from the bundled
 * manifest, unbinding on release, and rejecting bad windows or low memory. window builds a request
 * whose mask marks the first observedFrames four-value frames as observed.
 */
package com.example.hccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceUnbinder;
import unnamed.TeacherConnection;

@RunWith(RobolectricTestRunner.class)
public class TeachersTest {
    private static Map<String, Object> window(int observedFrames) {
        List<Object> context = new ArrayList<>();
        List<Object> mask = new ArrayList<>();
        // 76 values make 19 frames of four. Mask entry i is 1 when i / 4 is below observedFrames,
        // so window(19) is fully observed and window(14) marks 56 of the 76 entries.
        for (int i = 0; i < 76; i++) {
            context.add(0.1 * i);
            mask.add(i / 4 < observedFrames ? 1 : 0);
        }
        Map<String, Object> args = new HashMap<>();
        args.put("context", context);
        args.put("mask", mask);
        args.put("session_id", "s1");
        return args;
    }

    @Test
    public void analyzeInstallsTranadThenStopsAtBlankSecondFileAndCoolsDown() throws Exception {
        Host host = Host.start();
        // The first call fails on a later model file, yet by then tranad has been installed under
        // no-backup storage.
        assertEquals("TEACHER_FILE_INVALID", host.call("teachersAnalyze", window(19)).message);
        JSONObject tranad;
        try (InputStream in = host.app.getAssets().open("flutter_assets/assets/ai/teachers/manifest.json")) {
            tranad = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("files").getJSONObject("tranad");
        }
        File installed = new File(host.app.getNoBackupFilesDir(), "hcc-teachers-v1/tranad.onnx");
        // The installed file's size and lowercase hex SHA-256 must match the manifest entry for
        // tranad.
        assertEquals(tranad.getLong("bytes"), installed.length());
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(installed.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(tranad.getString("sha256"), hex.toString());
        // The failed call started a cooldown, so an immediate retry is refused with
        // TEACHER_PROCESS_COOLDOWN.
        assertEquals("TEACHER_PROCESS_COOLDOWN", host.call("teachersAnalyze", window(19)).message);
    }

    @Test
    public void releaseUnbindsTheTeacherService() {
        Host host = Host.start();
        // A live binding, as a completed teachersAnalyze leaves it.
        ServiceUnbinder teacher = (ServiceUnbinder) host.activity.teacherBindingHolder.getValue();
        teacher.connection = new TeacherConnection();
        host.app.bindService(new Intent(host.app, HccTeacherService.class), teacher.connection, 1);
        host.settle();
        assertNotNull(host.service(HccTeacherService.class));
        // teachersRelease replies with neither code nor value, and after it no teacher service
        // instance remains.
        Host.Reply r = host.call("teachersRelease", null);
        assertNull(r.code);
        assertNull(r.value);
        assertNull(host.service(HccTeacherService.class));
    }

    @Test
    public void analyzeRejectsBadWindowsAndLowMemory() {
        Host host = Host.start();
        Map<String, Object> noContext = window(19);
        noContext.remove("context");
        Map<String, Object> short75 = window(19);
        ((List<Object>) short75.get("context")).remove(0);
        Map<String, Object> maskTwo = window(19);
        ((List<Object>) maskTwo.get("mask")).set(5, 2);
        // Missing context, 75 context values, a mask value of 2, and 14 of 19 frames observed each
        // fail with their own code.
        Object[][] cases = {
                {noContext, "TEACHER_CONTEXT_REQUIRED"},
                {short75, "TEACHER_SHAPE_INVALID"},
                {maskTwo, "TEACHER_SHAPE_INVALID"},
                {window(14), "TEACHER_COVERAGE_INSUFFICIENT"},
        };
        for (Object[] c : cases) {
            assertEquals(c[1], host.call("teachersAnalyze", c[0]).message);
            // Every failure starts the 60 s cooldown; let it pass on the Robolectric clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        // 1L << 30 is 1 GiB available out of 6 GiB total, which is too little headroom even for a
        // fully observed window.
        host.setMemory(1L << 30, 6L << 30);
        assertEquals("TEACHERS_MEMORY_HEADROOM_UNAVAILABLE", host.call("teachersAnalyze", window(19)).message);
    }
}
