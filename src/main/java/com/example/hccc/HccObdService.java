/*
 * Runs a foreground service that keeps an OBD-II link and an optional trip recording going, driven
 * by intents with the actions below. TRIP_START stamps the start time, makes a partial wake lock,
 * posts tripCaptureTask, asks for GPS and schedules gpsRetryTask five seconds later. requestGps
 * closes any earlier location session and resets the GPS state of the shared TripRecorder under
 * its lock. It widens the foreground type to location only when GPS is requested, permitted and a
 * provider is enabled, and logs a GPS_UNAVAILABLE record with a reason otherwise. stopTrip and
 * onDestroy cancel both posted tasks, close location updates and release the wake lock if it is
 * held.
 */
package com.example.hccc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArrayUtil;
import unnamed.ElmCommandExecutor;
import unnamed.EmptyMaps;
import unnamed.FieldPair;
import unnamed.ForegroundHelper;
import unnamed.TripRecorder;
import unnamed.KeyProvider;
import unnamed.LocationSession;
import unnamed.MapBuilder;
import unnamed.NotificationBuilderHelper;
import unnamed.ServiceTask;
import unnamed.SessionSupplier;

public final class HccObdService extends Service {
    /**
     * Intent actions read by onStartCommand; the notification's stop button sends ACTION_STOP, and
     * TRIP_START and GPS_CONFIG read the boolean extra EXTRA_GPS_ALLOWED, defaulting to false.
     */
    private static final String ACTION_STOP = "STOP", ACTION_TRIP_START = "TRIP_START", ACTION_TRIP_STOP = "TRIP_STOP", ACTION_GPS_CONFIG = "GPS_CONFIG", ACTION_GPS_RETRY = "GPS_RETRY"; private static final String EXTRA_GPS_ALLOWED = "gps";
    /**
     * Delay in milliseconds between a trip start and the run of gpsRetryTask.
     */
    private static final int GPS_RETRY_MS = 5000;
    /**
     * Both ServiceTasks are posted on this main-looper handler, so removeCallbacks on it is what
     * cancels them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final KeyProvider sessionHolder = new KeyProvider(new SessionSupplier(this, 0));
    public PowerManager.WakeLock tripWakeLock;
    public LocationSession locationSession;
    /**
     * Uses elapsedRealtime, a monotonic clock since boot that wall-clock changes do not affect.
     */
    public long tripStartMillis;
    /**
     * In the code shown, only updateForeground reads this flag, to pick the notification text
     * while recording.
     */
    public boolean acquisitionInterrupted;
    public final ServiceTask tripCaptureTask = new ServiceTask(this, 0);
    public final ServiceTask gpsRetryTask = new ServiceTask(this, 1);
    /**
     * Every access to the recorder goes through this cast of the holder's value.
     */
    public final TripRecorder getSession() { return (TripRecorder) sessionHolder.get(); }
    /**
     * Returning null refuses binding, so the service can only be started.
     */
    @Override public final IBinder onBind(Intent i) { return null; }
    @Override public final void onCreate() {
        super.onCreate();
        NotificationManager nm = getSystemService(NotificationManager.class);
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) nm.createNotificationChannel(new NotificationChannel("hcc_obd", "Session OBD-II et trajet HORUS", NotificationManager.IMPORTANCE_LOW));
        // Goes foreground at once without the location type, since GPS has not been requested yet.
        updateForeground(false);
    }
    @Override public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action skips the switch and only returns START_NOT_STICKY.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) switch (action) {
            // Order matters: the recorder is stopped, then the trip, then the ELM connection is
            // closed and the service stops.
            case ACTION_STOP -> { getSession().stop("NOTIFICATION_STOP"); stopTrip(); ElmCommandExecutor.INSTANCE.closeConnection(); stopSelf(); }
            case ACTION_TRIP_START -> {
                tripStartMillis = SystemClock.elapsedRealtime();
                PowerManager power = getSystemService(PowerManager.class);
                // Not reference-counted, so one release frees the lock however often it was
                // acquired.
                tripWakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HORUS:TripCapture"); tripWakeLock.setReferenceCounted(false);
                // Removing before posting keeps a repeated TRIP_START from queuing the capture
                // task twice.
                mainHandler.removeCallbacks(tripCaptureTask); mainHandler.post(tripCaptureTask);
                requestGps(intent.getBooleanExtra(EXTRA_GPS_ALLOWED, false));
                // Same de-duplication for the retry task, which runs GPS_RETRY_MS (5000 ms) after
                // the start.
                mainHandler.removeCallbacks(gpsRetryTask); mainHandler.postDelayed(gpsRetryTask, GPS_RETRY_MS);
            }
            case ACTION_TRIP_STOP -> stopTrip();
            case ACTION_GPS_CONFIG -> requestGps(intent.getBooleanExtra(EXTRA_GPS_ALLOWED, false));
            // A retry always asks for GPS, ignoring the extra.
            case ACTION_GPS_RETRY -> requestGps(true);
        }
        // The system will not recreate the service after killing it; only a new explicit start
        // brings it back.
        return START_NOT_STICKY;
    }
    @Override public final void onTaskRemoved(Intent i) { getSession().stop("TASK_REMOVED"); stopTrip(); ElmCommandExecutor.INSTANCE.closeConnection(); stopSelf(); }
    /** Restarts trip location updates when GPS is requested and usable; otherwise records why it is unavailable. */
    public final void requestGps(boolean requested) { try {
        // Any earlier session is closed first, so two sets of location updates never overlap.
        if (locationSession != null) locationSession.close(); locationSession = null;
        TripRecorder session = getSession();
        // GPS fields and metadata are reset under the recorder's own lock, so code that
        // synchronises on the same object sees them change together.
        synchronized (session) {
            session.gpsState = EmptyMaps.INSTANCE;
            session.gpsStatus = requested ? "WAITING_FOR_FIX" : "NOT_REQUESTED";
            JSONObject metadata = session.active;
            // Only an active recording (non-null metadata) persists the gps_requested flag and
            // logs a GPS_SETTINGS record.
            if (metadata != null) { metadata.put("gps_requested", requested); session.writeMetadata(metadata); session.appendRecord(Collections.<String, Object>singletonMap("gps_requested", requested), "GPS_SETTINGS"); }
        }
        LocationManager lm = getSystemService(LocationManager.class);
        // Either fine or coarse permission passes this first check.
        boolean permitted = checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean providerEnabled = false;
        // Stops at the first enabled provider of any kind; the later loop narrows this to gps and
        // network.
        for (String provider : lm.getAllProviders()) {
            boolean enabled;
            // A provider whose state cannot be read counts as disabled.
            try { enabled = lm.isProviderEnabled(provider); } catch (Throwable t) { enabled = false; }
            if (enabled) { providerEnabled = true; break; }
        }
        // GPS starts only if all three conditions hold.
        boolean started = requested && permitted && providerEnabled;
        // If going foreground with the location type throws, the status becomes
        // LOCATION_SERVICE_DENIED and the service falls back to a plain foreground.
        try { updateForeground(started); } catch (Exception ex) { getSession().setGpsStatus("LOCATION_SERVICE_DENIED"); updateForeground(false); started = false; }
        // The reason follows a precedence order: permission, then provider, then service. For
        // example, permitted with no enabled provider gives LOCATION_DISABLED. When GPS was not
        // requested, nothing is logged and the status stays NOT_REQUESTED.
        if (!started) { if (requested) { String r = !permitted ? "LOCATION_PERMISSION_DENIED" : !providerEnabled ? "LOCATION_DISABLED" : "LOCATION_SERVICE_DENIED"; getSession().setGpsStatus(r); getSession().appendRecord(MapBuilder.of(new FieldPair("quality", "UNAVAILABLE"), new FieldPair("reason", r)), "GPS_UNAVAILABLE"); } return; }
        LocationSession ls = new LocationSession(this);
        LocationManager manager = ls.locationManager;
        TripRecorder tripSession = ls.tripSession;
        ls.close();
        try {
            // Permissions are checked again here; the failure codes are thrown as exception
            // messages, which the catch turns into the status.
            boolean fine = checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean coarse = checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!fine && !coarse) throw new IllegalStateException("LOCATION_PERMISSION_DENIED");
            // gps is a candidate only with fine permission and network always is; filterNotNull
            // drops the null, so coarse-only gives just ["network"].
            List<String> candidates = ArrayUtil.filterNotNull(new String[]{fine ? "gps" : null, "network"});
            List<String> providers = new ArrayList<>();
            // A provider must both exist and be enabled to be used.
            for (String provider : candidates) { if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) providers.add(provider); }
            if (providers.isEmpty()) throw new IllegalStateException("LOCATION_DISABLED");
            // A dedicated HandlerThread delivers location callbacks off the main thread; it is
            // kept in ls.workerThread.
            HandlerThread thread = new HandlerThread("HORUS-trip-location");
            thread.start();
            ls.workerThread = thread;
            // Updates are asked for at least every 1000 ms with no minimum distance, once per
            // usable provider.
            for (String provider : providers) ls.locationManager.requestLocationUpdates(provider, 1000L, 0.0F, ls.listener, ls.workerThread.getLooper());
            // Coarse-only permission gives APPROXIMATE_WAITING instead of WAITING_FOR_FIX.
            tripSession.setGpsStatus(fine ? "WAITING_FOR_FIX" : "APPROXIMATE_WAITING");
        } catch (Exception ex) {
            ls.close();
            String message = ex.getMessage();
            // A null exception message falls back to LOCATION_UNAVAILABLE for the status, while
            // the logged record keeps the raw message.
            tripSession.setGpsStatus(message == null ? "LOCATION_UNAVAILABLE" : message);
            tripSession.appendRecord(MapBuilder.of(new FieldPair("quality", "UNAVAILABLE"), new FieldPair("reason", ex.getMessage())), "GPS_UNAVAILABLE");
        }
        // The session is kept even after a failure, so the next requestGps or stopTrip closes it.
        locationSession = ls;
    } catch (JSONException | IOException ex) { throw sneakyThrow(ex); } }
    /**
     * Stops the service only when ElmCommandExecutor.transport is null, so it stays up while that
     * field is set.
     */
    public final void stopTrip() { mainHandler.removeCallbacks(tripCaptureTask); mainHandler.removeCallbacks(gpsRetryTask); if (locationSession != null) locationSession.close(); locationSession = null; if (tripWakeLock != null && tripWakeLock.isHeld()) tripWakeLock.release(); tripWakeLock = null; updateForeground(false); if (ElmCommandExecutor.transport == null) stopSelf(); }
    /**
     * Does the same teardown as stopTrip, but also stops the recorder and closes the ELM
     * connection, without updating the notification.
     */
    @Override public final void onDestroy() { getSession().stop("SERVICE_DESTROYED"); mainHandler.removeCallbacks(tripCaptureTask); mainHandler.removeCallbacks(gpsRetryTask); if (locationSession != null) locationSession.close(); if (tripWakeLock != null && tripWakeLock.isHeld()) tripWakeLock.release(); ElmCommandExecutor.INSTANCE.closeConnection(); super.onDestroy(); }
    public final void updateForeground(boolean gps) {
        // Tapping the notification opens MainActivity (request code 0); the stop action uses
        // request code 1, so the two PendingIntents stay distinct.
        Intent open = new Intent(this, MainActivity.class); PendingIntent p = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        Intent stop = new Intent(this, HccObdService.class).setAction(ACTION_STOP); PendingIntent ps = PendingIntent.getService(this, 1, stop, PendingIntent.FLAG_IMMUTABLE);
        // Three text cases: recording with acquisition interrupted, recording normally, and idle;
        // the title depends only on recording.
        Notification n = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? NotificationBuilderHelper.newBuilder(this) : new Notification.Builder(this)).setSmallIcon(android.R.drawable.stat_sys_data_bluetooth).setContentTitle(getSession().isRecording() ? "HORUS · trajet et CSV en cours" : "HORUS · OBD-II direct").setContentText(getSession().isRecording() && acquisitionInterrupted ? "Acquisition OBD interrompue · ouvrir HORUS" : getSession().isRecording() ? "Mesures reçues et positions consenties · ouvrir pour arrêter" : "Lecture locale en cours · toucher pour ouvrir").setContentIntent(p).setOngoing(true).addAction(android.R.drawable.ic_menu_close_clear_cancel, "Tout arrêter", ps).build();
        // From API 29 the connected-device type is always set, and the location type only when gps
        // is true; older versions use id 42 with no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ForegroundHelper.startForeground(this, n, (gps ? ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION : 0) | ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        else startForeground(42, n);
    }
    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T { throw (T) thrown; }
}
