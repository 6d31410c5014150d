/*
 * Carries out one request on a MainActivity: invoke() switches on kind to send a raw OBD command,
 * log trip events, start, stop or delete trips, reuse or rebuild per-trip CSV exports, append to
 * or check the encrypted audit vault, query the teacher service over a bound Messenger, write a
 * PDF report, save preferences or open a Wi-Fi socket. Handlers that change shared state lock the
 * object that owns it: the TripRecorder session, the AuditVault or the teacher binding. Each CSV
 * handler first checks the stored export against its recorded SHA-256 and otherwise replays the
 * trip's records into a new file. On failure it deletes the partial file. Checked exceptions leave
 * invoke() unchanged through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.example.hccc.HccTeacherService;
import com.example.hccc.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import kotlin.Result;
import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is one deferred call: the constructor stores a handler number and its two
 * operands, and invoke() later casts them to the types that handler expects.
 */
public final class BridgeCommand implements TaskBody {
    /**
     * Values 0 to 15 pick a handler in invoke(). Any other value takes the default branch, which
     * needs target to be a ValueHolder and arguments a RecordHandler.
     */
    public final int kind;
    /**
     * A MainActivity for kinds 0 to 15. The handlers cast it without checking, so a wrong type
     * only shows up as a ClassCastException when invoke() runs.
     */
    public final Object target;
    /**
     * A CommandArguments for kinds 0 to 15. Handlers read named values with argument(), or read
     * its raw arguments object when they need the whole map.
     */
    public final Object arguments;

