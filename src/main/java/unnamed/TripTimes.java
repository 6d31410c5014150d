/*
 * Holds the shared TripRecorder and formats the current time as UTC text. getInstance builds the
 * recorder once under this object's lock, and later calls return it without locking.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * TripRecorder's companion: the one recorder for the app and the UTC time stamp used in trip
 * records and metadata.
 */
public final class TripTimes {
    public final int kind;

    public TripTimes(int kind) {
        this.kind = kind;
    }

    /** Double-checked creation on the application context. */
    public final TripRecorder getInstance(Context context) {
        TripRecorder recorder = TripRecorder.instance;
        if (recorder == null) {
            synchronized (this) {
                recorder = TripRecorder.instance;
                if (recorder == null) {
                    // The application context is kept, whatever context the caller passed, so the
                    // recorder does not hold an activity or service.
                    recorder = new TripRecorder(context.getApplicationContext());
                    TripRecorder.instance = recorder;
                }
            }
        }
        return recorder;
    }

    /** yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC. */
    public static String nowUtc() {
        // A new formatter on each call means no SimpleDateFormat is shared, which matters because
        // that class is not thread-safe. Locale.US keeps the digits ASCII, and the fixed
        // 24-character form lets these stamps sort as text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
