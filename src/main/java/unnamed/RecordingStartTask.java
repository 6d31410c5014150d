/*
 * Builds the TRIP_START intent for HccObdService, with the gps flag as an extra, and starts the
 * service in the way the running Android version allows.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

import com.example.hccc.HccObdService;
import com.example.hccc.MainActivity;

/**
 * Runs on the main thread after tripStart: starts HccObdService with TRIP_START and whether GPS may
 * be used.
 */
public final class RecordingStartTask implements Runnable {
    public final MainActivity activity;
    public final boolean gps;

    public RecordingStartTask(MainActivity activity, boolean gps) {
        this.activity = activity;
        this.gps = gps;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, HccObdService.class).setAction("TRIP_START").putExtra("gps", gps);
        // The service may not be running yet; from API 26 it must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= 26) {
            // After startForegroundService, the service must call startForeground within a few
            // seconds or the system stops it with an error.
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }
}
