/*
 * Feeds location fixes into the trip recorder while a trip is active. The listener hands each fix
 * to onFix, which builds a new map of GPS values. Holding the recorder's monitor, onFix swaps that
 * map in together with the quality status and a fix counter on the active trip JSON. Fixes that
 * arrive with no active trip are dropped.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;

import com.example.hccc.HccObdService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One run of trip location updates. close() stops the updates and the worker thread and may be called
 * any number of times, before or after use. Each fix replaces the trip's GPS values under the session lock.
 */
public final class LocationSession {
    public final HccObdService service;
    public final LocationManager locationManager;
    public final TripRecorder tripSession;
    /**
     * Set outside this class; ServiceTask treats a non-null value as GPS running, and close clears
     * it.
     */
    public HandlerThread workerThread;
    public final LocationListener listener;

    public LocationSession(HccObdService service) {
        this.service = service;
        this.locationManager = service.getSystemService(LocationManager.class);
        this.tripSession = service.getSession();
        // Only onLocationChanged does any work; status and provider changes are ignored.
        this.listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onFix(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    public final void close() {
        try {
            // Errors from removeUpdates are swallowed so that the worker thread is still stopped
            // below.
            locationManager.removeUpdates(listener);
        } catch (Throwable ignored) {
        }
        // Read and cleared before quitting, so a second close finds null and does nothing more.
        HandlerThread thread = workerThread;
        workerThread = null;
        // quitSafely lets messages already due run before the looper stops.
        if (thread != null) thread.quitSafely();
    }

    final void onFix(Location location) {
        TripRecorder session = tripSession;
        // Locks the recorder object itself, so code that also synchronizes on it sees gpsState,
        // gpsStatus and gps_fix_count change together.
        synchronized (session) {
            JSONObject trip = session.active;
            if (trip == null) return;
            // A fix from the network provider, or without the gps provider, is approximate.
            boolean precise = LocationManager.GPS_PROVIDER.equals(location.getProvider());
            String quality = precise ? "FIX" : "APPROXIMATE";
            // A fresh map for each fix, so a reader holding the old map never sees it change.
            // Values the fix lacks are stored as null rather than left over from the previous fix.
            Map<String, Object> values = new LinkedHashMap<>();
            values.put("gps_elapsed_ns", Long.valueOf(location.getElapsedRealtimeNanos()));
            values.put("latitude", Double.valueOf(location.getLatitude()));
            values.put("longitude", Double.valueOf(location.getLongitude()));
            values.put("gps_accuracy_m", location.hasAccuracy() ? Float.valueOf(location.getAccuracy()) : null);
            values.put("gps_speed_mps", location.hasSpeed() ? Float.valueOf(location.getSpeed()) : null);
            values.put("gps_bearing_deg", location.hasBearing() ? Float.valueOf(location.getBearing()) : null);
            values.put("gps_altitude_m", location.hasAltitude() ? Double.valueOf(location.getAltitude()) : null);
            values.put("gps_provider", location.getProvider());
            values.put("gps_quality", quality);
            session.gpsState = values;
            session.gpsStatus = quality;
            try {
                // optLong gives 0 when the key is missing, so the first fix sets the count to 1.
                trip.put("gps_fix_count", trip.optLong("gps_fix_count") + 1);
            } catch (JSONException ignored) {
            }
        }
    }
}
