/*
 * Shared helpers for the trip journal and CSV exports. digest hashes bytes and hex-encodes them
 * one byte at a time through RecordVisitor. aad and encryptRecord seal one journal record so it
 * only opens with the same trip id, sequence and previous hash, which chains each record to the
 * one before. The column lists fix the CSV header order, and writeHeader and writeRow both hand
 * their cells to CsvWriter.
 */
package unnamed;

import java.io.BufferedWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Trip journal and CSV helpers: the trip and diagnostic column lists, SHA-256 hex, the record
 * AAD, AES-GCM record sealing and CSV line writing. No method declares checked exceptions.
 */
public final class Hashes {
    /**
     * Trip CSV columns: the keys trip records carry (fixed keys, app events, OBD samples, GPS
     * values) and payload_json with the whole record. vin and vehicle_identity are never columns.
     */
    public static final List TRIP_FORMAT = Collections.unmodifiableList(Arrays.asList(
            "schema", "trip_id", "record_seq", "event_type", "source_mode", "received_at_utc", "elapsed_ns",
            "obd_session_id", "polling_profile", "request_id", "request_started_at_utc", "pid_received_at_utc",
            "command", "raw_response", "signal", "value", "decoded_value", "unit", "quality", "reason", "codes",
            "student_error", "lstm_error", "stop_reason", "gps_requested", "gps_quality", "gps_age_ms",
            "latitude", "longitude", "gps_accuracy_m", "gps_speed_mps", "gps_bearing_deg", "gps_altitude_m",
            "gps_provider", "gps_elapsed_ns", "payload_json"));
    /**
     * HEADERS, FIELDS and VALUES are the same list object as TRIP_FORMAT, not copies.
     */
    public static final List HEADERS = TRIP_FORMAT;
    public static final List FIELDS = TRIP_FORMAT;
    public static final List VALUES = TRIP_FORMAT;
    /**
     * Diagnostic CSV columns (policy NO_GPS_VIN_NOTES_PHOTOS_RAW_V1): no GPS, VIN, notes, photo,
     * raw response or payload_json.
     */
    public static final ArrayList COLUMNS = new ArrayList<>(Arrays.asList(
            "schema", "trip_id", "record_seq", "event_type", "source_mode", "received_at_utc", "elapsed_ns",
            "obd_session_id", "polling_profile", "request_id", "pid_received_at_utc", "command", "signal", "value",
            "decoded_value", "unit", "quality", "codes", "student_error", "lstm_error", "stop_reason"));
    /**
     * Same ArrayList object as COLUMNS, so a change made through either name shows in both.
     */
    public static final ArrayList DIAGNOSTIC_FORMAT = COLUMNS;

    private Hashes() {
    }

    /** Lowercase hex SHA-256 of the bytes. */
    public static String digest(byte[] bytes) {
        try {
            // RecordVisitor kind 1 turns each byte into two lowercase hex digits, so the 32-byte
            // SHA-256 result becomes a 64-character string; for example a byte 0x0a becomes "0a".
            return ArrayUtil.join(MessageDigest.getInstance("SHA-256").digest(bytes), "", new RecordVisitor(1), 30);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String hash(byte[] bytes) {
        return digest(bytes);
    }

    public static String sha256Hex(byte[] bytes) {
        return digest(bytes);
    }

    /** Binds a sealed record to its trip, sequence and previous line hash. */
    public static byte[] aad(String tripId, long sequence, String previousSha256) {
        // Example: trip "t1", sequence 3 and previous hash "ab" give the UTF-8 bytes of
        // "t1\n3\nab". Changing this layout makes records sealed earlier fail authentication.
        return (tripId + "\n" + sequence + "\n" + previousSha256).getBytes(StandardCharsets.UTF_8);
    }

    /** AES-GCM with a provider-chosen IV and a 128-bit tag; the AAD comes from aad(). */
    public static EncryptedRecord encryptRecord(SecretKey key, String tripId, long sequence, String previousSha256, String plaintext) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the provider generates a fresh one, which is read back with
            // getIV below.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            cipher.updateAAD(aad(tripId, sequence, previousSha256));
            // Java's GCM appends the 16-byte tag to the ciphertext, so sealed is 16 bytes longer
            // than the plaintext's UTF-8 bytes.
            byte[] sealed = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            return new EncryptedRecord(cipher.getIV(), sealed);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void writeHeader(BufferedWriter writer, List columns) {
        // Header and data rows go through the same writer, so both use the same cell encoding.
        CsvWriter.writeRows(writer, columns);
    }

    public static void writeRow(BufferedWriter writer, List cells) {
        CsvWriter.writeRows(writer, cells);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception is thrown as is; the
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
