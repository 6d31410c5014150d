/*
 * Creates a notification builder bound to channel id "hcc_obd"; that channel must exist before the
 * notification is posted.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

/** API 26 notification builder on the service's channel "hcc_obd". */
public final class NotificationBuilderHelper {
    private NotificationBuilderHelper() {
    }

    public static Notification.Builder newBuilder(Context context) {
        return new Notification.Builder(context, "hcc_obd");
    }
}
