/*
 * Sorts trip metadata newest first.
 */
package unnamed;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders trip metadata newest first by started_at_utc (ISO UTC text sorts like the time).
 */
public final class TripComparator implements Comparator<JSONObject> {
    public final int kind;

    public TripComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(JSONObject first, JSONObject second) {
        // The arguments are swapped to give newest first. A missing started_at_utc reads as an
        // empty string and sorts after every dated trip. The text order matches time order only
        // while every stamp has the fixed-width form from TripTimes.nowUtc.
        return second.optString("started_at_utc").compareTo(first.optString("started_at_utc"));
    }
}
