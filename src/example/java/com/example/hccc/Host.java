/*
 * Plays the Android system around one MainActivity so that a caller can drive it by method calls
 * alone. Every public method ends in settle, so when one returns the main looper has idled and any
 * queued service starts, stops, self-stops and unbinds have been applied. The services map,
 * pendingPicker and answeredPermissions are the state shared between settle, the answering methods
 * and systemWaits; call compares systemWaits before and after to notice a new prompt or picker.
 * start must come first, and followWallClock is optional and changes how far each settle moves the
 * clock.
 */
package com.example.hccc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import elm327.Elm327Device;
import unnamed.AndroidKeyStoreProvider;
import unnamed.AuditVault;
import unnamed.CallResultReply;
import unnamed.ElmCommandExecutor;
import unnamed.LocationSession;
import unnamed.TripRecorder;

/**
 * The system's part for the host console and the tests, on Robolectric: it creates MainActivity, sends method calls
 * through the channel it registered, and answers only where the app waits on the system: services the app starts or
 * binds are created and handed their intents, permission prompts and document pickers are answered on request, and
 * started activities are recorded. On request it also plays what a device gives: a GPS fix, a tap on the foreground
 * notification's action, the removal of the app's task, and a clock that follows the wall clock. The stand-in ELM327
 * adapter, the AndroidKeyStore stand-in and device memory figures are attached at start.
 */