    /**
     * Returns the trip's training CSV, either the stored one when its hash still verifies or a new
     * one rebuilt from the trip's records. The result holds the URI, a verified flag and the frame
     * count.
     */
    private final Object loadTrainingCsv() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        MainActivity activity = (MainActivity) this.target;
        CommandArguments call = (CommandArguments) this.arguments;
        TripRecorder session = activity.getSession();
        String tripId = (String) call.argument("trip_id");
        if (tripId == null) {
            tripId = "";
        }
        // Verification, rebuild and the metadata write all run under the session lock. The other
        // handlers here that lock the session (trip start, delete, the other CSV rebuilds)
        // therefore cannot change the metadata file between the read and the write.
        synchronized (session) {
            // The trip is verified before its metadata file is read, so a bad or unknown trip id
            // fails here. It never reaches the file read or the export.
            session.verifyTrip(tripId);
            JSONObject metadata = new JSONObject(FileUtil.readText(session.metadataFile(tripId)));
            String uriText = metadata.optString("training_csv_uri");
            // Reuse the stored export while its recorded hash still verifies.
            if (uriText.length() > 0) {
                // verifyCsv either returns or throws. Any throwable it raises becomes a failed
                // Result, which reads as false below, so a stored export that no longer checks out
                // is rebuilt rather than reported as an error.
                Object verification;
                try {
                    CsvStorage.verifyCsv(session.context, uriText, metadata.getString("training_csv_sha256"), ObservationBuilder.SCHEMA_COLUMNS);
                    verification = Result.constructor_impl(Boolean.TRUE);
                } catch (Throwable th) {
                    verification = Result.constructor_impl(new Result.Failure(th));
                }
                boolean verified = (Boolean) (Result.isFailure_impl(verification) ? Boolean.FALSE : verification);
                if (verified) {
                    // The reuse path returns the frame count that was stored with the hash. The
                    // file is not replayed, so an absent training_frames key comes back as 0 from
                    // optLong.
                    return MapBuilder.of(new FieldPair("csv_uri", uriText), new FieldPair("csv_verified", Boolean.TRUE), new FieldPair("training_frames", Long.valueOf(metadata.optLong("training_frames"))));
                }
            }
            // The new export is created before the replay, so from here on any failure must close
            // and delete it. The catch block below does that.
            CsvExport export = CsvStorage.createCsvFile(session.context, tripId, "HORUS_TRAINING_1HZ", ObservationBuilder.SCHEMA_COLUMNS);
            try {
                // ObservationBuilder writes its rows through an ObservationSink on this export
                // (mode 0 here, against 1 and 2 in the other rebuilds). ActionDispatcher with mode
                // 8 feeds each replayed record into it.
                ObservationBuilder frames = new ObservationBuilder(tripId, new ObservationSink(export, 0));
                session.replayRecords(tripId, new ActionDispatcher(frames, 8));
                // flushRow runs after the whole replay and before emittedCount is read, so the
                // zero check below counts whatever that call writes.
                frames.flushRow();
                // A trip with no emitted frames counts as a failure, not an empty export. The
                // exception goes to the catch below, which removes the file and leaves the
                // metadata untouched.
                if (frames.emittedCount <= 0L) {
                    throw new IllegalStateException("TRAINING_NO_ADMISSIBLE_OBD_SAMPLES");
                }
                // The file is closed and hashed before the metadata is written, so the stored hash
                // matches the final bytes that a later verifyCsv call reads.
                String sha256 = export.closeAndDigest();
                metadata.put("training_csv_uri", export.uri.toString()).put("training_csv_sha256", sha256).put("training_frames", frames.emittedCount);
                session.writeMetadata(metadata);
                // The export's own metadata is copied first and the training fields are added
                // after, so on a duplicate key the training value wins.
                LinkedHashMap result = new LinkedHashMap(export.getMetadata());
                result.putAll(MapBuilder.of(new FieldPair("training_frames", Long.valueOf(frames.emittedCount)), new FieldPair("training_schema", "hcc.training.observations.v1")));
                return result;
            } catch (Exception e) {
                try {
                    Result.constructor_impl(export.closeAndDigest());
                } catch (Throwable th) {
                    Result.constructor_impl(new Result.Failure(th));
                }
                try {
                    CsvStorage.deleteCsvUri(session.context, export.uri.toString());
                    Result.constructor_impl(Unit.INSTANCE);
                } catch (Throwable th) {
                    Result.constructor_impl(new Result.Failure(th));
                }
                throw e;
            }
        }
    }

    /**
     * Returns the plaintext audit record with the requested sequence number. It first replays the
     * whole vault and checks that the chain still ends at the head held in memory.
     */
    private final Object verifyAuditChain() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        MainActivity activity = (MainActivity) this.target;
        CommandArguments call = (CommandArguments) this.arguments;
        AuditVault journal = (AuditVault) activity.auditVaultHolder.getValue();
        Number sequence = (Number) call.argument("sequence");
        // A missing sequence becomes -1, which fails the range check below, so the method returns
        // null rather than throwing.
        int upTo = sequence != null ? sequence.intValue() : -1;
        String record;
        synchronized (journal) {
            journal.ensureLoaded();
            // Valid numbers run from 1 to headSequence. With a head of 5, for example, 0 and 6
            // return null and 1 to 5 go on to the replay.
            if (1 > upTo || upTo > journal.headSequence) {
                return null;
            }
            ValueHolder found = new ValueHolder();
            try {
                // RecordCollector stores the record at upTo into found while replay walks the
                // chain. replay returns the last sequence number and hash it reached as a pair.
                FieldPair head = journal.replay(new RecordCollector(upTo, found, 0));
                // If the replayed end differs from the in-memory head in either number or hash,
                // the file and memory disagree, and the lookup is refused with
                // AUDIT_CHAIN_CHANGED.
                if (((Number) head.first).intValue() != journal.headSequence || !Checks.areEqual(head.second, journal.headSha256)) {
                    throw new IllegalArgumentException("AUDIT_CHAIN_CHANGED");
                }
            } catch (Exception e) {
                // Any failure clears loaded, so the in-memory head is no longer marked as loaded
                // after a replay that failed or disagreed.
                journal.loaded = false;
                throw e;
            }
            record = (String) found.value;
        }
        return record;
    }

    /**
     * Appends one payload map as the next audit record. The record is chained to the current head,
     * encrypted, written as one line and synced to disk. The method returns the new head with the
     * vault's storage stats.
     */
    private final Object appendVaultRecord() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        try {
            MainActivity activity = (MainActivity) this.target;
            CommandArguments call = (CommandArguments) this.arguments;
            AuditVault journal = (AuditVault) activity.auditVaultHolder.getValue();
            Object raw = call.arguments;
            // Only a map payload is accepted. Anything else, including null, goes to
            // INVALID_RECORD.
            Map payload = raw instanceof Map ? (Map) raw : null;
            if (payload != null) {
                synchronized (journal) {
                    journal.ensureLoaded();
                    File parentFile = journal.vaultFile.getParentFile();
                    // At least 104857600 bytes (100 MiB) must be free on the vault's volume,
                    // checked before any encryption work.
                    if (parentFile.getUsableSpace() < 104857600L) {
                        throw new IllegalArgumentException("STORAGE_LOW");
                    }
                    // Each record is chained to the previous head hash and sealed with AES-GCM before it is appended.
                    JSONObject recordObject = new JSONObject().put("sequence", journal.headSequence + 1).put("previous_sha256", journal.headSha256).put("payload", new JSONObject(payload));
                    Charset charset = TextEncodings.UTF_8;
                    byte[] bytes = recordObject.toString().getBytes(charset);
                    // Limits the plaintext to 3 MiB and requires the file length plus twice the
                    // record size to stay within 64 MiB. A 60 MiB vault and a 3 MiB record give 60
                    // + 6 = 66 MiB, so that record is refused.
                    if (bytes.length > 3145728 || journal.vaultFile.length() + (bytes.length * 2) > 67108864L) {
                        throw new IllegalArgumentException("VAULT_FULL_NO_DELETION");
                    }
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // No IV is passed, so the provider generates one, which is why it is only read
                    // with getIV() after init.
                    cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) journal.keyProvider.getValue());
                    // NO_WRAP keeps each sealed record on a single line, so the trailing newline
                    // stays the only record separator in the vault file.
                    JSONObject sealedRecord = new JSONObject().put("iv", Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
                    // doFinal returns the ciphertext with the GCM tag appended, and the record
                    // needs both it and the iv above to be opened. The line is built fully before
                    // the file is opened.
                    String line = sealedRecord.put("sealed", Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP)).toString() + "\n";
                    try {
                        // The stream opens in append mode, so earlier records are never rewritten.
                        // getFD().sync() below forces the line to storage before the head moves
                        // on.
                        FileOutputStream fileOutputStream = new FileOutputStream(journal.vaultFile, true);
                        try {
                            fileOutputStream.write(line.getBytes(charset));
                            fileOutputStream.getFD().sync();
                        } catch (Throwable th) {
                            CloseUtil.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        fileOutputStream.close();
                    } catch (Exception e) {
                        // A failed write leaves the head unchanged but clears loaded, because the
                        // file may hold a partial line that does not match the in-memory state.
                        journal.loaded = false;
                        throw e;
                    }
                    // The head hash covers the plaintext record bytes, not the sealed line. That
                    // is the same value the next record stores as previous_sha256.
                    journal.headSha256 = AuditVault.sha256Hex(bytes);
                    // The sequence is raised only after the write and sync succeed, so it equals
                    // the sequence field written into the record above.
                    journal.headSequence++;
                    journal.appendRecord(recordObject);
                    // count reports headSequence, which is the number of records once sequences
                    // start at 1 after GENESIS. storageStats entries are merged after it, so a
                    // stats entry wins on a duplicate key.
                    Map status = MapBuilder.of(new FieldPair("status", "OK"), new FieldPair("count", Integer.valueOf(journal.headSequence)), new FieldPair("head_sha256", journal.headSha256));
                    Map stats = journal.storageStats();
                    LinkedHashMap result = new LinkedHashMap(status);
                    result.putAll(stats);
                    return result;
                }
            }
            TripErrors.illegalState("INVALID_RECORD");
            return null;
        } catch (Throwable th) {
            // Checked exceptions from JSON, crypto or I/O leave here as they are, through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Sends the input map as JSON to the teacher service in another process and waits for its
     * reply. The service is bound on first use and the binding is reused afterwards.
     */
    private final Object runTeacher() throws RemoteException, InterruptedException, JSONException {
        MainActivity activity = (MainActivity) this.target;
        CommandArguments call = (CommandArguments) this.arguments;
        ServiceUnbinder teacher = (ServiceUnbinder) activity.teacherBindingHolder.getValue();
        Object raw = call.arguments;
        // A missing or non-map argument becomes an empty map, so the service then receives an
        // empty JSON object.
        Map input = raw instanceof Map ? (Map) raw : null;
        if (input == null) {
            input = EmptyMaps.INSTANCE;
        }
        // The lock on the binding is held through both waits, up to 10 s for the bind and 45 s for
        // the reply. Other teacher calls queue behind it, and only one request is ever in flight
        // per binding.
        synchronized (teacher) {
            // cooldownUntil uses elapsedRealtime so wall-clock changes cannot shorten or extend the
            // 60 s wait set in the catch below.
            if (SystemClock.elapsedRealtime() < teacher.cooldownUntil) {
                throw new IllegalStateException("TEACHER_PROCESS_COOLDOWN");
            }
            try {
                TeacherConnection connection = teacher.connection;
                if (connection == null) {
                    connection = new TeacherConnection();
                    // The connection is kept on teacher only once bindService succeeds, so a failed
                    // bind leaves no stale connection to reuse.
                    if (!teacher.context.bindService(new Intent(teacher.context, HccTeacherService.class), connection, Context.BIND_AUTO_CREATE)) {
                        throw new IllegalStateException("TEACHER_PROCESS_BIND_FAILED");
                    }
                    teacher.connection = connection;
                }
                // connected is a latch that the connection counts down. A bind that succeeded but
                // never connects within 10 s is treated as a failure.
                if (!connection.connected.await(10L, TimeUnit.SECONDS)) {
                    throw new IllegalStateException("TEACHER_PROCESS_BIND_TIMEOUT");
                }
                // service can be null after the latch opened, for example once the connection has
                // been dropped, so it is checked before sending.
                Messenger messenger = connection.service;
                if (messenger == null) {
                    throw new IllegalStateException("TEACHER_PROCESS_DISCONNECTED");
                }
                // Each request takes the number after lastRequestId and sends it as arg1, so a
                // reply can be tied to this request.
                int requestId = teacher.lastRequestId + 1;
                teacher.lastRequestId = requestId;
                // The PendingReply is placed on the connection before the message is sent, so a
                // reply that arrives at once already finds a request to complete.
                PendingReply pending = new PendingReply(requestId);
                connection.pending = pending;
                try {
                    // The message carries what = 1, the request id in arg1, a replyTo messenger
                    // for the answer, and the JSON text under the key input.
                    Message message = Message.obtain(null, 1);
                    message.arg1 = requestId;
                    message.replyTo = connection.replyMessenger;
                    Bundle bundle = new Bundle();
                    bundle.putString("input", new JSONObject(input).toString());
                    message.setData(bundle);
                    messenger.send(message);
                    // The reply latch waits at most 45 s. A slow service is reported as a timeout,
                    // and the catch below then unbinds it.
                    if (!pending.done.await(45L, TimeUnit.SECONDS)) {
                        throw new IllegalStateException("TEACHER_PROCESS_RESPONSE_TIMEOUT");
                    }
                    // done can be released with no result, which the code reads as the process
                    // having exited before it answered.
                    BaseBundle reply = pending.result;
                    if (reply == null) {
                        throw new IllegalStateException("TEACHER_PROCESS_EXITED");
                    }
                    String error = reply.getString("error");
                    // An error string from the service is rethrown as the exception message. It
                    // also passes through the catch below and starts the cooldown.
                    if (error != null) {
                        throw new IllegalStateException(error);
                    }
                    String output = reply.getString("output");
                    if (output == null) {
                        throw new IllegalStateException("TEACHER_PROCESS_NO_OUTPUT");
                    }
                    // A reply that is not valid JSON throws JSONException here, which is also
                    // caught below.
                    return Conversions.jsonToMap(new JSONObject(output));
                } finally {
                    // pending is cleared on every outcome, so a late reply to this request finds
                    // no pending request on the connection.
                    connection.pending = null;
                }
            } catch (Exception e) {
                // Every failure unbinds the service and blocks new calls for 60 s, whatever its
                // cause. A missing bind, a timeout, a bad reply or an error from the service all
                // do this. The exception is logged and rethrown.
                teacher.unbind();
                teacher.cooldownUntil = SystemClock.elapsedRealtime() + 60000L;
                Log.w("HccTeacher", "Teacher unavailable; OBD remains independent", e);
                throw e;
            }
        }
    }

    /**
     * Returns the trip's main CSV. For the active trip it refreshes the live file. For a stopped
     * trip it reuses the stored export when valid and otherwise rebuilds it.
     */
    private final Object loadTripCsv() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        MainActivity activity = (MainActivity) this.target;
        CommandArguments call = (CommandArguments) this.arguments;
        TripRecorder session = activity.getSession();
        String tripId = (String) call.argument("trip_id");
        if (tripId == null) {
            tripId = "";
        }
        synchronized (session) {
            // Only the id's format is checked here. verifyTrip further down checks the stored
            // trip, but only on the stopped-trip path.
            TripRecorder.validateTripId(tripId);
            JSONObject trip = session.active;
            // isActive is true only when a trip is recording and its id equals the requested one.
            // With no active trip, null is compared and the result is false.
            boolean isActive = Checks.areEqual(trip != null ? trip.optString("trip_id") : null, tripId);
            if (isActive) {
                // For the live trip the CSV is updated in place rather than rebuilt. A recording
                // with no CSV URI, for example after the CSV creation failed at start, ends in
                // CSV_UNAVAILABLE.
                session.updateCsvAndMetadata(trip);
                if (trip.optString("csv_uri").length() <= 0) {
                    throw new IllegalStateException("CSV_UNAVAILABLE");
                }
                return MapBuilder.of(new FieldPair("csv_uri", trip.getString("csv_uri")), new FieldPair("csv_location", trip.optString("csv_location")), new FieldPair("csv_file_name", trip.optString("csv_file_name")), new FieldPair("csv_verified", Boolean.TRUE));
            }
            // An older trip cannot be rebuilt while a different trip is recording. The French
            // message asks the user to stop the current trip first.
            if (trip != null) {
                throw new IllegalStateException("ARRÊTER_LE_TRAJET_AVANT_DE_RECONSTRUIRE_UN_ANCIEN_CSV");
            }
            session.verifyTrip(tripId);
            JSONObject metadata = new JSONObject(FileUtil.readText(session.metadataFile(tripId)));
            String uriText = metadata.optString("csv_uri");
            // Reuse needs all three conditions: the VIN_OMITTED_V1 identity policy, a non-empty
            // URI and the VERIFIED_COMPLETE status. Only then does the stored hash get checked
            // against the file.
            if (Checks.areEqual(metadata.optString("csv_identity_policy"), "VIN_OMITTED_V1") && uriText.length() > 0 && Checks.areEqual(metadata.optString("csv_status"), "VERIFIED_COMPLETE")) {
                Object verification;
                try {
                    CsvStorage.verifyCsv(session.context, uriText, metadata.getString("csv_sha256"), Hashes.TRIP_FORMAT);
                    verification = Result.constructor_impl(Boolean.TRUE);
                } catch (Throwable th) {
                    verification = Result.constructor_impl(new Result.Failure(th));
                }
                boolean verified = (Boolean) (Result.isFailure_impl(verification) ? Boolean.FALSE : verification);
                if (verified) {
                    return MapBuilder.of(new FieldPair("csv_uri", uriText), new FieldPair("csv_location", metadata.optString("csv_location")), new FieldPair("csv_file_name", metadata.optString("csv_file_name")), new FieldPair("csv_verified", Boolean.TRUE), new FieldPair("csv_verified_bytes", Long.valueOf(metadata.optLong("csv_verified_bytes"))));
                }
            }
            // Rebuilt with the same TRIP_FORMAT as the live trip CSV, through an ObservationSink
            // in mode 1.
            CsvExport export = CsvStorage.createCsvFile(session.context, tripId, "HORUS", Hashes.TRIP_FORMAT);
            try {
                session.replayRecords(tripId, new ObservationSink(export, 1));
                // The hash is recorded only after the replay finished without error. The file is
                // closed by this same call.
                metadata.put("csv_sha256", export.closeAndDigest());
            } catch (Exception e) {
                // As in the other rebuilds, the partial export is closed and deleted, and e is rethrown.
                try { export.closeAndDigest(); } catch (Throwable ignored) {}
                try { CsvStorage.deleteCsvUri(session.context, export.uri.toString()); } catch (Throwable ignored) {}
                throw e;
            }
            // Every export metadata entry is copied onto the trip metadata, overwriting keys of
            // the same name before the file is rewritten.
            for (Object item : export.getMetadata().entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                metadata.put((String) entry.getKey(), entry.getValue());
            }
            // JSONObject.NULL keeps the csv_error key present with a JSON null, which clears an
            // error left by an earlier failure.
            metadata.put("csv_error", JSONObject.NULL);
            session.writeMetadata(metadata);
            // Only the export's own metadata is returned, not the merged trip metadata.
            return export.getMetadata();
        }
    }

    /**
     * Renders a PDF observation report from the request map and saves it, in Downloads when
     * possible and otherwise in app storage. It then reads the file back to check its hash and
     * page count before returning where it went.
     */
    private final Object generateReport() throws IOException {
        try {
            MainActivity activity = (MainActivity) this.target;
            CommandArguments call = (CommandArguments) this.arguments;
            Context applicationContext = activity.getApplicationContext();
            Object raw = call.arguments;
            Map payload = raw instanceof Map ? (Map) raw : null;
            // A missing or non-map payload gives an empty report, so every section below shows its
            // fallback text.
            JSONObject report = new JSONObject(payload == null ? EmptyMaps.INSTANCE : payload);
            // editedAt is UTC with milliseconds. It is printed on the report and passed to
            // ReportWriter, which receives it with the document.
            DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String editedAt = isoFormat.format(new Date(System.currentTimeMillis()));
            PdfDocument document = new PdfDocument();
            ReportWriter writer = new ReportWriter(document, editedAt);
            byte[] pdfBytes;
            try {
                writer.startPage();
                // Only a source_mode of exactly REAL gets the real-measurement banner. Any other
                // value, or none, gets the instrumented-test banner.
                writer.writeText(Checks.areEqual(report.optString("source_mode"), "REAL") ? "MESURES R\u00c9ELLES - application autonome"
                        : "TEST INSTRUMENT\u00c9 - aucune donn\u00e9e v\u00e9hicule r\u00e9elle", 11.0F, true);
                ReportWriter.writeLine(writer, "\u00c9dit\u00e9 le ".concat(editedAt), 10.0F, 4);
                writer.section("IDENTIFICATION ET P\u00c9RIM\u00c8TRE");
                String vin = report.optString("vin");
                Pattern vinPattern = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
                String maskedVin;
                // The pattern needs 17 characters drawn from digits and capital letters other than
                // I, O and Q. Anything else, including an empty string, is shown as not provided.
                if (vinPattern.matcher(vin).matches()) {
                    int length = vin.length();
                    // A valid 17-character VIN keeps its last 6 characters behind 11 asterisks.
                    // For example, 17 minus 6 gives substring(11), which yields 17 characters in
                    // all.
                    maskedVin = "***********".concat(vin.substring(length - (6 > length ? length : 6)));
                } else {
                    maskedVin = "Non fourni par l\u2019ECU";
                }
                ReportWriter.writeLine(writer, "VIN masqu\u00e9 : ".concat(maskedVin), 0.0F, 6);
                String sessionId = report.optString("session_id", "Non d\u00e9termin\u00e9e");
                // The session id is cut to at most 64 characters. A missing key shows the French
                // fallback text.
                ReportWriter.writeLine(writer, "Session : ".concat(StringUtil.take(64, sessionId)), 10.0F, 4);
                ReportWriter.writeLine(writer,
                        "Lecture g\u00e9n\u00e9rique OBD-II. Aucune cause m\u00e9canique confirm\u00e9e. Les coordonn\u00e9es GPS et les photos ne figurent pas dans ce rapport.",
                        10.0F, 4);
                JSONObject ecuAlert = report.optJSONObject("ecu_alert");
                if (ecuAlert == null) {
                    ecuAlert = new JSONObject();
                }
                writer.section("D\u00c9FAUTS RAPPORT\u00c9S PAR LE CALCULATEUR");
                Object milOn = ecuAlert.opt("mil_on");
                // mil_on is read as three states: true, false, or anything else (missing, null, a
                // string), which prints as undetermined.
                ReportWriter.writeLine(writer,
                        "Voyant moteur : "
                        .concat(Checks.areEqual(milOn, Boolean.TRUE) ? "allum\u00e9 selon ECU"
                        : Checks.areEqual(milOn, Boolean.FALSE) ? "\u00e9teint selon ECU" : "non d\u00e9termin\u00e9"), 0.0F, 6);
                JSONArray codes = ecuAlert.optJSONArray("codes");
                writer.writeText("Codes : "
                        .concat(codes != null && codes.length() != 0
                        ? CollectionUtil.join(Util.until(0, codes.length()), " / ", null, null, new ActionDispatcher(codes, 7), 30)
                        : "Aucun code disponible dans les lectures re\u00e7ues"), 12.0F, true);
                ReportWriter.writeLine(writer,
                        "Couverture : "
                        .concat(ecuAlert.optBoolean("complete") ? "requ\u00eates g\u00e9n\u00e9riques compl\u00e8tes"
                        : "lecture partielle ou indisponible"), 10.0F, 4);
                String readAt = ecuAlert.optString("read_at");
                // A JSON null comes back from optString as the text "null", so that text and an
                // empty string both print as a blank date.
                if (readAt.length() == 0 || readAt.equals("null")) {
                    readAt = null;
                }
                ReportWriter.writeLine(writer, "Date de lecture : ".concat(readAt == null ? "" : readAt), 10.0F, 4);
                writer.section("MESURES RE\u00c7UES");
                JSONObject telemetry = report.optJSONObject("telemetry");
                if (telemetry == null) {
                    telemetry = new JSONObject();
                }
                // One line pair is printed for each label in TELEMETRY_LABELS, whether or not the
                // telemetry map has that key, so missing readings appear as unavailable.
                Iterator iterator = ReportFields.TELEMETRY_LABELS.entrySet().iterator();
                while (iterator.hasNext()) {
                    String shown = "indisponible";
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String label = (String) entry.getValue();
                    JSONObject reading = telemetry.optJSONObject(key);
                    if (reading == null) {
                        reading = new JSONObject();
                    }
                    Object value = reading.opt("value");
                    // A value counts only when it is numeric and not flagged stale. A stale number
                    // or a non-number both print the unavailable text.
                    if (value instanceof Number && !reading.optBoolean("stale")) {
                        String unit = reading.optString("unit");
                        shown = value + " " + unit;
                    }
                    ReportWriter.writeLine(writer, label + " : " + shown, 0.0F, 6);
                    ReportWriter.writeLine(writer,
                            "Qualit\u00e9 : " + reading.optString("quality", "NON_RE\u00c7U") + " - "
                            + reading.optString("observed_at", ""), 9.0F, 4);
                }
                writer.section("IA EMBARQU\u00c9E - OBSERVATION EXP\u00c9RIMENTALE");
                JSONObject student = report.optJSONObject("student");
                if (student == null) {
                    student = new JSONObject();
                }
                JSONObject lstm = report.optJSONObject("lstm");
                if (lstm == null) {
                    lstm = new JSONObject();
                }
                // Both model scores print through Number.toString only when numeric. Absent or
                // non-numeric values print the unavailable text and are never replaced by a
                // default.
                Object residual = student.opt("normalized_forecast_mse");
                ReportWriter.writeLine(writer,
                        "Student TCN V3 - r\u00e9sidu : "
                        + (residual instanceof Number ? ((Number) residual).toString() : "indisponible"), 0.0F, 6);
                ReportWriter.writeLine(writer, "Fen\u00eatre Student UTC : " + student.optString("window_end_utc", "non disponible"), 9.0F, 4);
                Object score = lstm.opt("score");
                ReportWriter.writeLine(writer,
                        "LSTM Maren - reconstruction : "
                        + (score instanceof Number ? ((Number) score).toString() : "indisponible"), 0.0F, 6);
                Object coverage = lstm.opt("coverage_pct");
                ReportWriter.writeLine(writer, "Couverture LSTM : " + (coverage instanceof Number ? ((Number) coverage).toString() : "indisponible") + " %", 0.0F, 6);
                ReportWriter.writeLine(writer,
                        "Ces scores ne sont pas des probabilit\u00e9s de panne et ne constituent pas un diagnostic. Une valeur absente n\u2019est pas remplac\u00e9e par une mesure fictive.",
                        10.0F, 4);
                writer.section("OBSERVATION DU CONDUCTEUR");
                // The driver note is cut to 1000 characters before the blank check, so a note of
                // only whitespace prints the no-observation line.
                String note = StringUtil.take(1000, report.optString("driver_note"));
                ReportWriter.writeLine(writer, StringUtil.isBlank(note) ? "Aucune observation conserv\u00e9e." : note, 0.0F, 6);
                ReportWriter.writeLine(writer, "D\u00e9claration humaine ; validation m\u00e9canique non \u00e9tablie.", 10.0F, 4);
                // finish runs before writeTo, so the last page is closed before the document is
                // serialized.
                writer.finish();
                // The whole PDF is kept in memory as pdfBytes. That lets the hash of the saved
                // file be compared with it later.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try {
                    document.writeTo(buffer);
                    pdfBytes = buffer.toByteArray();
                } catch (Throwable th) {
                    CloseUtil.closeFinally(buffer, th);
                    throw th;
                }
                buffer.close();
            } finally {
                // The document is closed in finally, so a failure while building or serializing
                // still releases it.
                document.close();
            }
            // Unlike editedAt, this stamp uses the device's default time zone. The name ends with
            // the first 4 characters of a random UUID, so two reports in the same second get
            // different names.
            String stamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
            String fileName = ConcatUtil.concat("HORUS_Observation_", stamp, "_", StringUtil.take(4, UUID.randomUUID().toString()), ".pdf");
            boolean inDownloads;
            Uri uri = null;
            // From Android Q the report goes through MediaStore into Downloads/HORUS. Older
            // versions go straight to app-private storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("_display_name", fileName);
                    values.put("mime_type", "application/pdf");
                    values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/HORUS");
                    // is_pending set to 1 keeps the new Downloads entry hidden from other apps
                    // until it is cleared after the checks below.
                    values.put("is_pending", Integer.valueOf(1));
                    uri = applicationContext.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                    // A null insert result or a thrown error both clear inDownloads and leave uri
                    // null, which selects the app-storage path below.
                    inDownloads = uri != null;
                    Result.constructor_impl(Unit.INSTANCE);
                } catch (Throwable th) {
                    inDownloads = false;
                    Result.constructor_impl(new Result.Failure(th));
                }
            } else {
                inDownloads = false;
            }
            // Fall back to app-private storage shared through the FileProvider.
            if (uri == null) {
                // The directory sits under getFilesDir(). It is created on first use, and a failed
                // mkdirs ends in REPORT_DIRECTORY_FAILED.
                File directory = new File(applicationContext.getFilesDir(), "hcc-reports");
                if (!directory.exists() && !directory.mkdirs()) {
                    TripErrors.illegalState("REPORT_DIRECTORY_FAILED");
                    return null;
                }
                File file = new File(directory, fileName);
                // createNewFile returns false when the name already exists, so an existing report
                // is never overwritten.
                if (!file.createNewFile()) {
                    TripErrors.illegalState("REPORT_FILE_EXISTS");
                    return null;
                }
                // The file is exposed through the FileProvider authority made of the package name
                // plus .csvprovider, so the same ContentResolver code below works on both paths.
                uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".csvprovider", file);
            }
            try {
                // Mode w opens the URI for writing. Both stream blocks close their stream when an
                // error is thrown.
                OutputStream output = applicationContext.getContentResolver().openOutputStream(uri, "w");
                try {
                    output.write(pdfBytes);
                } catch (Throwable th) {
                    CloseUtil.closeFinally(output, th);
                    throw th;
                }
                output.close();
                InputStream input = applicationContext.getContentResolver().openInputStream(uri);
                byte[] readBack;
                try {
                    readBack = Conversions.readAllBytes(input);
                } catch (Throwable th) {
                    CloseUtil.closeFinally(input, th);
                    throw th;
                }
                input.close();
                // The bytes read back must hash to the same SHA-256 as the bytes written, or the
                // save counts as failed.
                if (!Hashes.sha256Hex(readBack).equals(Hashes.sha256Hex(pdfBytes))) {
                    throw new IllegalStateException("REPORT_READBACK_FAILED");
                }
                ParcelFileDescriptor descriptor = applicationContext.getContentResolver().openFileDescriptor(uri, "r");
                int pageCount;
                try {
                    // PdfRenderer parses the saved file. A file it cannot open throws here, and
                    // one that opens but has no pages fails the check below.
                    PdfRenderer renderer = new PdfRenderer(descriptor);
                    try {
                        pageCount = renderer.getPageCount();
                    } catch (Throwable th) {
                        CloseUtil.closeFinally(renderer, th);
                        throw th;
                    }
                    CloseUtil.closeFinally(renderer, null);
                } catch (Throwable th) {
                    CloseUtil.closeFinally(descriptor, th);
                    throw th;
                }
                descriptor.close();
                if (pageCount <= 0) {
                    throw new IllegalStateException("REPORT_PDF_INVALID");
                }
                // The pending flag is cleared only after the readback and page checks pass, so a
                // report that fails them is never shown in Downloads.
                if (inDownloads && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver contentResolver = applicationContext.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put("is_pending", Integer.valueOf(0));
                    contentResolver.update(uri, values, null, null);
                }
                // The location text names the folder actually used and ends with the file name.
                StringBuilder location = new StringBuilder();
                if (inDownloads) {
                    location.append("T\u00e9l\u00e9chargements/HORUS/");
                } else {
                    location.append("Stockage de l\u2019application/HORUS/");
                }
                // report_sha256 is the hash of the bytes read back, which the check above showed
                // equal to the hash of the bytes written.
                return MapBuilder.of(new FieldPair("report_uri", uri.toString()), new FieldPair("report_verified", Boolean.TRUE),
                        new FieldPair("report_sha256", Hashes.sha256Hex(readBack)), new FieldPair("report_pages", Integer.valueOf(pageCount)),
                        new FieldPair("report_file_name", fileName), new FieldPair("report_location", location.append(fileName).toString()));
            } catch (Exception e) {
                // Any failure after the URI exists deletes it on either path. A delete error is
                // discarded and e is rethrown.
                try {
                    Result.constructor_impl(applicationContext.getContentResolver().delete(uri, null, null));
                } catch (Throwable th) {
                    Result.constructor_impl(new Result.Failure(th));
                }
                throw e;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Opens a TCP connection to an adapter at a private IPv4 address over the phone's Wi-Fi
     * network and wraps the socket streams as a SocketTransport.
     */
    private final Object connectWifi() throws IOException {
        MainActivity activity = (MainActivity) this.target;
        CommandArguments call = (CommandArguments) this.arguments;
        Context context = activity.getApplicationContext();
        String host = (String) call.argument("host");
        if (host == null) {
            host = "";
        }
        Number portArgument = (Number) call.argument("port");
        // A missing port defaults to 35000.
        int port = portArgument != null ? portArgument.intValue() : 35000;
        if (!Pattern.compile("(?:[0-9]{1,3}\\.){3}[0-9]{1,3}").matcher(host).matches()) {
            TripErrors.illegalArgument("WIFI_IPV4_REQUIRED");
            return null;
        }
        // Every part is 1 to 3 digits after the pattern check, so parseInt cannot fail here.
        Iterable parts = StringUtil.split(host, new char[]{'.'});
        ArrayList list = new ArrayList(CollectionUtil.sizeOrDefault(parts));
        for (Object part : parts) {
            list.add(Integer.valueOf(Integer.parseInt((String) part)));
        }
        if (!list.isEmpty()) {
            Iterator octets = list.iterator();
            while (octets.hasNext()) {
                int octet = ((Number) octets.next()).intValue();
                if (octet < 0 || octet >= 256) {
                    TripErrors.illegalArgument("WIFI_PRIVATE_ADDRESS_REQUIRED");
                    return null;
                }
            }
        }
        // Only private IPv4 ranges (10/8, 172.16/12, 192.168/16) are accepted.
        if (((Number) list.get(0)).intValue() != 10 && (((Number) list.get(0)).intValue() != 192 || ((Number) list.get(1)).intValue() != 168)) {
            if (((Number) list.get(0)).intValue() != 172) {
                TripErrors.illegalArgument("WIFI_PRIVATE_ADDRESS_REQUIRED");
                return null;
            }
            int secondOctet = ((Number) list.get(1)).intValue();
            if (16 > secondOctet || secondOctet >= 32) {
                TripErrors.illegalArgument("WIFI_PRIVATE_ADDRESS_REQUIRED");
                return null;
            }
        }
        // Ports must lie between 1 and 65535. A negative or zero port argument is refused here.
        if (!(1 <= port && port < 65536)) {
            TripErrors.illegalArgument("WIFI_PORT_INVALID");
            return null;
        }
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        Network network = null;
        for (Network candidateNetwork : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(candidateNetwork);
            // The first Wi-Fi network found is used even when another network is the default.
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                network = candidateNetwork;
                break;
            }
        }
        if (network == null) {
            TripErrors.illegalState("WIFI_CONNECT_PHONE_TO_ADAPTER_FIRST");
            return null;
        }
        // A socket made by this Network's SocketFactory is bound to that network, so the
        // connection goes over Wi-Fi even when mobile data is the default route.
        Socket socket = network.getSocketFactory().createSocket();
        try {
            // The connect attempt waits at most 10000 ms.
            socket.connect(new InetSocketAddress(host, port), 10000);
            // TCP_NODELAY sends each short command at once instead of holding it back for Nagle
            // batching.
            socket.setTcpNoDelay(true);
            // SocketCloser with mode 1 is handed the socket, so closing the transport can release
            // it.
            return new SocketTransport(socket.getInputStream(), socket.getOutputStream(), new SocketCloser(socket, 1));
        } catch (Exception e) {
            // On any failure after the socket was created, it is closed before the exception is
            // rethrown.
            socket.close();
            throw e;
        }
    }

    /**
     * Runs the handler for kind. Kinds 0 to 15 use the MainActivity and CommandArguments, and any
     * other value calls the RecordHandler with the ValueHolder's value. Results go back as plain
     * objects, and any throwable leaves through sneakyThrow.
     */
    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                // Sends one raw command and logs a RAW_OBD record in the session journal for both
                // outcomes: the response on success, the message on failure.
                case 0: {
                    CommandArguments call = (CommandArguments) this.arguments;
                    MainActivity activity = (MainActivity) this.target;
                    String command = (String) call.argument("command");
                    if (command == null) {
                        command = "";
                    }
                    String requestId = (String) call.argument("request_id");
                    if (requestId == null) {
                        requestId = "";
                    }
                    DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // startedAt is taken before the send, so the record gives the request's start
                    // time and not its finish.
                    String startedAt = isoFormat.format(new Date(System.currentTimeMillis()));
                    try {
                        // lastConnectTime is set to the current elapsed realtime before every
                        // command, whether or not the send succeeds.
                        ElmCommandExecutor.lastConnectTime = SystemClock.elapsedRealtime();
                        Number timeout = (Number) call.argument("timeout_ms");
                        // timeout_ms defaults to 2500 when absent.
                        String response = ElmCommandExecutor.INSTANCE.sendCommand(command, timeout != null ? timeout.longValue() : 2500L);
                        activity.getSession().appendRecord(MapBuilder.of(new FieldPair("command", command), new FieldPair("request_id", requestId), new FieldPair("request_started_at_utc", startedAt), new FieldPair("raw_response", response), new FieldPair("quality", "RECEIVED")), "RAW_OBD");
                        return response;
                    } catch (Exception e) {
                        // The failure record keeps the command, request id and start time with
                        // quality REQUEST_FAILED. The exception is then rethrown, so the caller
                        // still sees the error.
                        activity.getSession().appendRecord(MapBuilder.of(new FieldPair("command", command), new FieldPair("request_id", requestId), new FieldPair("request_started_at_utc", startedAt), new FieldPair("quality", "REQUEST_FAILED"), new FieldPair("reason", e.getMessage())), "RAW_OBD");
                        throw e;
                    }
                }
                // Stores one trip event in the session journal, after copying its keys to strings
                // and checking its type against a fixed list.
                case 1: {
                    CommandArguments call = (CommandArguments) this.arguments;
                    MainActivity activity = (MainActivity) this.target;
                    Object raw = call.arguments;
                    Map payload = raw instanceof Map ? (Map) raw : null;
                    Map event;
                    Iterable entries;
                    if (payload != null && (entries = payload.entrySet()) != null) {
                        int capacity = MapBuilder.capacity(CollectionUtil.sizeOrDefault(entries));
                        // The copy is a LinkedHashMap, so the keys keep the order of the incoming
                        // map. Its starting capacity is never below 16.
                        event = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        for (Object item : entries) {
                            Map.Entry entry = (Map.Entry) item;
                            // String.valueOf turns every key into text, so a non-string key
                            // becomes its text form. A null key becomes "null".
                            event.put(String.valueOf(entry.getKey()), entry.getValue());
                        }
                    } else {
                        event = EmptyMaps.INSTANCE;
                    }
                    Object eventType = event.get("event_type");
                    String type = eventType instanceof String ? (String) eventType : null;
                    if (type == null) {
                        // An event without a string event_type is typed EVENT. EVENT is not in the
                        // allowed set, so such events go to INVALID_TRIP_EVENT.
                        type = "EVENT";
                    }
                    if (CoroutineBase.setOf(new String[]{"OBD_SAMPLE", "ANALYSIS", "DRIVER_DECLARATION", "TRANSPORT_EVENT", "DIAGNOSTICS", "ECU_ALERT", "DATA_QUALITY_ALERT", "TEACHER_LEARNING"}).contains(type)) {
                        activity.getSession().appendRecord(event, type);
                    } else {
                        TripErrors.illegalState("INVALID_TRIP_EVENT");
                    }
                    return null;
                }
                // Starts a new trip recording, or returns the current status if one is already
                // recording, then schedules the recording task on the main thread.
                case 2: {
                    CommandArguments call = (CommandArguments) this.arguments;
                    MainActivity activity = (MainActivity) this.target;
                    // Recording needs an OBD transport, so this check comes before any permission
                    // or storage check.
                    if (ElmCommandExecutor.transport == null) {
                        TripErrors.illegalState("CONNECT_OBD_BEFORE_RECORDING");
                        return null;
                    }
                    Boolean gpsArgument = (Boolean) call.argument("gps");
                    boolean gps = gpsArgument != null ? gpsArgument.booleanValue() : false;
                    // A GPS request needs either fine or coarse location.
                    if (gps && activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        TripErrors.illegalState("LOCATION_PERMISSION_DENIED");
                        return null;
                    }
                    boolean isRecording = activity.getSession().isRecording();
                    Map summary;
                    if (isRecording) {
                        summary = activity.getSession().getStatusSummary();
                    } else {
                        TripRecorder session = activity.getSession();
                        String obdSessionArgument = (String) call.argument("obd_session_id");
                        String obdSessionId = obdSessionArgument == null ? "" : obdSessionArgument;
                        String profileArgument = (String) call.argument("polling_profile");
                        String pollingProfile = profileArgument == null ? "" : profileArgument;
                        // The lock is taken only on the start path. session.active is checked
                        // again inside it, so a trip set by another caller after isRecording()
                        // returned ends in TRIP_ALREADY_RECORDING instead of a second trip.
                        synchronized (session) {
                            if (session.active != null) {
                                throw new IllegalStateException("TRIP_ALREADY_RECORDING");
                            }
                            // Free space must be strictly above 104857600 bytes, so exactly 100
                            // MiB is refused here, while the vault append accepts it.
                            if (session.tripsDir.getUsableSpace() <= 104857600L) {
                                throw new IllegalStateException("INSUFFICIENT_STORAGE");
                            }
                            // The GPS state is reset for every new trip. The status starts as
                            // WAITING_FOR_FIX or NOT_REQUESTED according to the gps argument.
                            session.gpsState = EmptyMaps.INSTANCE;
                            session.gpsStatus = gps ? "WAITING_FOR_FIX" : "NOT_REQUESTED";
                            // The trip gets a random UUID, a record count of 0 and the head hash
                            // GENESIS, from which its record chain starts.
                            JSONObject tripObject = new JSONObject().put("trip_id", UUID.randomUUID().toString()).put("status", "RECORDING");
                            DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            JSONObject trip = tripObject.put("started_at_utc", isoFormat.format(new Date(System.currentTimeMillis()))).put("record_count", 0)
                                    .put("head_sha256", "GENESIS").put("gps_requested", gps).put("source_mode", "REAL");
                            session.active = trip;
                            try {
                                // active is set before the first metadata write. If that write
                                // fails, active goes back to null, so no trip is left recording
                                // without a metadata file.
                                session.writeMetadata(trip);
                            } catch (Exception e) {
                                session.active = null;
                                throw e;
                            }
                            try {
                                // The live CSV uses TRIP_FORMAT and the export's metadata is
                                // copied onto the trip. The lastCsvFlush time is set so later
                                // flushes are measured from now.
                                CsvExport export = CsvStorage.createCsvFile(session.context, trip.getString("trip_id"), "HORUS", Hashes.TRIP_FORMAT);
                                session.csv = export;
                                for (Object item : export.getMetadata().entrySet()) {
                                    Map.Entry entry = (Map.Entry) item;
                                    trip.put((String) entry.getKey(), entry.getValue());
                                }
                                trip.put("csv_error", JSONObject.NULL);
                                session.lastCsvFlush = SystemClock.elapsedRealtime();
                            } catch (Exception e) {
                                // A CSV that cannot be created does not stop the recording. The
                                // trip goes on with no CSV, marked FAILED with the error message.
                                session.csv = null;
                                trip.put("csv_status", "FAILED").put("csv_error", e.getMessage());
                            }
                            // The metadata is written a second time, so the CSV fields or the CSV
                            // failure set above reach disk before the first record.
                            session.writeMetadata(trip);
                            String versionName = session.context.getPackageManager().getPackageInfo(session.context.getPackageName(), 0).versionName;
                            // TRIP_STARTED is the first record appended. It keeps the OBD session,
                            // the polling profile, GPS consent, the app version and fixed model
                            // identifiers, with human_label_verified false.
                            session.appendRecord(MapBuilder.of(new FieldPair("obd_session_id", obdSessionId), new FieldPair("polling_profile", pollingProfile),
                                    new FieldPair("gps_consent", Boolean.valueOf(gps)), new FieldPair("application_version", versionName),
                                    new FieldPair("student_model", "TCN_V3"), new FieldPair("lstm_model", "MAREN_LSTM_V1_EPOCH_76"),
                                    new FieldPair("human_label_verified", Boolean.FALSE)), "TRIP_STARTED");
                            summary = session.getStatusSummary();
                        }
                    }
                    // gps_requested, when given, replaces the gps value only for the task posted
                    // below. The gps_requested field already stored in the trip keeps the gps
                    // argument.
                    Boolean gpsRequested = (Boolean) call.argument("gps_requested");
                    if (gpsRequested != null) {
                        gps = gpsRequested.booleanValue();
                    }
                    // The recording task is posted only when this call started the trip, so a
                    // repeated start does not run it twice.
                    if (!isRecording) {
                        activity.mainHandler.post(new RecordingStartTask(activity, gps));
                    }
                    return summary;
                }
                // Stops the session with the given reason, or USER_STOP when none is given, then
                // posts ActivityRunnable mode 3 to the main thread and returns the updated status.
                case 3: {
                    MainActivity activity = (MainActivity) this.target;
                    CommandArguments call = (CommandArguments) this.arguments;
                    TripRecorder session = activity.getSession();
                    String reason = (String) call.argument("reason");
                    session.stop(reason == null ? "USER_STOP" : reason);
                    activity.mainHandler.post(new ActivityRunnable(activity, 3));
                    return activity.getSession().getStatusSummary();
                }
                // Deletes a stopped trip's encrypted journal and metadata file. When include_csv
                // is true, it first deletes the CSV exports named in the metadata.
                case 4: {
                    MainActivity activity = (MainActivity) this.target;
                    CommandArguments call = (CommandArguments) this.arguments;
                    TripRecorder session = activity.getSession();
                    String tripId = (String) call.argument("trip_id");
                    if (tripId == null) {
                        tripId = "";
                    }
                    Boolean includeCsv = (Boolean) call.argument("include_csv");
                    boolean csv = includeCsv != null ? includeCsv.booleanValue() : false;
                    synchronized (session) {
                        JSONObject activeTrip = session.active;
                        String current = activeTrip != null ? activeTrip.optString("trip_id") : null;
                        // The id format is validated before the comparison, so a bad id fails with
                        // that check's error even if no trip is active.
                        TripRecorder.validateTripId(tripId);
                        if (Checks.areEqual(current, tripId)) {
                            throw new IllegalStateException("STOP_TRIP_BEFORE_DELETE");
                        }
                        if (csv) {
                            JSONObject metadata = new JSONObject(FileUtil.readText(session.metadataFile(tripId)));
                            // The main, training and diagnostic CSV URIs are all passed to
                            // deleteCsvUri. A key that is absent gives an empty string from
                            // optString.
                            for (Object key : ListUtil.asList(new String[]{"csv_uri", "training_csv_uri", "diagnostic_csv_uri"})) {
                                CsvStorage.deleteCsvUri(session.context, metadata.optString((String) key));
                            }
                        }
                        // The journal is deleted before the metadata. When the journal delete
                        // fails, the metadata stays, so the trip can still be found.
                        if (!session.encryptedJournalFile(tripId).delete()) {
                            throw new IllegalStateException("DELETE_FAILED");
                        }
                        if (!session.metadataFile(tripId).delete()) {
                            throw new IllegalStateException("DELETE_METADATA_FAILED");
                        }
                    }
                    return activity.getSession().getStatusSummary();
                }
                // Returns the trip's diagnostic CSV. The stored file is reused when it was written
                // under the current privacy policy and its hash verifies, and otherwise it is
                // rebuilt.
                case 5: {
                    MainActivity activity = (MainActivity) this.target;
                    CommandArguments call = (CommandArguments) this.arguments;
                    TripRecorder session = activity.getSession();
                    String tripArgument = (String) call.argument("trip_id");
                    String tripId = tripArgument == null ? "" : tripArgument;
                    synchronized (session) {
                        session.verifyTrip(tripId);
                        JSONObject metadata = new JSONObject(FileUtil.readText(session.metadataFile(tripId)));
                        String uriText = metadata.optString("diagnostic_csv_uri");
                        // A stored export made under any other policy value is never reused, even
                        // if its hash matches.
                        if (Checks.areEqual(metadata.optString("diagnostic_csv_policy"), "NO_GPS_VIN_NOTES_PHOTOS_RAW_V1") && uriText.length() > 0) {
                            Object verification;
                            try {
                                CsvStorage.verifyCsv(session.context, uriText, metadata.getString("diagnostic_csv_sha256"), Hashes.DIAGNOSTIC_FORMAT);
                                verification = Result.constructor_impl(Boolean.TRUE);
                            } catch (Throwable th) {
                                verification = Result.constructor_impl(new Result.Failure(th));
                            }
                            boolean verified = (Boolean) (Result.isFailure_impl(verification) ? Boolean.FALSE : verification);
                            if (verified) {
                                return MapBuilder.of(new FieldPair("csv_uri", uriText), new FieldPair("csv_verified", Boolean.TRUE), new FieldPair("privacy_policy", "NO_GPS_VIN_NOTES_PHOTOS_RAW_V1"));
                            }
                        }
                        // The rebuild uses DIAGNOSTIC_FORMAT and an ObservationSink in mode 2, and
                        // gets the same close-and-delete cleanup on failure as the other rebuilds.
                        CsvExport export = CsvStorage.createCsvFile(session.context, tripId, "HORUS_DIAGNOSTIC", Hashes.DIAGNOSTIC_FORMAT);
                        try {
                            session.replayRecords(tripId, new ObservationSink(export, 2));
                            String sha256 = export.closeAndDigest();
                            // URI, hash and policy are written together after the file is closed,
                            // so the metadata never holds a policy without the matching hash.
                            metadata.put("diagnostic_csv_uri", export.uri.toString()).put("diagnostic_csv_sha256", sha256).put("diagnostic_csv_policy", "NO_GPS_VIN_NOTES_PHOTOS_RAW_V1");
                            session.writeMetadata(metadata);
                            LinkedHashMap result = new LinkedHashMap(export.getMetadata());
                            result.putAll(MapBuilder.of(new FieldPair("privacy_policy", "NO_GPS_VIN_NOTES_PHOTOS_RAW_V1"), new FieldPair("csv_sha256", sha256)));
                            return result;
                        } catch (Exception e) {
                            try {
                                Result.constructor_impl(export.closeAndDigest());
                            } catch (Throwable th) {
                                Result.constructor_impl(new Result.Failure(th));
                            }
                            try {
                                CsvStorage.deleteCsvUri(session.context, export.uri.toString());
                                Result.constructor_impl(Unit.INSTANCE);
                            } catch (Throwable th) {
                                Result.constructor_impl(new Result.Failure(th));
                            }
                            throw e;
                        }
                    }
                }
                // Delegates to the training CSV handler.
                case 6:
                    return loadTrainingCsv();
                // Deletes the audit vault file and resets the in-memory head. This is allowed only
                // when no OBD transport is connected and no trip is recording.
                case 7: {
                    MainActivity activity = (MainActivity) this.target;
                    CommandArguments call = (CommandArguments) this.arguments;
                    if (ElmCommandExecutor.transport == null && !activity.getSession().isRecording()) {
                        // Only a confirmed argument equal to Boolean.TRUE clears the journal. A
                        // missing or false value ends in JOURNAL_CLEAR_CONFIRMATION_REQUIRED.
                        if (!Checks.areEqual(call.argument("confirmed"), Boolean.TRUE)) {
                            TripErrors.illegalState("JOURNAL_CLEAR_CONFIRMATION_REQUIRED");
                            return null;
                        }
                        AuditVault journal = (AuditVault) activity.auditVaultHolder.getValue();
                        synchronized (journal) {
                            // A vault file that does not exist is not an error. The in-memory
                            // state is reset either way.
                            if (journal.vaultFile.exists() && !journal.vaultFile.delete()) {
                                throw new IllegalStateException("JOURNAL_DELETE_FAILED");
                            }
                            journal.loaded = false;
                            journal.headSequence = 0;
                            // The head goes back to sequence 0 and GENESIS, so the next appended
                            // record becomes sequence 1 chained to GENESIS.
                            journal.headSha256 = "GENESIS";
                            journal.recentRecords.clear();
                            return journal.getSummary();
                        }
                    }
                    TripErrors.illegalState("DISCONNECT_BEFORE_CLEARING_JOURNAL");
                    return null;
                }
                case 8:
                    return verifyAuditChain();
                case 9:
                    return appendVaultRecord();
                case 10:
                    return runTeacher();
                // Saves the teachers_enabled preference. A missing argument stores true, not
                // false.
                case 11: {
                    MainActivity activity = (MainActivity) this.target;
                    CommandArguments call = (CommandArguments) this.arguments;
                    TripRecorder session = activity.getSession();
                    Boolean enabled = (Boolean) call.argument("enabled");
                    session.prefs.edit().putBoolean("teachers_enabled", enabled != null ? enabled.booleanValue() : true).apply();
                    return activity.getSession().getStatusSummary();
                }
                // Saves connection and recording preferences. Each one is written only when its
                // argument is present, so absent keys keep their earlier values.
                case 12: {
                    MainActivity activity = (MainActivity) this.target;
                    CommandArguments call = (CommandArguments) this.arguments;
                    TripRecorder session = activity.getSession();
                    Boolean automatic = (Boolean) call.argument("automatic");
                    Boolean gps = (Boolean) call.argument("gps");
                    Boolean observationInMotion = (Boolean) call.argument("observation_in_motion");
                    Boolean autoConnect = (Boolean) call.argument("auto_connect");
                    String deviceAddress = (String) call.argument("last_device_address");
                    String pollingProfile = (String) call.argument("polling_profile");
                    if (deviceAddress != null && !Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}").matcher(deviceAddress).matches()
                            && !Pattern.compile("wifi:(?:[0-9]{1,3}\\.){3}[0-9]{1,3}:[0-9]{1,5}").matcher(deviceAddress).matches()) {
                        TripErrors.illegalArgument("INVALID_DEVICE_ADDRESS");
                        return null;
                    }
                    // Only the three listed polling profiles are accepted.
                    if (pollingProfile != null && !ListUtil.asList(new String[]{"student-balanced", "lstm-10", "adaptive-ai"}).contains(pollingProfile)) {
                        TripErrors.illegalArgument("INVALID_POLLING_PROFILE");
                        return null;
                    }
                    // Both checks run before the editor is opened, so an invalid address or
                    // profile leaves every preference unchanged.
                    SharedPreferences.Editor editor = session.prefs.edit();
                    if (automatic != null) {
                        editor.putBoolean("automatic", automatic.booleanValue());
                    }
                    if (gps != null) {
                        editor.putBoolean("gps", gps.booleanValue());
                    }
                    if (observationInMotion != null) {
                        editor.putBoolean("observation_in_motion", observationInMotion.booleanValue());
                    }
                    if (autoConnect != null) {
                        editor.putBoolean("auto_connect", autoConnect.booleanValue());
                    }
                    if (deviceAddress != null) {
                        editor.putString("last_device_address", deviceAddress);
                    }
                    if (pollingProfile != null) {
                        editor.putString("polling_profile", pollingProfile);
                    }
                    // apply() saves in the background, and the status summary below is read right
                    // after it.
                    editor.apply();
                    return activity.getSession().getStatusSummary();
                }
                // Kinds 13, 14 and 15 delegate to the trip CSV, report and Wi-Fi handlers above.
                case 13:
                    return loadTripCsv();
                case 14:
                    return generateReport();
                case 15:
                    return connectWifi();
                // Any kind outside 0 to 15 passes the ValueHolder's current value to the
                // RecordHandler and returns Unit.
                default:
                    ((RecordHandler) this.arguments).invoke(((ValueHolder) this.target).value);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            // Checked exceptions from any handler leave invoke() as they are, even though invoke()
            // declares none.
            throw sneakyThrow(th);
        }
    }

    /**
     * Takes kind first and target last. Unlike the other constructor, it accepts any objects,
     * which the default branch needs for a ValueHolder and a RecordHandler.
     */
    public BridgeCommand(int kind, Object arguments, Object target) {
        this.kind = kind;
        this.arguments = arguments;
        this.target = target;
    }

    /**
     * Builds a call for the handlers that act on a MainActivity, with kind given last.
     */
    public BridgeCommand(MainActivity activity, CommandArguments arguments, int kind) {
        this.kind = kind;
        this.target = activity;
        this.arguments = arguments;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. Call sites write
        // throw sneakyThrow(th) only so the compiler sees that path end, since this method never
        // returns normally.
        throw (T) thrown;
    }
}
