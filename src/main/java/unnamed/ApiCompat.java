/*
 * Keeps the API 30 exit-reason query in its own class.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

/** API 30 call kept apart so older devices never resolve it. */
public final class ApiCompat {
    /**
     * Holds only a static method.
     */
    private ApiCompat() {
    }

    /** The exit records the system keeps for the package, newest first (0 = no limit, any pid). */
    public static Iterable<ApplicationExitInfo> getExitReasons(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
