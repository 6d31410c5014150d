/*
 * One Runnable type for several service jobs. The watchdog reposts itself on mainHandler every
 * period and stops, releasing the wake lock, once no trip is recording. The GPS retry runs once.
 * Each watchdog pass recomputes the acquisition status from the trip start time and the executor's
 * static state.
 */
package unnamed;

import android.os.PowerManager;
import android.os.SystemClock;

import com.example.hccc.HccObdService;

/**
 * HccObdService trip work chosen by kind: 0 the capture watchdog, which runs every CAPTURE_PERIOD_MS while
 * a trip records, keeps the wake lock and marks the OBD acquisition interrupted when no request came for
 * STALE_MS or the adapter is gone; 1 the one GPS retry after TRIP_START. Built without a service it is the
 * base of a bound-connection task and runs onBound().
 */
public class ServiceTask implements Runnable {
    private static final long CAPTURE_PERIOD_MS = 5000L;
    private static final long STALE_MS = 10000L;
    public final HccObdService service;
    public final int kind;

    public ServiceTask(HccObdService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    public ServiceTask() {
        this(null, -1);
    }

    public void onBound() {
    }

    @Override
    public void run() {
        HccObdService s = this.service;
        if (s == null) {
            onBound();
            return;
        }
        TripRecorder session = s.getSession();
        // GPS counts as running only while the location session still has its worker thread.
        boolean gpsRunning = s.locationSession != null && s.locationSession.workerThread != null;
        if (kind == 1) {
            // GPS the user refused stays off: the retry only restarts GPS the trip asked for.
            if (session.isRecording() && session.isGpsRequested() && !gpsRunning) s.requestGps(true);
            return;
        }
        PowerManager.WakeLock lock = s.tripWakeLock;
        if (!session.isRecording()) {
            if (lock != null && lock.isHeld()) lock.release();
            return;
        }
        // The lock is taken with a 15-second timeout, three periods, so it lapses by itself if the
        // watchdog stops reposting.
        if (lock != null) lock.acquire(3 * CAPTURE_PERIOD_MS);
        long now = SystemClock.elapsedRealtime();
        long lastRequest = Math.max(s.tripStartMillis, ElmCommandExecutor.lastConnectTime);
        // Example: trip start at 10000 ms, lastConnectTime 18000, now 30000. That is 12000 ms
        // since the later of the two, more than 10000, so INTERRUPTED. If lastConnectTime is
        // before the trip start and the start is under 10 s ago, WAITING.
        boolean interrupted = ElmCommandExecutor.transport == null || now - lastRequest > STALE_MS;
        session.acquisitionStatus = interrupted ? "INTERRUPTED" : ElmCommandExecutor.lastConnectTime >= s.tripStartMillis ? "RECEIVING" : "WAITING";
        // The notification is refreshed only when the interrupted flag flips, not on every pass.
        if (interrupted != s.acquisitionInterrupted) {
            s.acquisitionInterrupted = interrupted;
            s.updateForeground(gpsRunning);
        }
        s.mainHandler.postDelayed(this, CAPTURE_PERIOD_MS);
    }
}
