/*
 * Runs two ONNX models, keyed "tranad" and "chronos2", over one validated input window and
 * collects their predictions into an ordered result map. The constructor obtains the shared
 * runtime environment. load reads a bundled manifest, installs each model file into no-backup
 * storage after checking its size and SHA-256 hash, and opens one CPU session per model. run
 * validates the input, calls load lazily, and feeds both sessions the same two tensors. The
 * sessions, hashes and manifest are shared state that load fills and close empties, and run and
 * close are synchronized on the instance so they cannot overlap.
 */
package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.FloatBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android ONNX teachers. TranAD and Chronos run on CPU sessions over a 19-frame, four-channel
 * context and mask; their outputs are reported as forecasts only.
 */
public final class TeacherEnsemble {
    public final Context context;
    public final OrtEnvironment environment;
    /**
     * Maps each teacher name to its open session, in the order load creates them; load treats a
     * size of two as fully loaded.
     */
    public final LinkedHashMap<String, OrtSession> sessions = new LinkedHashMap<>();
    /**
     * Holds each teacher's expected SHA-256, recorded only after its session opens; run reports
     * these as model_hashes.
     */
    public final LinkedHashMap<String, String> teacherHashes = new LinkedHashMap<>();
    /**
     * Assigned only after the whole teacher loop in load completes; run reads the per-teacher
     * source hashes from it.
     */
    public JSONObject manifest;

    public TeacherEnsemble(Context appContext) throws ErrnoException, OrtException {
        context = appContext;
        // Set before the environment is obtained so the native runtime can see it; the true flag
        // overwrites any existing value.
        Os.setenv("ORT_DISABLE_TELEMETRY", "1", true);
        OrtEnvironment shared;
        synchronized (OrtEnvironment.class) {
            shared = OrtEnvironment.getEnvironment();
        }
        shared.setTelemetry(false);
        environment = shared;
    }

