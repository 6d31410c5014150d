/*
 * Record handler that copies the photo of one journal sequence from the replayed vault records
 * into a ValueHolder and leaves other records alone.
 */
package unnamed;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * Vault replay visitor (kind 0) for journalPhoto: when the replayed record has the wanted sequence,
 * it stores that record's payload photo_base64 (or null when it has none) into the holder.
 */
public final class RecordCollector implements RecordHandler {
    public final int sequence;
    public final ValueHolder out;
    public final int kind;

    public RecordCollector(int sequence, ValueHolder out, int kind) {
        this.sequence = sequence;
        this.out = out;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            JSONObject record = (JSONObject) obj;
            // Every record with the wanted sequence overwrites out.value, so if several share it,
            // the last one replayed wins.
            if (record.getInt("sequence") == this.sequence) {
                JSONObject payload = record.getJSONObject("payload");
                // A matching record without photo_base64 resets the value to null rather than
                // keeping an earlier one.
                this.out.value = payload.has("photo_base64") ? payload.getString("photo_base64") : null;
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // A missing sequence or payload key throws JSONException, which reaches the caller
            // unchecked.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
