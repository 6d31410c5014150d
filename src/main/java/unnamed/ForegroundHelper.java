/*
 * Puts a service in the foreground with notification id 42 and the given service type; exceptions
 * reach the caller unchanged.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

/** API 29 foreground call with a service type; failures reach the caller. */
public final class ForegroundHelper {
    private ForegroundHelper() {
    }

    public static void startForeground(Service service, Notification notification, int type) {
        service.startForeground(42, notification, type);
    }
}