    public final void load() throws IOException, NoSuchAlgorithmException, JSONException, OrtException {
        // Both sessions already exist, so the repeated call from every run returns at once.
        if (sessions.size() == 2) return;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // Gate checked before any asset is read: the system low-memory flag, or 768 MiB or less
        // available, stops loading, and the return ensures nothing is opened afterwards.
        if (memory.lowMemory || memory.availMem <= 768L * 1024L * 1024L) {
            TripErrors.fail("TEACHERS_MEMORY_UNAVAILABLE");
            return;
        }
        JSONObject parsed;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets()
                .open("flutter_assets/assets/ai/teachers/manifest.json"), TextEncodings.UTF_8), 8192)) {
            parsed = new JSONObject(ReaderUtil.readText(reader));
        }
        // Accepts only the expected schema with exactly 19 context frames, which matches the
        // tensor shape that run builds.
        if (!Objects.equals(parsed.getString("schema"), "hcc.android.teachers.v1")
                || parsed.getInt("context_frames") != 19) {
            TripErrors.fail("TEACHER_MANIFEST_INVALID");
            return;
        }
        File directory = new File(context.getNoBackupFilesDir(), "hcc-teachers-v1");
        directory.mkdirs();
        for (String teacher : new String[]{"tranad", "chronos2"}) {
            // Skips teachers opened by an earlier partial load, so a retry opens only the missing
            // ones.
            if (sessions.containsKey(teacher)) continue;
            checkMemoryHeadroom();
            JSONObject descriptor = parsed.getJSONObject("files").getJSONObject(teacher);
            String fileName = descriptor.getString("file");
            // Rejects any manifest file name outside a fixed set before it is used to build the
            // asset path and the install path.
            if (!CoroutineBase.setOf(new String[]{"tranad.onnx", "",
                }).contains(fileName)) {
                TripErrors.fail("TEACHER_FILE_INVALID");
                return;
            }
            String expectedSha = descriptor.getString("sha256");
            File model = new File(directory, fileName);
            // Reinstalls when the file is missing, has the wrong length, or has the wrong hash;
            // the length test runs first, so a size mismatch avoids hashing the whole file.
            if (!model.isFile() || model.length() != descriptor.getLong("bytes")
                    || !fileSha256(model).equals(expectedSha)) {
                // Copies to a .tmp sibling and renames it into place only after verification, so
                // the final name only ever belongs to a file that passed both checks.
                File partial = new File(directory, fileName + ".tmp");
                try {
                    // Requires the model size plus 100 MiB to be free; a 50 MiB model needs more
                    // than 150 MiB usable.
                    if (directory.getUsableSpace() <= descriptor.getLong("bytes") + 100L * 1024L * 1024L)
                        throw new IllegalStateException("TEACHER_STORAGE_UNAVAILABLE");
                    try (InputStream input = context.getAssets()
                            .open("flutter_assets/assets/ai/teachers/" + fileName);
                            FileOutputStream output = new FileOutputStream(partial)) {
                        StreamUtil.copy(input, output);
                    }
                    if (partial.length() != descriptor.getLong("bytes")
                            || !fileSha256(partial).equals(expectedSha))
                        throw new IllegalStateException("TEACHER_WEIGHT_INTEGRITY_FAILED");
                    if (!partial.renameTo(model))
                        throw new IllegalStateException("TEACHER_INSTALL_FAILED");
                } catch (Throwable failure) {
                    // Any failure, including these IllegalStateExceptions, deletes the partial
                    // copy and rethrows the same throwable.
                    partial.delete();
                    throw failure;
                }
            }
            // Limits intra-op and inter-op work to one thread each and disables the arena and
            // memory-pattern preallocation; try-with-resources closes the options once the session
            // exists.
            try (OrtSession.SessionOptions options = new OrtSession.SessionOptions()) {
                options.setIntraOpNumThreads(1);
                options.setInterOpNumThreads(1);
                options.setMemoryPatternOptimization(false);
                options.setCPUArenaAllocator(false);
                sessions.put(teacher, environment.createSession(model.getAbsolutePath(), options));
            }
            teacherHashes.put(teacher, expectedSha);
        }
        manifest = parsed;
    }

    /**
     * Synchronized, so a concurrent close cannot release sessions during inference.
     */
    public final synchronized LinkedHashMap<String, Object> run(LinkedHashMap<String, Object> input)
            throws IOException, JSONException, NoSuchAlgorithmException, OrtException {
        // Lowers the calling thread's priority and does not restore it afterwards.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // A missing or non-list context is rejected; each element is cast to Number, so a
        // non-numeric entry throws ClassCastException.
        List<?> sourceContext = input.get("context") instanceof List<?> values
            ? values : null;
        if (sourceContext == null) throw new IllegalStateException("TEACHER_CONTEXT_REQUIRED");
        ArrayList<Float> context = new ArrayList<>(CollectionUtil.sizeOrDefault(sourceContext));
        for (Object value : sourceContext) context.add(((Number) value).floatValue());
        List<?> sourceMask = input.get("mask") instanceof List<?> values
            ? values : null;
        if (sourceMask == null) throw new IllegalStateException("TEACHER_MASK_REQUIRED");
        ArrayList<Float> mask = new ArrayList<>(CollectionUtil.sizeOrDefault(sourceMask));
        for (Object value : sourceMask) mask.add(((Number) value).floatValue());
        // Both lists must hold 76 entries, which is 19 frames times 4 channels.
        if (context.size() != 19 * 4 || mask.size() != 19 * 4)
            throw new IllegalStateException("TEACHER_SHAPE_INVALID");
        boolean valid = true;
        // The comparison is false for NaN and for both infinities, so only finite context values
        // pass; mask values must be exactly 0 or 1.
        for (Float value : context) if (!(Math.abs(value) <= Float.MAX_VALUE)) valid = false;
        for (Float value : mask) if (!(value == 0.0f || value == 1.0f)) valid = false;
        if (!valid) throw new IllegalStateException("TEACHER_SHAPE_INVALID");
        // Observed frames per channel.
        IntStepRange channels = new IntStepRange(0, 3, 1);
        ArrayList<Integer> coverage = new ArrayList<>(CollectionUtil.sizeOrDefault(channels));
        for (int channel : channels) {
            int observed = 0;
            for (int frame : new IntStepRange(0, 18, 1)) {
                // The flat layout is frame-major, with index frame*4+channel; for example, frame
                // 2, channel 1 reads entry 9.
                if (mask.get(frame * 4 + channel) == 1.0f) {
                    observed++;
                }
            }
            coverage.add(observed);
        }
        int satisfied = 0;
        // At least two channels need 15 or more observed frames: counts [19,15,3,0] pass, while
        // [19,14,3,0] throw.
        for (int item : coverage) if (item >= 15) satisfied++;
        if (satisfied < 2)
            throw new IllegalStateException("TEACHER_COVERAGE_INSUFFICIENT");
        // Memory checks and model loading happen only after the input passes validation, so bad
        // input never triggers a model install.
        checkMemoryHeadroom();
        load();
        LinkedHashMap<String, Object> output = new LinkedHashMap<>(MapBuilder.capacity(8));
        MapBuilder.putAll(output, new FieldPair[]{
            new FieldPair("status", "LOCAL_TEACHERS_COMPLETED"),
            new FieldPair("execution_host", "ANDROID_ONNX_CPU"),
            new FieldPair("research_only", true),
            new FieldPair("window_end_utc", input.get("window_end_utc")),
            new FieldPair("session_id", input.get("session_id")),
            new FieldPair("mask_counts", coverage),
            new FieldPair("mechanical_diagnosis_validated", false),
            new FieldPair("model_hashes", MapBuilder.copyOf(teacherHashes))});
        // Both tensors have shape [1,19,4], one batch in the same frame-major order, and both
        // teachers share them; they are closed after the loop.
        try (OnnxTensor contextTensor = OnnxTensor.createTensor(environment,
                 FloatBuffer.wrap(CollectionUtil.toFloatArray(context)), new long[]{1, 19, 4});
                OnnxTensor maskTensor = OnnxTensor.createTensor(environment,
                    FloatBuffer.wrap(CollectionUtil.toFloatArray(mask)), new long[]{1, 19, 4})) {
            for (String teacher : ListUtil.asList(new String[]{"tranad", "chronos2"})) {
                long start = SystemClock.elapsedRealtimeNanos();
                OrtSession session = sessions.get(teacher);
                // A teacher with no entry in the map fails with the standard missing-key message.
                if (session == null && !sessions.containsKey(teacher))
                    throw new NoSuchElementException("Key " + teacher + " is missing in the map.");
                // The inputs are fed under the names context and mask; each Result is closed after
                // its values are copied out.
                try (OrtSession.Result result = session.run(MapBuilder.of(
                    new FieldPair("context", contextTensor), new FieldPair("mask", maskTensor)))) {
                    // Reads the first output as a batch array and takes its first row as the
                    // prediction.
                    float[] rawFrame = (float[]) ((Object[]) result.get(0).getValue())[0];
                    ArrayList<Double> prediction = new ArrayList<>(rawFrame.length);
                    for (float value : rawFrame) prediction.add((double) value);
                    // Exactly four finite values are required; any other count, NaN or infinity
                    // fails the whole run.
                    boolean finite = prediction.size() == 4;
                    for (double value : prediction) if (!(Math.abs(value) <= Double.MAX_VALUE)) finite = false;
                    if (!finite) throw new IllegalStateException("TEACHER_NONFINITE_OUTPUT");
                    output.put(teacher, MapBuilder.of(
                        new FieldPair("status", "FORECAST_ONLY"),
                        new FieldPair("normalized_prediction", prediction),
                        new FieldPair("inference_ms", (SystemClock.elapsedRealtimeNanos() - start) / 1_000_000.0),
                        new FieldPair("source_weight_sha256", manifest.getString(
                            Objects.equals(teacher, "tranad") ? "tranad_source_sha256" : "chronos_source_sha256"))));
                }
            }
        }
        return output;
    }

    public final synchronized void close() {
        // Close errors are ignored so that every session is attempted; clearing all state makes
        // the next run reload from the manifest.
        for (OrtSession session : sessions.values()) try { session.close(); } catch (OrtException ignored) { }
        sessions.clear();
        teacherHashes.clear();
        manifest = null;
    }

    public final void checkMemoryHeadroom() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // Stricter than the gate in load: requires at least 1536 MiB available, 3 GiB of total
        // RAM, and a process PSS under 640 MiB, because Debug.getPss reports kilobytes.
        if (memory.lowMemory || memory.availMem < 1536L * 1024L * 1024L
                || memory.totalMem < 3L * 1024L * 1024L * 1024L || Debug.getPss() >= 640L * 1024L)
            TripErrors.fail("TEACHERS_MEMORY_HEADROOM_UNAVAILABLE");
    }

    /** SHA-256 digest of the file contents, joined into a string. */
    public static final String fileSha256(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (FileInputStream input = new FileInputStream(file)) {
            // Uses a 64 KiB buffer; the loop ends when read returns -1 at end of file.
            byte[] buffer = new byte[1 << 16];
            for (int read = input.read(buffer); read >= 0; read = input.read(buffer))
                digest.update(buffer, 0, read);
        }
        return ArrayUtil.join(
            digest.digest(), "", new RecordVisitor(5), 30);
    }
}
