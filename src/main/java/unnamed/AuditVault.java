/*
 * Keeps an append-only audit log of AES-GCM sealed JSON records, one per line in a file, and
 * exposes a cached view of it. ensureLoaded replays the file once through replay. replay decrypts
 * each line, checks that sequence numbers run 1, 2, 3… and that each record names the SHA-256 of
 * the previous plaintext, then hands every verified record to a dispatcher. appendRecord keeps the
 * last 200 records, with photos reduced to a flag, and an index of up to 128 incident chains.
 * getSummary and exportJson read that cached state under the instance lock, while storageStats
 * reports file size against a fixed limit.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuditVault {
    public static volatile AuditVault INSTANCE;
    public static final PermitGate mutex = new PermitGate(1);
    public final KeyProvider keyProvider;
    public final File vaultFile;
    public final BoundedDeque recentRecords;
    public final IncidentIndex incidents;
    /**
     * Sequence number of the last verified record, and 0 until a record has been replayed.
     */
    public int headSequence;
    /**
     * SHA-256 of the last record's plaintext, or "GENESIS" while the chain is empty; the next
     * record's previous_sha256 must equal it.
     */
    public String headSha256;
    /**
     * Set only after a full replay succeeds, so a failed load is retried on the next call.
     */
    public boolean loaded;

    public AuditVault(Context context) {
        this.vaultFile = new File(context.getFilesDir(), "");
        this.headSha256 = "GENESIS";
        this.recentRecords = new BoundedDeque();
        this.incidents = new IncidentIndex();
        this.keyProvider = new KeyProvider(new KeyLoader(9));
    }

    public static String sha256Hex(byte[] data) throws IOException, NoSuchAlgorithmException {
        // replay passes the raw decrypted bytes here, so any change in how a record is serialised
        // to JSON changes its hash and the link the next record must name.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        // The digest text is built by ArrayUtil.join with an empty separator, and replay compares
        // it as a string with the next record's previous_sha256.
        return ArrayUtil.join(digest, "", new RecordVisitor(9), 30);
    }

    // The vault file is limited to 64 MiB; a warning is raised from 48 MiB on.
    public final Map storageStats() {
        // File.length() returns 0 for a missing file, so before the first write the stats show 0
        // bytes used and the full limit remaining.
        File file = this.vaultFile;
        FieldPair[] fields = new FieldPair[5];
        fields[0] = new FieldPair("bytes", file.length());
        fields[1] = new FieldPair("limit_bytes", 67108864L);
        long remaining = 67108864L - file.length();
        // Clamped at zero: a 70 MiB file gives remaining_bytes 0 rather than a negative number.
        fields[2] = new FieldPair("remaining_bytes", remaining < 0L ? 0L : remaining);
        fields[3] = new FieldPair("storage_warning", file.length() >= 50331648L);
        fields[4] = new FieldPair("retention_policy", "USER_CONTROLLED_CLEAR_NO_AUTOMATIC_DELETION");
        return MapBuilder.of(fields);
    }

    public final synchronized String exportJson() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        this.ensureLoaded();
        BoundedDeque records = this.recentRecords;
        ArrayList<JSONObject> collection = new ArrayList<>(CollectionUtil.sizeOrDefault(records));
        for (Object item : records) {
            // Round-tripping through toString gives a deep copy, so removing fields below never
            // alters the cached records that getSummary and appendRecord share.
            JSONObject copy = new JSONObject(((JSONObject) item).toString());
            JSONObject payload = copy.getJSONObject("payload");
            payload.remove("photo_base64");
            payload.remove("");
            collection.add(copy);
        }
        // Pretty-printed with two-space indentation, and records keep the deque's order, oldest
        // first.
        return new JSONObject().put("schema", "hcc.android.observation.export.v1")
                .put("scope", "LAST_200_RECORDS_NO_PHOTO_NO_VIN").put("mechanical_diagnosis_validated", false)
                .put("records", new JSONArray(collection)).toString(2);
    }

    public final synchronized void ensureLoaded() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        if (this.loaded) {
            return;
        }
        // Everything replay rebuilds is reset first, so a retry after a failed load does not stack
        // records or incidents on top of a partial earlier pass.
        this.headSequence = 0;
        this.headSha256 = "GENESIS";
        this.recentRecords.clear();
        IncidentIndex incidentIndex = this.incidents;
        incidentIndex.byId.clear();
        incidentIndex.truncated = false;
        incidentIndex.conflict = false;
        // Each verified record is passed to the dispatcher as it is read, and the returned pair
        // holds the record count and the head hash.
        FieldPair head = this.replay(new ActionDispatcher(this, 10));
        this.headSequence = ((Number) head.first).intValue();
        this.headSha256 = (String) head.second;
        this.loaded = true;
    }

    public final synchronized LinkedHashMap getSummary() {
        try {
            // Loads lazily on first use, and checked exceptions from loading pass out unchanged
            // through rethrow.
            this.ensureLoaded();
            BoundedDeque records = this.recentRecords;
            ArrayList<JSONObject> entries = new ArrayList<>(CollectionUtil.sizeOrDefault(records));
            for (Object item : records) {
                JSONObject copy = new JSONObject(((JSONObject) item).toString());
                JSONObject payload = copy.getJSONObject("payload");
                // Records that still carry photo data get has_photo instead, so the summary
                // carries no image bytes.
                if (payload.has("photo_base64")) {
                    payload.remove("photo_base64");
                    payload.put("has_photo", true);
                }
                entries.add(copy);
            }
            FieldPair status = new FieldPair("status", "");
            FieldPair count = new FieldPair("count", this.headSequence);
            FieldPair head = new FieldPair("head_sha256", this.headSha256);
            FieldPair entriesJson = new FieldPair("entries_json", new JSONArray(entries).toString());
            // Incidents appear in the index's insertion order, where an updated incident moves to
            // the end.
            Iterable values = this.incidents.byId.values();
            ArrayList<String> incidentJson = new ArrayList<>(CollectionUtil.sizeOrDefault(values));
            for (Object value : values) {
                incidentJson.add(((IncidentEntry) value).json);
            }
            ArrayList<JSONObject> incidentObjects = new ArrayList<>(CollectionUtil.sizeOrDefault(incidentJson));
            int size = incidentJson.size();
            int i = 0;
            while (i < size) {
                String json = incidentJson.get(i);
                i++;
                incidentObjects.add(new JSONObject(json));
            }
            FieldPair incidentsJson = new FieldPair("incidents_json", new JSONArray(incidentObjects).toString());
            FieldPair viewLimit = new FieldPair("incident_view_limit", 128);
            FieldPair viewTruncated = new FieldPair("incident_view_truncated", this.incidents.truncated);
            String indexStatus = this.incidents.conflict ? "CONFLICT" : "";
            // Summary keys come first and the storage keys are merged after them into a
            // LinkedHashMap, so that order is kept.
            Map summary = MapBuilder.of(status, count, head, entriesJson, incidentsJson, viewLimit, viewTruncated,
                    new FieldPair("incident_index_status", indexStatus));
            Map stats = this.storageStats();
            LinkedHashMap result = new LinkedHashMap<>(summary);
            result.putAll(stats);
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Caches one record and, for incident events, updates the incident index; nothing here writes
     * to the vault file. payload, sequence and previous_sha256 must be present, because
     * getJSONObject, getInt and getString throw when they are missing.
     */
    public final void appendRecord(JSONObject auditRecord) {
        try {
            JSONObject payload = auditRecord.getJSONObject("payload");
            Iterator<String> keys = payload.keys();
            ItemSequence source = Sequences.asSequence(keys);
            LinkedHashMap fields = new LinkedHashMap<>();
            Iterator iterator = source.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = payload.opt((String) key);
                // JSON nulls become Java nulls, so the photo check below treats them as absent.
                fields.put(key, Checks.areEqual(value, JSONObject.NULL) ? null : value);
            }
            JSONObject json = new JSONObject().put("sequence", auditRecord.getInt("sequence"))
                    .put("previous_sha256", auditRecord.getString("previous_sha256"));
            LinkedHashMap filtered = new LinkedHashMap<>();
            for (Object item : fields.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                // Any incoming has_photo is dropped and recomputed from the photo field itself.
                if (!Checks.areEqual(key, "photo_base64") && !Checks.areEqual(key, "has_photo")) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            Map copy = new LinkedHashMap<>(filtered);
            Object photo = fields.get("photo_base64");
            String photoBase64 = photo instanceof String ? (String) photo : null;
            // An empty photo string counts as no photo: "photo_base64": "" leaves has_photo unset.
            if (photoBase64 != null && photoBase64.length() > 0) {
                copy.put("has_photo", Boolean.TRUE);
            }
            // The cached record keeps only sequence, previous_sha256 and the filtered payload, so
            // other top-level fields of the input are not kept.
            JSONObject record = json.put("payload", new JSONObject(copy));
            BoundedDeque records = this.recentRecords;
            records.addLast(record);
            // The 201st record pushes out the oldest, keeping the newest 200.
            if (records.size > 200) {
                records.removeFirst();
            }
            // The incident index reads the original payload, and this step runs after the record
            // has already been cached.
            JSONObject recordPayload = auditRecord.optJSONObject("payload");
            if (Checks.areEqual(recordPayload != null ? recordPayload.optString("type") : null, "INCIDENT_EVENT")) {
                JSONObject incident = recordPayload.optJSONObject("incident");
                if (incident != null) {
                    String incidentId = incident.optString("");
                    int revision = incident.optInt("revision");
                    String sha256 = incident.optString("sha256");
                    String previousSha256 = incident.optString("previous_sha256");
                    String incidentJson = incident.toString();
                    IncidentIndex incidentIndex = this.incidents;
                    LinkedHashMap byId = incidentIndex.byId;
                    // An incident is accepted only if all of these hold: the id and sha256 are
                    // valid, the revision is 1 or more, and the JSON text is at most 16384
                    // characters. Revision 1 must also name "GENESIS" as previous, and later
                    // revisions must name a valid previous hash. Anything else marks the index as
                    // conflicting.
                    if (IncidentIndex.isValid(incidentId) && IncidentIndex.isValid(sha256) && revision >= 1 && incidentJson.length() <= 16384
                            && (revision != 1 || previousSha256.equals("GENESIS")) && (revision <= 1 || IncidentIndex.isValid(previousSha256))) {
                        IncidentEntry existing = (IncidentEntry) byId.get(incidentId);
                        if (existing != null) {
                            String knownSha256 = existing.sha256;
                            int knownRevision = existing.revision;
                            // A repeat of the known revision with the same hash is ignored, so
                            // seeing the same event twice changes nothing.
                            if (revision == knownRevision && sha256.equals(knownSha256)) {
                                return;
                            }
                            // Example: with revision 3 and hash X known, revision 4 naming X as
                            // previous is accepted. Revision 5, or revision 4 naming another hash,
                            // sets conflict and leaves the entry unchanged.
                            if (revision != knownRevision + 1 || !previousSha256.equals(knownSha256)) {
                                incidentIndex.conflict = true;
                                return;
                            }
                        } else if (revision > 1) {
                            incidentIndex.truncated = true;
                        }
                        // Removing before putting moves the id to the end of the insertion order,
                        // so the eviction below drops the incident updated least recently.
                        byId.remove(incidentId);
                        byId.put(incidentId, new IncidentEntry(revision, sha256, incidentJson));
                        // Past 128 entries the oldest is evicted and truncated is set.
                        if (byId.size() > 128) {
                            byId.remove(CollectionUtil.first(byId.keySet()));
                            incidentIndex.truncated = true;
                            return;
                        }
                    } else {
                        incidentIndex.conflict = true;
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Decrypts every stored record in order, verifies the hash chain and returns the record count with the head hash.
    public final FieldPair replay(RecordHandler visitor) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        File file = this.vaultFile;
        // An oversized file stops the replay before anything is read and is reported through
        // TripErrors.
        if (file.exists() && file.length() > 67108864L) {
            TripErrors.report("VAULT_OVERSIZED");
            return null;
        }
        int count = 0;
        String previous = "GENESIS";
        if (file.exists()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), TextEncodings.UTF_8), 8192);
            try {
                for (Iterator iterator = new OnceSequence(new LineSource(reader, 0)).iterator(); iterator.hasNext();) {
                    String line = (String) iterator.next();
                    // Each line is capped at 5242880 characters before it is parsed.
                    if (line.length() > 5242880) {
                        throw new IllegalArgumentException("VAULT_RECORD_OVERSIZED");
                    }
                    JSONObject sealedRecord = new JSONObject(line);
                    // Each line holds a Base64 IV and a Base64 ciphertext. GCM checks its 128-bit
                    // tag in doFinal, so an altered line fails with a BadPaddingException subclass
                    // before its JSON is read.
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    SecretKey key = (SecretKey) this.keyProvider.get();
                    byte[] iv = Base64.decode(sealedRecord.getString(""), Base64.NO_WRAP);
                    cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
                    byte[] plain = cipher.doFinal(Base64.decode(sealedRecord.getString("sealed"), Base64.NO_WRAP));
                    JSONObject record = new JSONObject(new String(plain, TextEncodings.UTF_8));
                    // count is incremented before the comparison. So the first record must have
                    // sequence 1 and previous_sha256 "GENESIS", the second must have sequence 2
                    // and the hash of the first plaintext, and so on.
                    if (record.getInt("sequence") != ++count || !Checks.areEqual(record.getString("previous_sha256"), previous)) {
                        throw new IllegalArgumentException("AUDIT_CHAIN_BROKEN");
                    }
                    previous = sha256Hex(plain);
                    // The visitor sees a record only after its link in the chain has been checked.
                    visitor.invoke(record);
                }
            } catch (Throwable throwable) {
                // On failure the reader is closed here before the original exception propagates;
                // on success it is closed after the loop.
                try {
                    throw throwable;
                } finally {
                    CloseUtil.closeFinally(reader, throwable);
                }
            }
            reader.close();
        }
        // A missing or empty file yields count 0 and head "GENESIS".
        return new FieldPair(count, previous);
    }

    /**
     * Throws any Throwable without wrapping it. T is inferred as an unchecked type at call sites,
     * so checked exceptions escape without being declared. The RuntimeException return type lets
     * callers write throw rethrow(e), so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