public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Elm327Device adapter;
    public final MainActivity activity;
    private final ActivityController<MainActivity> controller;
    /**
     * Plain starts only, in the order settle drains them; readers keep their own index into this
     * list.
     */
    public final List<Intent> startedActivities = new ArrayList<>();
    /**
     * One controller per service class, keyed by class name, so a second start or bind reuses the
     * running instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * getLastRequestedPermission keeps returning the last request, so a prompt counts as waiting
     * only while it differs from this already-answered one.
     */
    private ShadowActivity.PermissionsRequest answeredPermissions;
    private ShadowActivity.IntentForResult pendingPicker;
    /**
     * How many unbound connections settle has already handled; the shadow's list only grows, so
     * only growth past this count is new.
     */
    private int unbound;
    /**
     * Negative means a fixed 10 ms per settle round; otherwise the nanoTime up to which the main
     * looper has already been idled.
     */
    private long idledAtNanos = -1;
    private static final String PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS", PROMPT_WHO = "@android:requestPermissions:";

    /**
     * Statics are reset and the binder registered before MainActivity is set up, so a binding made
     * during onCreate finds it and no earlier recorder, vault or connection leaks in.
     */
    private Host() {
        AndroidKeyStoreProvider.install();
        TripRecorder.instance = null;
        AuditVault.INSTANCE = null;
        ElmCommandExecutor.INSTANCE.closeConnection();
        // 3L << 30 is 3 GiB available of 6L << 30, 6 GiB total.
        setMemory(3L << 30, 6L << 30);
        adapter = Elm327Device.attach(app);
        ShadowApplication system = shadowOf(app);
        system.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, HccTeacherService.class),
                new ComponentName(app, HccTeacherService.class), new Binder() {
                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        // The service is created lazily on the first interface query and its own
                        // binder answers, so the app talks to the real service instance.
                        return bind(new Intent(app, HccTeacherService.class)).queryLocalInterface(descriptor);
                    }
                });
        // setup takes the activity through create, start and resume, so the app is in the
        // foreground before the first call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    public static Host start() {
        return new Host();
    }

    /** The device's memory figures as ActivityManager reports them. */
    public void setMemory(long availableBytes, long totalBytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = availableBytes;
        info.totalMem = totalBytes;
        info.lowMemory = false;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    /** Sends one call through the channel and plays the system's part until it is answered or waits on a new prompt or picker. */
    public Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        // Snapshotted before the call so that a prompt or picker the call opens ends the wait
        // below.
        List<Object> waits = systemWaits();
        activity.invokeMethod(method, arguments, reply);
        long end = System.currentTimeMillis() + 60000;
        while (!reply.isReplied() && waits.equals(systemWaits()) && System.currentTimeMillis() < end) sleep(5);
        settle();
        // May be returned unanswered; the caller polls isReplied later.
        return reply;
    }

    /** What the app waits on the system for: the pending document picker and the unanswered permission prompt, or nulls. */
    public List<Object> systemWaits() {
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return java.util.Arrays.asList(pendingPicker, request == answeredPermissions ? null : request);
    }

    /** Destroys the activity as Android would when it finishes (onPause, onStop, onDestroy). */
    public void destroy() {
        controller.pause().stop().destroy();
        settle();
    }

    /** From now on Android's clock follows the wall clock: each settle idles the main looper for the real time since the last. */
    public void followWallClock() {
        idledAtNanos = System.nanoTime();
    }

    /** Runs what is due on the main looper and delivers started, stopped and unbound services. */
    public void settle() {
        ShadowApplication system = shadowOf(app);
        // At most 20 rounds; a round that delivered nothing ends early, since one delivery can
        // start or stop another service.
        for (int round = 0; round < 20; round++) {
            long step = 10;
            if (idledAtNanos >= 0) {
                // Whole milliseconds of real time are idled and only those are added back, so the
                // remainder carries over: 25.7 ms elapsed gives a 25 ms step and keeps 0.7 ms for
                // the next round.
                step = (System.nanoTime() - idledAtNanos) / 1000000;
                idledAtNanos += step * 1000000;
            }
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS);
            boolean more = false;
            Intent intent;
            while ((intent = system.getNextStartedService()) != null) {
                more = true;
                ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
                if (service == null) service = create(intent);
                // Every start is delivered with flags 0 and startId 1, whether it created the
                // service or not.
                service.withIntent(intent).startCommand(0, 1);
            }
            while ((intent = system.getNextStoppedService()) != null) {
                more = true;
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) service.destroy();
            }
            // Keys are copied because entries are removed while iterating; a service that called
            // stopSelf is destroyed and forgotten.
            for (String name : new ArrayList<>(services.keySet())) {
                if (!shadowOf(services.get(name).get()).isStoppedBySelf()) continue;
                more = true;
                services.remove(name).destroy();
            }
            List<ServiceConnection> unbinds = system.getUnboundServiceConnections();
            // Any new unbind is taken as the teacher binding's release, since only
            // HccTeacherService is bound here.
            if (unbinds.size() > unbound) {
                unbound = unbinds.size();
                ServiceController<? extends Service> teacher = services.remove(HccTeacherService.class.getName());
                if (teacher != null) teacher.destroy();
                more = true;
            }
            ShadowActivity screen = shadowOf(activity);
            // The permission prompt Activity.requestPermissions starts is the system's, not a picker or a started screen.
            while ((intent = screen.getNextStartedActivity()) != null) if (!PROMPT.equals(intent.getAction())) startedActivities.add(intent);
            ShadowActivity.IntentForResult forResult;
            // Only one picker is held at a time; a negative request code is a plain startActivity
            // and is skipped here.
            while (pendingPicker == null && (forResult = screen.getNextStartedActivityForResult()) != null)
                if (forResult.requestCode >= 0 && !PROMPT.equals(forResult.intent.getAction())) pendingPicker = forResult;
            if (!more) return;
        }
    }

    private ServiceController<? extends Service> create(Intent intent) {
        try {
            // The class is loaded by the intent's component name; an unknown name surfaces as
            // IllegalStateException.
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
            services.put(type.getName(), service);
            return service;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private IBinder bind(Intent intent) {
        ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
        if (service == null) service = create(intent);
        // onBind is called directly on each bind, without a connection callback.
        return service.get().onBind(intent);
    }

    /** A running service the app started or bound, or null. */
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> service = services.get(type.getName());
        return service == null ? null : type.cast(service.get());
    }

    /** Answers the pending permission prompt: grants or denies what was asked. Returns false when none waits. */
    public boolean answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answeredPermissions) return false;
        answeredPermissions = request;
        // Every requested permission gets the same answer, in request order.
        int[] results = new int[request.requestedPermissions.length];
        // The grant or denial is recorded with the application too, so later permission checks
        // agree with the answer.
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        else shadowOf(app).denyPermissions(request.requestedPermissions);
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Delivered as the system does, through the activity's result dispatch, which also ends the pending request.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The who prefix is what makes Activity route this result to onRequestPermissionsResult
        // instead of onActivityResult.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult", ClassParameter.from(String.class,
                PROMPT_WHO), ClassParameter.from(int.class, request.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, data), ClassParameter.from(String.class, "permission"));
        settle();
        return true;
    }

    /** Answers the pending document picker with a new file (create-document) or folder (open-tree) in a temp folder. */
    public File pick() throws IOException {
        // Settles first so that a picker the app just started is captured.
        settle();
        ShadowActivity.IntentForResult picker = pendingPicker;
        if (picker == null) return null;
        pendingPicker = null;
        File folder = Files.createTempDirectory("horus-pick").toFile();
        // An open-tree request gets the new folder itself; otherwise a file named by EXTRA_TITLE,
        // which is "null" when the title is missing; the file itself is not created.
        File chosen = Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.intent.getAction()) ? folder
                : new File(folder, String.valueOf(picker.intent.getStringExtra(Intent.EXTRA_TITLE)));
        activity.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        settle();
        return chosen;
    }

    /** Cancels the pending document picker. Returns false when none waits. */
    public boolean cancelPicker() {
        settle();
        ShadowActivity.IntentForResult picker = pendingPicker;
        if (picker == null) return false;
        pendingPicker = null;
        // A cancelled pick carries no data intent.
        activity.onActivityResult(picker.requestCode, Activity.RESULT_CANCELED, null);
        settle();
        return true;
    }

    /**
     * Plays one fix from the GPS provider to the app's location listener, as a device's receiver would, and waits until
     * the listener's thread has taken it. Returns false when the app listens for none.
     */
    public boolean fix(double latitude, double longitude) {
        HccObdService service = service(HccObdService.class);
        LocationSession listening = service == null ? null : service.locationSession;
        HandlerThread thread = listening == null ? null : listening.workerThread;
        ShadowLocationManager manager = listening == null ? null : shadowOf(listening.locationManager);
        // thread is null whenever listening is, so manager is dereferenced only when set; a
        // session with no GPS request gets no fix.
        if (thread == null || manager.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) return false;
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        // Stamped from Android's clock, which settle advances, while the time above is wall clock.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        manager.simulateLocation(location);
        // The listener runs on the session's worker looper, which settle does not idle, so it is
        // idled here first.
        shadowOf(thread.getLooper()).idle();
        settle();
        return true;
    }

    /** Taps the action of the notification HccObdService shows in the foreground. Returns false when none shows. */
    public boolean tapNotificationAction() throws PendingIntent.CanceledException {
        HccObdService service = service(HccObdService.class);
        Notification shown = service == null ? null : shadowOf(service).getLastForegroundNotification();
        if (shown == null || shown.actions == null || shown.actions.length == 0) return false;
        // Only the first action is tapped.
        shown.actions[0].actionIntent.send();
        settle();
        return true;
    }

    /** Removes the app's task: each running service's onTaskRemoved gets the task's root intent. Returns false when none runs. */
    public boolean removeTask() {
        if (services.isEmpty()) return false;
        // Every running service gets the activity's launch intent as the task's root intent.
        for (ServiceController<? extends Service> service : new ArrayList<>(services.values())) service.get().onTaskRemoved(activity.getIntent());
        settle();
        return true;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared.
            Thread.currentThread().interrupt();
        }
    }

    /** One reply, as the UI layer would receive it. */
    public static final class Reply extends CallResultReply {
        /**
         * Written by whichever thread answers the call and read by the polling thread, hence
         * volatile.
         */
        public volatile Object value;
        public volatile String code;
        public volatile String message;
        public volatile boolean notImplemented;

        @Override
        protected void onSuccess(Object result) {
            value = result;
        }

        @Override
        protected void onError(String errorCode, String errorMessage, Object details) {
            code = errorCode;
            message = errorMessage;
        }

        @Override
        protected void onNotImplemented() {
            notImplemented = true;
        }
    }
}
