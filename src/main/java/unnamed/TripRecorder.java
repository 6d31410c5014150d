/*
 * Records trips as an append-only, encrypted, hash-chained journal (one JSON line per record) plus
 * a JSON metadata file per trip, both in a private files directory, and later verifies and replays
 * a stopped trip into CSV. Recording runs through appendRecord, which writes each journal line
 * and, when a live CSV export is attached, also writes the row there and refreshes its status into
 * metadata; stop appends a final TRIP_STOPPED record, closes the CSV and writes final metadata.
 * The in-memory active trip, gpsState, gpsStatus and csv are shared state guarded by the instance
 * lock. Export only works after recording has stopped, because verifyTrip refuses while a trip is
 * active.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TripRecorder {
  public static volatile TripRecorder instance;
  public static final TripTimes Companion = new TripTimes(0);
  /**
   * Null when no trip is recording; volatile so callers can test it without the lock, but code
   * that mutates the trip re-reads it inside the lock.
   */
  public volatile JSONObject active;
  public String lastError;
  public CsvExport csv;
  /**
   * Milliseconds from SystemClock.elapsedRealtime(); the CSV and metadata refresh runs when at
   * least 5000 ms have passed since this value.
   */
  public long lastCsvFlush;
  public final Context context;
  public final File tripsDir;
  public final KeyProvider keyProvider;
  public volatile String acquisitionStatus;
  /**
   * Base map for every journal row; GPS keys such as gps_elapsed_ns come from here.
   */
  public Map<String, Object> gpsState;
  public String gpsStatus;
  public final SharedPreferences prefs;

  public TripRecorder(Context context) {
    this.context = context;
    File trips = new File(context.getFilesDir(), "hcc-trips-v1");
    trips.mkdirs();
    tripsDir = trips;
    keyProvider = new KeyProvider(new KeyLoader(8));
    acquisitionStatus = "WAITING";
    gpsState = EmptyMaps.INSTANCE;
    gpsStatus = "OFF";
    prefs = context.getSharedPreferences("hcc.trips", Context.MODE_PRIVATE);
    // One-time preference migration: the previous polling_profile is kept under
    // profile_before_v150, the profile becomes adaptive-ai, and the flag stops it from running
    // again.
    if (!prefs.getBoolean("ai_profile_migrated_v150", false)) {
      prefs.edit()
        .putString("profile_before_v150", prefs.getString("polling_profile", null))
        .putString("polling_profile", "adaptive-ai")
        .putBoolean("ai_profile_migrated_v150", true)
        .apply();
    }
    File[] files = tripsDir.listFiles();
    if (files != null) {
      List<File> metadataFiles = new ArrayList<>();
      for (File file : files) {
        if (FileUtil.extension(file).equals("json")) metadataFiles.add(file);
      }
      for (File file : metadataFiles) {
        try {
          JSONObject trip = new JSONObject(FileUtil.readText(file));
          // Any trip still marked RECORDING when the recorder is built is rewritten as INTERRUPTED
          // with reason PROCESS_INTERRUPTED; a file that fails to parse or write is skipped so the
          // rest are still processed.
          if (Checks.areEqual(trip.optString("status"), "RECORDING")) {
            trip.put("status", "INTERRUPTED").put("stop_reason", "PROCESS_INTERRUPTED").put("ended_at_utc", TripTimes.nowUtc());
            writeMetadata(trip);
          }
        } catch (Throwable ignored) {
        }
      }
    }
  }

  public static void validateTripId(String tripId) {
    // Exactly 36 characters of lowercase hex and hyphens, so a UUID string like
    // 123e4567-e89b-12d3-a456-426614174000 passes, uppercase fails, and no slash or dot can reach
    // the file paths built from the id.
    if (Pattern.compile("[a-f0-9-]{36}").matcher(tripId).matches()) return;
    TripErrors.reportInvalid("INVALID_TRIP_ID");
  }

  public void appendRecord(Map<String, ?> values, String eventType) {
    try {
      // Cheap unlocked check first; active is read again under the lock because stop or a failed
      // append may clear it in between.
      if (active == null) return;
      synchronized (this) {
        JSONObject current = active;
        if (current == null) return;
        try {
          File journal = encryptedJournalFile(current.getString("trip_id"));
          long totalJournalBytes = 0L;
          File[] tripFiles = tripsDir.listFiles();
          if (tripFiles != null) {
            List<File> encryptedJournalFiles = new ArrayList<>();
            for (File file : tripFiles) {
              if (FileUtil.extension(file).equals("encjsonl")) encryptedJournalFiles.add(file);
            }
            for (File file : encryptedJournalFiles) totalJournalBytes += file.length();
          }
          // Limits checked before building the record: more than 100 MiB free, all journals
          // together under 512 MiB, this journal under 256 MiB, matching the budgets reported by
          // getStatusSummary.
          if (tripsDir.getUsableSpace() <= 104857600L || totalJournalBytes >= 536870912L || journal.length() >= 268435456L) throw new IllegalStateException("TRIP_STORAGE_LIMIT");
          long sequence = current.getLong("record_count") + 1;
          String previousHeadHash = current.getString("head_sha256");
          long currentTimeNs = SystemClock.elapsedRealtimeNanos();
          // Starts from a copy of the GPS map, then caller values, then fixed fields, so later
          // puts win and a caller cannot override trip_id or record_seq, which replay checks after
          // decryption.
          JSONObject row = new JSONObject(gpsState);
          long gpsNs = row.optLong("gps_elapsed_ns", 0L);
          if (gpsNs > 0) {
            // Age uses the same nanosecond clock as the fix; e.g. now 50,000,000,000 ns and fix
            // 38,000,000,000 ns gives 12,000 ms, which is over 10,000 and marks STALE, while a
            // negative age means the clocks disagree.
            long ageMs = (currentTimeNs - gpsNs) / 1000000L;
            row.put("gps_age_ms", ageMs);
            if (ageMs < 0) row.put("gps_quality", "INVALID_CLOCK");
            else if (ageMs > 10000L) row.put("gps_quality", "STALE");
          }
          if (!row.has("gps_quality")) row.put("gps_quality", current.optBoolean("gps_requested") ? "UNAVAILABLE" : "NOT_REQUESTED");
          for (Map.Entry<String, ?> value : values.entrySet()) row.put(value.getKey(), value.getValue() == null ? JSONObject.NULL : JSONObject.wrap(value.getValue()));
          row.put("schema", "hcc.trip.csv.v2").put("trip_id", current.getString("trip_id")).put("record_seq", sequence).put("event_type", eventType).put("source_mode", "REAL").put("received_at_utc", TripTimes.nowUtc()).put("elapsed_ns", currentTimeNs);
          // replayRecords decrypts with AAD built from the trip id, this sequence and the previous
          // head hash, so the record only verifies if encryptRecord binds the same three values.
          EncryptedRecord encrypted = Hashes.encryptRecord((SecretKey) keyProvider.getKey(), current.getString("trip_id"), sequence, previousHeadHash, row.toString());
          JSONObject encryptedRecord = new JSONObject()
            .put("sequence", sequence)
            .put("previous_sha256", previousHeadHash)
            .put("iv", Base64.encodeToString(encrypted.iv, Base64.NO_WRAP))
            .put("cipher", Base64.encodeToString(encrypted.cipher, Base64.NO_WRAP));
          // The hash chain covers the exact bytes written, including the trailing newline; replay
          // recomputes it from line plus newline.
          byte[] bytes = (encryptedRecord.toString() + "\n").getBytes(StandardCharsets.UTF_8);
          // Second check with the real record size; e.g. a journal at 268,435,000 bytes plus a
          // 600-byte line gives 268,435,600, over 268,435,456, so nothing is written.
          if (journal.length() + bytes.length > 268435456L || totalJournalBytes + bytes.length > 536870912L) throw new IllegalStateException("TRIP_STORAGE_LIMIT");
          try (FileOutputStream output = new FileOutputStream(journal, true)) {
            output.write(bytes);
            // fsync only every 25th record and on the stop record, trading durability of the
            // latest few records for fewer disk syncs.
            if (sequence % 25 == 0 || eventType.equals("TRIP_STOPPED")) output.getFD().sync();
          }
          // Count and head advance only after the bytes are appended, so they always describe what
          // the journal holds.
          current.put("record_count", sequence).put("head_sha256", Hashes.digest(bytes));
          // CSV problems are recorded in the trip metadata but never end the recording; only
          // journal failures do.
          try {
            if (csv != null) csv.writeRow(row);
            if (SystemClock.elapsedRealtime() - lastCsvFlush >= 5000L) updateCsvAndMetadata(current);
          } catch (Exception error) {
            current.put("csv_status", "FAILED").put("csv_error", error.getMessage());
          }
          // Metadata is persisted every 25 records, so after a crash the file can lag the journal
          // by up to 24 records.
          if (sequence % 25 == 0) writeMetadata(current);
        } catch (Exception error) {
          // Any journal failure ends the trip: status ERROR is written, the CSV is closed and all
          // live state is reset, so the next append returns immediately.
          lastError = error.getMessage() != null ? error.getMessage() : "TRIP_RECORDING_FAILED";
          current.put("status", "ERROR").put("stop_reason", lastError).put("ended_at_utc", TripTimes.nowUtc());
          try { writeMetadata(current); } catch (Throwable ignored) {}
          // The trip's CSV is closed and dropped with it; stop() will not reach it any more.
          if (csv != null) try { csv.closeAndDigest(); } catch (Throwable ignored) {}
          csv = null;
          active = null;
          gpsState = EmptyMaps.INSTANCE;
          gpsStatus = "ERROR";
        }
      }
    } catch (Throwable thrown) {
      // Reaching here means something failed outside the per-record handler; it is rethrown
      // unchanged as an unchecked throw.
      throw sneakyThrow(thrown);
    }
  }

  public File encryptedJournalFile(String tripId) {
    validateTripId(tripId);
    return new File(tripsDir, tripId.concat(".encjsonl"));
  }

  public synchronized void exportTrip(String tripId, OutputStream output) throws IOException,
      InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
      IllegalBlockSizeException, NoSuchPaddingException, JSONException {
    // The whole journal is checked before the CSV header is written, so a chain or decryption
    // failure found there stops export before any byte reaches the output.
    verifyTrip(tripId);
    try (BufferedWriter csvWriter = new BufferedWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), 8192)) {
      Hashes.writeHeader(csvWriter, Hashes.HEADERS);
      replayRecords(tripId, new ActionDispatcher(csvWriter, 9));
    }
  }

  public void updateCsvAndMetadata(JSONObject current) throws IOException, JSONException {
    CsvExport activeCsv = csv;
    if (activeCsv != null) {
      // The CSV must hold one row per journal record; on a mismatch lastCsvFlush is not updated,
      // so if report returns the check runs again on the next call.
      if (activeCsv.rowsWritten != current.getLong("record_count")) {
        TripErrors.report("CSV_ROW_COUNT_MISMATCH");
        return;
      }
      activeCsv.verifyReadback();
      // CSV status keys are merged into the trip object so they are saved with the metadata below.
      for (Map.Entry<String, Object> entry : activeCsv.getMetadata().entrySet()) current.put(entry.getKey(), entry.getValue());
    }
    lastCsvFlush = SystemClock.elapsedRealtime();
    writeMetadata(current);
  }

  public synchronized boolean isGpsRequested() {
    JSONObject current = active;
    return current != null && current.optBoolean("gps_requested");
  }

  public boolean isRecording() {
    return active != null;
  }

  public File metadataFile(String tripId) {
    validateTripId(tripId);
    return new File(tripsDir, tripId.concat(".json"));
  }

  public void writeMetadata(JSONObject metadata) throws IOException, JSONException {
    File metadataFile = metadataFile(metadata.getString("trip_id"));
    // Write-to-temporary, fsync, then rename, so the .json file holds either the previous or the
    // complete new content.
    File temporaryFile = new File(tripsDir, metadataFile.getName() + ".tmp");
    try (FileOutputStream output = new FileOutputStream(temporaryFile)) {
      output.write(metadata.toString().getBytes(StandardCharsets.UTF_8));
      output.getFD().sync();
    }
    if (!temporaryFile.renameTo(metadataFile)) TripErrors.report("METADATA_WRITE_FAILED");
  }

  public synchronized void setGpsStatus(String status) {
    gpsStatus = status;
  }

  public synchronized Map<String, Object> getStatusSummary() {
    try {
      JSONObject current = active;
      // Refreshes the CSV status first so the summary reflects rows written since the last flush;
      // a failure is stored on the trip, not thrown.
      if (current != null && SystemClock.elapsedRealtime() - lastCsvFlush >= 5000) {
        try { updateCsvAndMetadata(current); } catch (Throwable error) {
          current.put("csv_status", "FAILED").put("csv_error", error.getMessage());
        }
      }
      File[] files = tripsDir.listFiles();
      List<JSONObject> trips = new ArrayList<>();
      if (files != null) {
        List<File> metadataFiles = new ArrayList<>();
        for (File file : files) {
          if (FileUtil.extension(file).equals("json")) metadataFiles.add(file);
        }
        for (File file : metadataFiles) {
          try { trips.add(new JSONObject(FileUtil.readText(file))); } catch (Throwable ignored) {}
        }
        for (int i = 0; i < trips.size(); i++) {
          JSONObject trip = trips.get(i);
          // The on-disk copy of the active trip can lag by up to 24 records, so it is replaced
          // with the in-memory object.
          if (Checks.areEqual(trip.optString("trip_id"), active != null ? active.optString("trip_id") : null)) {
            trips.set(i, active);
          }
        }
        if (trips.size() > 1) Collections.sort(trips, new TripComparator(2));
      }
      // A fresh GPS fix timestamp older than ten seconds overrides the reported status
      Object gpsElapsed = gpsState.get("gps_elapsed_ns");
      String currentGpsStatus = gpsStatus;
      if (gpsElapsed instanceof Long && (SystemClock.elapsedRealtimeNanos() - (Long) gpsElapsed) / 1000000L > 10000L) {
        currentGpsStatus = "STALE";
      }
      String csvError = active != null ? active.optString("csv_error") : null;
      // optString gives an empty string for a missing key and "null" for the JSONObject.NULL set
      // by stop, so both count as no error.
      if (csvError == null || csvError.length() == 0 || csvError.equals("null")) csvError = null;
      return MapBuilder.of(
        new FieldPair("acquisition_status", acquisitionStatus),
        new FieldPair("recording", active != null),
        new FieldPair("trip_id", active != null ? active.optString("trip_id") : null),
        new FieldPair("record_count", active != null ? active.optLong("record_count") : 0L),
        new FieldPair("bytes", active != null ? encryptedJournalFile(active.optString("trip_id")).length() : 0L),
        new FieldPair("gps_status", currentGpsStatus),
        new FieldPair("error", lastError),
        new FieldPair("trips_json", new JSONArray(trips).toString()),
        new FieldPair("storage_budget_mib", 512),
        new FieldPair("per_trip_budget_mib", 256),
        new FieldPair("automatic", prefs.getBoolean("automatic", true)),
        new FieldPair("automatic_gps", prefs.getBoolean("gps", true)),
        new FieldPair("teachers_enabled", prefs.getBoolean("teachers_enabled", true)),
        new FieldPair("observation_in_motion", prefs.getBoolean("observation_in_motion", true)),
        new FieldPair("auto_connect", prefs.getBoolean("auto_connect", true)),
        new FieldPair("last_device_address", prefs.getString("last_device_address", null)),
        new FieldPair("polling_profile", prefs.getString("polling_profile", "adaptive-ai")),
        new FieldPair("gps_fix_count", active != null ? Long.valueOf(active.optLong("gps_fix_count")) : null),
        new FieldPair("csv_uri", active != null ? active.optString("csv_uri") : null),
        new FieldPair("csv_file_name", active != null ? active.optString("csv_file_name") : null),
        new FieldPair("csv_location", active != null ? active.optString("csv_location") : null),
        new FieldPair("csv_visibility", active != null ? active.optString("csv_visibility") : null),
        new FieldPair("csv_status", active != null ? active.optString("csv_status") : null),
        new FieldPair("csv_verified", active != null && active.optBoolean("csv_verified") && !Checks.areEqual(active != null ? active.optString("csv_status") : null, "FAILED")),
        new FieldPair("csv_verified_bytes", active != null ? Long.valueOf(active.optLong("csv_verified_bytes")) : null),
        new FieldPair("csv_rows_written", active != null ? Long.valueOf(active.optLong("csv_rows_written")) : null),
        new FieldPair("csv_error", csvError)
      );
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void stop(String reason) {
    try {
      if (active == null) return;
      synchronized (this) {
        JSONObject current = active;
        if (current == null) return;
        // Called under this lock; appendRecord takes the same lock again, which Java allows for
        // the thread that already holds it.
        appendRecord(Collections.singletonMap("stop_reason", reason), "TRIP_STOPPED");
        // A failed stop record makes appendRecord mark the trip ERROR and clear active, so there
        // is nothing left to close here.
        if (active == null) return;
        // Only TASK_REMOVED and SERVICE_DESTROYED count as interruptions; any other reason closes
        // the trip, and only CLOSED trips get the count and head check during replay.
        current.put("status", Arrays.asList("TASK_REMOVED", "SERVICE_DESTROYED").contains(reason) ? "INTERRUPTED" : "CLOSED")
          .put("stop_reason", reason)
          .put("ended_at_utc", TripTimes.nowUtc());
        try {
          CsvExport closingCsv = csv;
          if (closingCsv != null) {
            // The row count is checked before closing, so a mismatched CSV gets no digest and the
            // trip is marked csv FAILED instead.
            if (closingCsv.rowsWritten != current.getLong("record_count")) throw new IllegalStateException("CSV_ROW_COUNT_MISMATCH");
            current.put("csv_sha256", closingCsv.closeAndDigest());
            for (Map.Entry<String, Object> entry : closingCsv.getMetadata().entrySet()) current.put(entry.getKey(), entry.getValue());
            current.put("csv_error", JSONObject.NULL);
          }
        } catch (Exception error) {
          current.put("csv_status", "FAILED").put("csv_error", error.getMessage());
          // A CSV left open by a failure above (a row count mismatch) is closed before it is dropped.
          if (csv != null) try { csv.closeAndDigest(); } catch (Throwable ignored) {}
        } finally {
          // The CSV reference is dropped whether closing succeeded or not, so appendRecord cannot
          // write to it afterwards.
          csv = null;
        }
        try {
          // If the final metadata write fails, status ERROR is tried once more; the finally block
          // clears live state either way, so the recorder is idle after stop.
          writeMetadata(current);
        } catch (Exception error) {
          lastError = "STOP_METADATA_FAILED: " + error.getMessage();
          current.put("status", "ERROR");
          try { writeMetadata(current); } catch (Throwable ignored) {}
        } finally {
          active = null;
          gpsState = EmptyMaps.INSTANCE;
          gpsStatus = "OFF";
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public synchronized void verifyTrip(String tripId) throws IOException, InvalidAlgorithmParameterException,
      InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
      NoSuchPaddingException, JSONException {
    // Any active trip blocks verification, not only the one being verified.
    if (active != null) throw new IllegalStateException("STOP_RECORDING_BEFORE_EXPORT");
    validateTripId(tripId);
    // Replaying the journal checks the hash chain and decrypts every record
    replayRecords(tripId, record -> null);
  }

  public void replayRecords(String tripId, RecordHandler visitor) throws IOException,
      InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
      IllegalBlockSizeException, NoSuchPaddingException, JSONException {
    JSONObject metadata = new JSONObject(FileUtil.readText(metadataFile(tripId)));
    // A trip still marked RECORDING has no final metadata yet, so it is not replayed.
    if (Checks.areEqual(metadata.optString("status"), "RECORDING")) {
      TripErrors.report("STOP_TRIP_BEFORE_EXPORT");
      return;
    }
    File journal = encryptedJournalFile(tripId);
    Charset utf8 = StandardCharsets.UTF_8;
    // The first record must name GENESIS as its previous hash, so a new trip's head_sha256 has to
    // start as GENESIS for its chain to verify.
    String previous = "GENESIS";
    long sequence = 0;
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journal), utf8), 8192)) {
      Iterator lines = new OnceSequence(new LineSource(reader, 0)).iterator();
      while (lines.hasNext()) {
        String line = (String) lines.next();
        if (line.length() >= 1048576) throw new IllegalStateException("TRIP_RECORD_TOO_LARGE");
        JSONObject record = new JSONObject(line);
        sequence++;
        // Sequences must run 1, 2, 3 without gaps, and each record must name the hash of the line
        // before it, so a removed, reordered or edited line breaks the chain.
        if (record.getLong("sequence") != sequence || !Checks.areEqual(record.getString("previous_sha256"), previous)) throw new IllegalStateException("TRIP_CHAIN_INVALID");
        byte[] iv = Base64.decode(record.getString("iv"), Base64.NO_WRAP);
        byte[] cipher = Base64.decode(record.getString("cipher"), Base64.NO_WRAP);
        SecretKey key = (SecretKey) keyProvider.getKey();
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
        // AAD binds the ciphertext to trip, position and predecessor; a record copied from another
        // trip or slot fails GCM authentication in doFinal.
        aes.updateAAD(Hashes.aad(tripId, sequence, previous));
        JSONObject decrypted = new JSONObject(new String(aes.doFinal(cipher), utf8));
        // Checks the plaintext identity too, so a record that decrypts but claims another trip or
        // sequence is rejected.
        if (!Checks.areEqual(decrypted.getString("trip_id"), tripId) || decrypted.getLong("record_seq") != sequence) throw new IllegalStateException("TRIP_IDENTITY_INVALID");
        visitor.invoke(decrypted);
        // Previous is advanced only after the visitor succeeds, ready for the next line's check.
        previous = Hashes.digest((line + "\n").getBytes(utf8));
      }
    }
    if (sequence > 0) {
      // Only CLOSED trips are compared with metadata; INTERRUPTED or ERROR metadata may lag, e.g.
      // saved at record 50 while the journal reached 60.
      if (Checks.areEqual(metadata.getString("status"), "CLOSED") && (sequence != metadata.getLong("record_count") || !previous.equals(metadata.getString("head_sha256")))) {
        TripErrors.report("TRIP_TRUNCATED");
      }
      return;
    }
    // Reached only when the journal had no lines at all.
    TripErrors.report("EMPTY_TRIP");
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Never returns; the RuntimeException return type only lets callers write throw
    // sneakyThrow(thrown) so the compiler sees the method end there.
    throw (T) thrown;
  }
}
