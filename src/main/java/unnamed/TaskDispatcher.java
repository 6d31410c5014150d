/*
 * Bridges asynchronous results and incoming method calls to one stored target, chosen by an
 * integer kind at construction. As a Task listener, onComplete turns each finished Task into a
 * boxed kotlin Result, success or Failure, and hands it to the target cast to the callback type
 * its kind expects. onSuccess and onFailure forward single outcomes the same way, and accept reads
 * a "handled" flag from a JSON reply. As a CallHandler, onMethodCall serves named commands against
 * a MainActivity target: settings screens, permission prompts, Bluetooth checks and scans, and
 * trip, journal and export jobs sent to the activity's executors. Several commands keep the reply
 * callback in an activity field until a later answer, and refuse a second call with BUSY while
 * that field is set.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.example.hccc.HccObdService;
import com.example.hccc.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several listener and handler interfaces, so any instance is built for one role;
 * the methods cast target to different types, and calling a method that does not match the
 * target's real type fails with ClassCastException.
 */
public final class TaskDispatcher implements OnCompleteListener, OnSuccessListener, OnFailureListener, ValueConsumer, CallHandler {
    /**
     * Selects the branch in onComplete and is fixed at construction; onMethodCall, accept,
     * onSuccess and onFailure never read it.
     */
    public final int kind;

    /**
     * The receiver of every result; its real type depends on the role, and each method casts it
     * without checking first.
     */
    public final Object target;

    /**
     * Reads the boolean "handled" from a JSON reply and passes it on. A null reply, a missing key
     * or a value that is not a boolean leaves the flag false, and a JSON error is only logged.
     * target here is another TaskDispatcher, and the handler is that one's own target, so the
     * outer instance must wrap an inner one whose target is a KeyResponseHandler.
     */
    @Override
    public final void accept(Object obj) {
        // Starts false so that each failure path, including a null message, reports the key event
        // as not handled.
        boolean booleanValue = false;
        if (obj != null) {
            try {
                booleanValue = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyResponseHandler) ((TaskDispatcher) this.target).target).onResponse(booleanValue);
    }

    /**
     * Every branch builds its reply as Result.box_impl(Result.constructor_impl(x)); a
     * Result.Failure as x marks an error. Exactly one invoke runs per call, since each branch ends
     * in break after one reply.
     */
    @Override
    public final void onComplete(Task task) {
        // kind picks the reply shape. Kinds 0 to 9 and 13 reply to an AuthResultCallback, 10 to 12
        // and 14 to 17 to a UserResultCallback, 18 to a RecordHandler, and 19 to 23 to a
        // RecordHandler. Any other value, including negatives, falls through to the default
        // branch, which also expects a RecordHandler. Cases with identical bodies are still
        // separate, so renumbering a kind means updating every place that creates one.
        switch (this.kind) {
            // A null method list from the query result becomes EmptyItems.INSTANCE, so the
            // callback gets an empty list rather than null; a failed task gives the exception
            // converted by AuthConverters.toBridgeError.
            case 0:
                if (task.isSuccessful()) {
                    List methods = ((MethodQueryResult) task.getResult()).methods;
                    ((AuthResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(methods != null ? CollectionUtil.toList(methods) : EmptyItems.INSTANCE)));
                } else {
                    ((AuthResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            // Kinds 1, 6 and 8 hand the task to AuthBridge.handleTaskCompletion, and kinds 2, 3, 4
            // and 9 to AuthBridge.handleTaskResult, which then reply to the callback themselves.
            case 1:
                AuthBridge.handleTaskCompletion(task, (AuthResultCallback) this.target);
                break;
            case 2:
                AuthBridge.handleTaskResult(task, (AuthResultCallback) this.target);
                break;
            case 3:
                AuthBridge.handleTaskResult(task, (AuthResultCallback) this.target);
                break;
            case 4:
                AuthBridge.handleTaskResult(task, (AuthResultCallback) this.target);
                break;
            case 5:
                if (task.isSuccessful()) {
                    ActionCodeResult actionCodeResult = (ActionCodeResult) task.getResult();
                    // The raw operation code decides both the enum value and which shape of
                    // details is built below.
                    int i = actionCodeResult.operation;
                    // Codes map as 0 PASSWORD_RESET, 1 VERIFY_EMAIL, 2 RECOVER_EMAIL, 4
                    // EMAIL_SIGN_IN, 5 VERIFY_AND_CHANGE_EMAIL and 6
                    // REVERT_SECOND_FACTOR_ADDITION; any other code, including 3 and negatives,
                    // becomes UNKNOWN. Example: operation 4 passes the first four tests and stops
                    // at i != 4, giving EMAIL_SIGN_IN.
                    ActionCodeOperation operation = i != 0 ? i != 1 ? i != 2 ? i != 4 ? i != 5 ? i != 6 ? ActionCodeOperation.UNKNOWN : ActionCodeOperation.REVERT_SECOND_FACTOR_ADDITION : ActionCodeOperation.VERIFY_AND_CHANGE_EMAIL : ActionCodeOperation.EMAIL_SIGN_IN : ActionCodeOperation.RECOVER_EMAIL : ActionCodeOperation.VERIFY_EMAIL : ActionCodeOperation.PASSWORD_RESET;
                    ActionCodeData data = actionCodeResult.data;
                    ActionCodeDetails details;
                    // For codes 0 and 1 with data present, only the email is kept, tagged with 2.
                    if (data != null && (i == 1 || i == 0)) {
                        details = new ActionCodeDetails(data.getEmail(), 2);
                    } else if (i != 2 && i != 5) {
                        details = new ActionCodeDetails(null, 3);
                    } else {
                        // Codes 2 and 5 read data as a TextKey and copy both its value and its
                        // text into the details.
                        TextKey textKey = (TextKey) data;
                        details = new ActionCodeDetails((String) textKey.value, textKey.text);
                    }
                    ((AuthResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new ActionCodeInfoResult(operation, details))));
                } else {
                    ((AuthResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 6:
                AuthBridge.handleTaskCompletion(task, (AuthResultCallback) this.target);
                break;
            case 7:
                if (task.isSuccessful()) {
                    // A null string result is sent as the empty string, so a successful reply
                    // never carries null.
                    String str = (String) task.getResult();
                    ((AuthResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(str == null ? "" : str)));
                } else {
                    ((AuthResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 8:
                AuthBridge.handleTaskCompletion(task, (AuthResultCallback) this.target);
                break;
            case 9:
                AuthBridge.handleTaskResult(task, (AuthResultCallback) this.target);
                break;
            case 10:
                if (task.isSuccessful()) {
                    Object result2 = task.getResult();
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(AuthConverters.toAuthResult((SignInResult) result2))));
                } else {
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 11:
                if (task.isSuccessful()) {
                    Object result3 = task.getResult();
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(AuthConverters.toAuthResult((SignInResult) result3))));
                } else {
                    // Kind 11 checks the failure message once: a message containing the not-linked
                    // text becomes a fixed NO_SUCH_PROVIDER error, and any other failure,
                    // including a null exception or a null message, falls through to the generic
                    // conversion.
                    Exception exception = task.getException();
                    if (exception != null) {
                        String message = exception.getMessage();
                        // The break leaves the switch right after the special reply, so the
                        // generic failure reply below does not also run.
                        if (message != null && StringPadding.indexOf(message, "User was not linked to an account with the given provider.", 0, 2) >= 0) {
                            ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(new BridgeError("NO_SUCH_PROVIDER", "User was not linked to an account with the given provider.", null)))));
                            break;
                        }
                    }
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(exception)))));
                }
                break;
            case 12:
                if (task.isSuccessful()) {
                    Object result4 = task.getResult();
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(AuthConverters.toAuthResult((SignInResult) result4))));
                } else {
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 13:
                if (task.isSuccessful()) {
                    ((AuthResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } else {
                    ((AuthResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 14:
                if (task.isSuccessful()) {
                    Object result5 = task.getResult();
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(AuthConverters.toAuthResult((SignInResult) result5))));
                } else {
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 15:
                if (task.isSuccessful()) {
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } else {
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 16:
                if (task.isSuccessful()) {
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } else {
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 17:
                if (task.isSuccessful()) {
                    Object result6 = task.getResult();
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(AuthConverters.toAuthResult((SignInResult) result6))));
                } else {
                    ((UserResultCallback) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 18:
                if (task.isSuccessful()) {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(task.getResult())));
                } else {
                    // Unlike the other kinds, kind 18 passes the raw exception without converting
                    // it to a BridgeError, and puts a plain "Unknown error" in its place when the
                    // task has none.
                    Exception exception2 = task.getException();
                    if (exception2 == null) {
                        exception2 = new Exception("Unknown error");
                    }
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(exception2))));
                }
                break;
            case 19:
                if (task.isSuccessful()) {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } else {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 20:
                if (task.isSuccessful()) {
                    PendingSession session = (PendingSession) task.getResult();
                    // A fresh random UUID becomes the session's key, so only its string goes back
                    // to the caller in a SessionHandle while the session object stays in
                    // SessionRegistry.sessions.
                    String uuid = UUID.randomUUID().toString();
                    // Keep the session so it can be looked up later by its generated id
                    SessionRegistry.sessions.put(uuid, session);
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new SessionHandle(uuid))));
                } else {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 21:
                if (task.isSuccessful()) {
                    Object result7 = task.getResult();
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(AuthConverters.toAuthResult((SignInResult) result7))));
                } else {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 22:
                if (task.isSuccessful()) {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } else {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            case 23:
                if (task.isSuccessful()) {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } else {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
            default:
                if (task.isSuccessful()) {
                    // The record is put in SecretRegistry.records under its own id before the
                    // reply, so a record with the same id as an earlier one replaces it. The
                    // caller receives a SecretInfo copy of length, interval, deadline, label and
                    // id.
                    SecretRecord record = (SecretRecord) task.getResult();
                    SecretRegistry.records.put(record.id, record);
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new SecretInfo(
                        record.length,
                        record.interval,
                        record.deadline,
                        record.label,
                        record.id
                    ))));
                } else {
                    ((RecordHandler) this.target).invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
                }
                break;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Any failure is reported as AUTHORIZE_FAILURE with the exception's message, which may be
        // null; target must be a RecordHandler.
        CallbackHelpers.failWith((RecordHandler) this.target, new AuthorizationError(AuthorizationErrorCode.AUTHORIZE_FAILURE, exc.getMessage(), null));
    }

    @Override
    public final void onMethodCall(final CommandArguments commandArguments, CallResultReply callResult) {
        // Every case ends in return, so each call answers callResult at most once here: directly,
        // through a background job, or later through a stored callback field. Names that match no
        // case reply notImplemented.
        switch (commandArguments.method) {
            case "appSettings":
                // Opens the system details screen for this package, built as a "package:" URI from
                // the activity's own package name, then replies null at once without waiting for
                // the user.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + ((MainActivity) this.target).getPackageName()));
                ((MainActivity) this.target).startActivity(intent);
                callResult.success(null);
                return;
            case "appVersion":
                MainActivity mainActivity = (MainActivity) this.target;
                PackageInfo packageInfo;
                try {
                    // Flag 0 asks for basic package info. The lookup of the app's own package is
                    // expected to succeed; if it throws, rethrow sends the checked exception on
                    // unchanged and no reply is made.
                    packageInfo = ((MainActivity) this.target).getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    throw rethrow(e);
                }
                // version_code is always a Long: API 28 and later use getLongVersionCode, older
                // levels widen the int versionCode. A null versionName is sent as "".
                callResult.success(MapBuilder.of(new FieldPair[]{
                        new FieldPair("package_id", mainActivity.getPackageName()),
                        new FieldPair("version_name", packageInfo.versionName != null ? packageInfo.versionName : ""),
                        new FieldPair("version_code", Long.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode))}));
                return;
            case "bluetoothReady":
                MainActivity activity = (MainActivity) this.target;
                boolean ready;
                // On API 31 and later, both Bluetooth permissions must be granted before the adapter
                // is touched, otherwise the answer is false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (activity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission("android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED)) {
                    ready = false;
                } else {
                    Object outcome;
                    try {
                        // A missing BluetoothManager or any other throw becomes a Failure here,
                        // which is turned into false below, so this command never replies with an
                        // error.
                        BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(BluetoothManager.class)).getAdapter();
                        outcome = Result.constructor_impl(Boolean.valueOf(adapter != null && adapter.isEnabled()));
                    } catch (Throwable th) {
                        outcome = Result.constructor_impl(new Result.Failure(th));
                    }
                    if (Result.isFailure_impl(outcome)) {
                        outcome = Boolean.FALSE;
                    }
                    ready = ((Boolean) outcome).booleanValue();
                }
                callResult.success(Boolean.valueOf(ready));
                return;
            case "connect":
                // A missing address becomes "", which fails the address pattern below unless the
                // transport is "wifi".
                String address = (String) commandArguments.argument("address");
                if (address == null) {
                    address = "";
                }
                // Without a transport argument the connection is treated as "classic".
                String transport = (String) commandArguments.argument("transport");
                if (transport == null) {
                    transport = "classic";
                }
                // Only the "wifi" transport skips the check; every other transport needs six
                // two-digit hex pairs joined by colons, 17 characters in all, in any letter case.
                // Anything else, for example five pairs, is refused with INVALID.
                if (!transport.equals("wifi") && !Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}").matcher(address).matches()) {
                    callResult.error("INVALID", "Adresse Bluetooth invalide", null);
                    return;
                }
                try {
                    // The foreground service starts before the connection job: API 26 and later
                    // need startForegroundService, older levels use startService. A failure to
                    // start it replies CONNECT with the exception message, and no connect job is
                    // then queued.
                    Intent serviceIntent = new Intent((MainActivity) this.target, HccObdService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        androidx.core.content.ContextCompat.startForegroundService((MainActivity) this.target, serviceIntent);
                    } else {
                        ((MainActivity) this.target).startService(serviceIntent);
                    }
                    // The reply is left to BluetoothConnectCallable running through
                    // runInBackground, so this branch itself never calls success.
                    MainActivity.runInBackground((MainActivity) this.target, callResult, new BluetoothConnectCallable(transport, (MainActivity) this.target, address, commandArguments));
                    return;
                } catch (Exception e) {
                    callResult.error("CONNECT", e.getMessage(), null);
                    return;
                }
            case "devices":
                MainActivity.runInBackground((MainActivity) this.target, callResult, new MainActivityTask((MainActivity) this.target, 4));
                return;
            case "disconnect":
                // The connection is closed first; the session id is then read from
                // ElmCommandExecutor, so DisconnectTask receives the value as it stands after the
                // close.
                ElmCommandExecutor.INSTANCE.closeConnection();
                final long sessionId = ElmCommandExecutor.sessionId;
                ((MainActivity) this.target).cleanupExecutor.execute(new ActivityRunnable((MainActivity) this.target, 0));
                // Cleanup goes to cleanupExecutor while the reply comes from DisconnectTask on
                // ioExecutor, so the two may finish in either order.
                MainActivity.runOn((MainActivity) this.target, callResult, new DisconnectTask(commandArguments, (MainActivity) this.target, sessionId), ((MainActivity) this.target).ioExecutor);
                return;
            case "export":
                // pendingResultCallback works as a one-slot lock shared with tripExport: while it
                // holds a callback, any further export request is refused with BUSY. No reply is
                // sent here; callResult is kept in that field for a later answer.
                if (((MainActivity) this.target).pendingResultCallback != null) {
                    callResult.error("BUSY", "Export en cours", null);
                    return;
                } else {
                    ((MainActivity) this.target).pendingResultCallback = callResult;
                    ((MainActivity) this.target).singleExecutor.execute(new ActivityRunnable((MainActivity) this.target, 1));
                    return;
                }
            case "journalAppend":
                // The four journal commands and runtimeHealth all run on singleExecutor and reply
                // through runOn; they differ only in the task number passed.
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 9), ((MainActivity) this.target).singleExecutor);
                return;
            case "journalClear":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 7), ((MainActivity) this.target).singleExecutor);
                return;
            case "journalPhoto":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 8), ((MainActivity) this.target).singleExecutor);
                return;
            case "journalRead":
                MainActivity.runOn((MainActivity) this.target, callResult, new MainActivityTask((MainActivity) this.target, 2), ((MainActivity) this.target).singleExecutor);
                return;
            case "locationSettings":
                ((MainActivity) this.target).startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                callResult.success(null);
                return;
            case "observationReport":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 14), ((MainActivity) this.target).singleExecutor);
                return;
            case "openDownloads":
                try {
                    ((MainActivity) this.target).startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
                    callResult.success(null);
                    return;
                } catch (Exception e) {
                    callResult.error("DOWNLOADS", e.getMessage(), null);
                    return;
                }
            case "openObservationReport":
                try {
                    // A missing report_uri is parsed as an empty URI rather than refused; any
                    // failure while building or starting the chooser replies REPORT_OPEN.
                    Uri reportUri = Uri.parse((String) commandArguments.argument("report_uri") != null ? (String) commandArguments.argument("report_uri") : "");
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("application/pdf");
                    share.putExtra("android.intent.extra.STREAM", reportUri);
                    // The read grant lets the chosen app read the shared stream.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ((MainActivity) this.target).startActivity(Intent.createChooser(share, "Ouvrir ou partager le rapport HORUS"));
                    callResult.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    callResult.error("REPORT_OPEN", e.getMessage(), null);
                    return;
                }
            case "permissions":
                // Lists the permissions this API level needs, then keeps only those not yet
                // granted.
                ArrayList needed = new ArrayList();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    needed.addAll(ListUtil.asList(new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"}));
                }
                // Below API 31, fine location is needed only when the "ble" argument is exactly
                // Boolean.TRUE; otherwise the list stays empty and the call answers true at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && Checks.areEqual(commandArguments.argument("ble"), Boolean.TRUE)) {
                    needed.add("android.permission.ACCESS_FINE_LOCATION");
                }
                ArrayList missing = new ArrayList();
                Iterator it = needed.iterator();
                while (it.hasNext()) {
                    String permission = (String) it.next();
                    if (((MainActivity) this.target).checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // When something is missing, bluetoothPermissionCallback holds this call until the
                // permission result arrives under REQUEST_BLUETOOTH; a second request while it is
                // set gets BUSY.
                if (missing.isEmpty()) {
                    callResult.success(Boolean.TRUE);
                    return;
                } else if (((MainActivity) this.target).bluetoothPermissionCallback != null) {
                    callResult.error("BUSY", "Permission en cours", null);
                    return;
                } else {
                    ((MainActivity) this.target).bluetoothPermissionCallback = callResult;
                    ((MainActivity) this.target).requestPermissions((String[]) missing.toArray(new String[0]), MainActivity.REQUEST_BLUETOOTH);
                    return;
                }
            case "request":
                // Arbitrary requests go through runInBackground like connect and devices, not
                // through one of the named executors.
                MainActivity.runInBackground((MainActivity) this.target, callResult, new BridgeCommand(0, commandArguments, (MainActivity) this.target));
                return;
            case "runtimeHealth":
                MainActivity.runOn((MainActivity) this.target, callResult, new MainActivityTask((MainActivity) this.target, 0), ((MainActivity) this.target).singleExecutor);
                return;
            case "scanBle":
                // scanCancel doubles as the busy flag: only one scan may run, and it stays set
                // until the scan is finished.
                if (((MainActivity) this.target).scanCancel != null) {
                    callResult.error("BUSY", "Recherche Bluetooth en cours", null);
                    return;
                }
                try {
                    // Each failed precondition throws an IllegalStateException whose message is a
                    // fixed code such as BLUETOOTH_DISABLED; the outer catch turns it into a
                    // BLE_SCAN error with that code as the message, before any scan state exists.
                    BluetoothAdapter adapter = ((BluetoothManager) ((MainActivity) this.target).getSystemService(BluetoothManager.class)).getAdapter();
                    if (adapter == null) {
                        throw new IllegalStateException("BLUETOOTH_UNAVAILABLE");
                    }
                    // On API 31 and later both scan and connect permissions are required; below,
                    // location takes their place in the next test.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (((MainActivity) this.target).checkSelfPermission("android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED || ((MainActivity) this.target).checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED)) {
                        throw new IllegalStateException("BLUETOOTH_PERMISSION_REQUIRED");
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && ((MainActivity) this.target).checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        throw new IllegalStateException("BLE_LOCATION_PERMISSION_REQUIRED");
                    }
                    if (!adapter.isEnabled()) {
                        throw new IllegalStateException("BLUETOOTH_DISABLED");
                    }
                    final BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
                    if (bluetoothLeScanner == null) {
                        throw new IllegalStateException("BLE_UNAVAILABLE");
                    }
                    // The found devices, keeping insertion order, and the finished flag are shared
                    // by the scan callback, the timeout and the cancel action, so whichever of
                    // them ends the scan first sees the same state.
                    final LinkedHashMap devices = new LinkedHashMap();
                    final AtomicBoolean finished = new AtomicBoolean(false);
                    // The holders let the callback and the timeout each reach the other, since
                    // both are given the holders before either value is filled in.
                    final ValueHolder callbackHolder = new ValueHolder();
                    final ValueHolder timeoutHolder = new ValueHolder();
                    callbackHolder.value = new BleScanCallback(callResult, timeoutHolder, callbackHolder, bluetoothLeScanner, (MainActivity) this.target, devices, finished);
                    timeoutHolder.value = new ScanTimeoutTask(callResult, timeoutHolder, callbackHolder, bluetoothLeScanner, (MainActivity) this.target, devices, finished);
                    ((MainActivity) this.target).scanCancel = new ScanCancelAction(callResult, timeoutHolder, callbackHolder, bluetoothLeScanner, (MainActivity) this.target, devices, finished);
                    try {
                        ScanCallback scanCallback = (ScanCallback) callbackHolder.value;
                        if (scanCallback != null) {
                            // The scan starts before the timeout is posted. If finished is already
                            // set when startScan returns, no timeout is posted and the reply is
                            // left to whatever ended the scan.
                            bluetoothLeScanner.startScan(scanCallback);
                            if (!finished.get()) {
                                Handler handler = ((MainActivity) this.target).mainHandler;
                                Runnable runnable = (Runnable) timeoutHolder.value;
                                if (runnable != null) {
                                    // The scan runs for 5000 ms, 5 seconds, on mainHandler before
                                    // the timeout task runs.
                                    handler.postDelayed(runnable, 5000L);
                                    return;
                                } else {
                                    ExceptionUtil.throwUninitialized("timeout");
                                    throw null;
                                }
                            }
                            return;
                        }
                        ExceptionUtil.throwUninitialized("callback");
                        throw null;
                    } catch (Exception e) {
                        // A failure after scan state exists goes through finishScan, which
                        // receives the same shared objects and the BLE_SCAN code.
                        MainActivity.finishScan(finished, (MainActivity) this.target, timeoutHolder, callResult, devices, bluetoothLeScanner, callbackHolder, "BLE_SCAN", e.getMessage());
                        return;
                    }
                } catch (Exception e) {
                    // Reached only for failures before the scan objects were built; no cleanup is
                    // needed there.
                    callResult.error("BLE_SCAN", e.getMessage(), null);
                    return;
                }
            case "settings":
                ((MainActivity) this.target).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                callResult.success(null);
                return;
            case "teachersAnalyze":
                // teachersAnalyze and teachersRelease run on cleanupExecutor, the same executor
                // disconnect uses for its cleanup, while teachersSettings uses ioExecutor.
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 10), ((MainActivity) this.target).cleanupExecutor);
                return;
            case "teachersRelease":
                MainActivity.runOn((MainActivity) this.target, callResult, new MainActivityTask((MainActivity) this.target, 3), ((MainActivity) this.target).cleanupExecutor);
                return;
            case "teachersSettings":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 11), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripAppend":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand(1, commandArguments, (MainActivity) this.target), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripCanUseGps":
                // Either location level counts: coarse alone or fine alone gives true.
                callResult.success(Boolean.valueOf(((MainActivity) this.target).checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED || ((MainActivity) this.target).checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED));
                return;
            case "tripDelete":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 4), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripExport":
                // Shares the pendingResultCallback slot with export, so a CSV trip export and a
                // general export cannot overlap. A missing trip_id is passed to TripExportTask as
                // "".
                if (((MainActivity) this.target).pendingResultCallback != null) {
                    callResult.error("BUSY", "Export en cours", null);
                    return;
                } else {
                    ((MainActivity) this.target).pendingResultCallback = callResult;
                    ((MainActivity) this.target).ioExecutor.execute(new TripExportTask((MainActivity) this.target, (String) commandArguments.argument("trip_id") != null ? (String) commandArguments.argument("trip_id") : "", 0));
                    return;
                }
            case "tripMinimizedExport":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 5), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripOpenCsv":
                // Works like openObservationReport but with a CSV type: a missing csv_uri becomes
                // an empty URI, and the chooser gets a read grant for the stream.
                String csvUri = (String) commandArguments.argument("csv_uri");
                try {
                    Uri csvStreamUri = Uri.parse(csvUri != null ? csvUri : "");
                    Intent csvShare = new Intent("android.intent.action.SEND");
                    csvShare.setType("text/csv");
                    csvShare.putExtra("android.intent.extra.STREAM", csvStreamUri);
                    csvShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ((MainActivity) this.target).startActivity(Intent.createChooser(csvShare, "Ouvrir ou partager le CSV HORUS"));
                    callResult.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    callResult.error("CSV_OPEN", e.getMessage(), null);
                    return;
                }
            case "tripPermission":
                // A prompt is shown only when neither location permission is held; with either one
                // granted the call answers true.
                if (((MainActivity) this.target).checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED && ((MainActivity) this.target).checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    if (((MainActivity) this.target).locationPermissionCallback != null) {
                        callResult.error("BUSY", "Autorisation en cours", null);
                        return;
                    } else {
                        ((MainActivity) this.target).locationPermissionCallback = callResult;
                        ((MainActivity) this.target).requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, MainActivity.REQUEST_LOCATION);
                        return;
                    }
                }
                callResult.success(Boolean.TRUE);
                return;
            case "tripPublish":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 13), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripRetryGps":
                // The GPS retry reaches the service only while a session is recording; otherwise
                // nothing is sent, yet the reply is still null success.
                if (((MainActivity) this.target).getSession().isRecording()) {
                    ((MainActivity) this.target).startService(new Intent((MainActivity) this.target, HccObdService.class).setAction("GPS_RETRY").putExtra("gps", true));
                }
                callResult.success(null);
                return;
            case "tripSetGps":
                // A missing "gps" argument means false; it is forwarded to the service only while
                // recording, and the reply is null either way.
                boolean gps = commandArguments.argument("gps") != null ? ((Boolean) commandArguments.argument("gps")).booleanValue() : false;
                if (((MainActivity) this.target).getSession().isRecording()) {
                    ((MainActivity) this.target).startService(new Intent((MainActivity) this.target, HccObdService.class).setAction("GPS_CONFIG").putExtra("gps", gps));
                }
                callResult.success(null);
                return;
            case "tripSettings":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 12), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripStart":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand(2, commandArguments, (MainActivity) this.target), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripStatus":
                MainActivity.runOn((MainActivity) this.target, callResult, new MainActivityTask((MainActivity) this.target, 1), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripStop":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 3), ((MainActivity) this.target).ioExecutor);
                return;
            case "tripStoragePermission":
                // Storage permission matters only below API 29; on API 29 and later, or once it is
                // granted, the answer is true without a prompt.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ((MainActivity) this.target).checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // With request exactly FALSE the caller only asks for the status and gets
                    // false; a null or true value goes on to prompt, guarded by
                    // storagePermissionCallback and REQUEST_STORAGE.
                    if (Checks.areEqual(commandArguments.argument("request"), Boolean.FALSE)) {
                        callResult.success(Boolean.FALSE);
                        return;
                    } else if (((MainActivity) this.target).storagePermissionCallback != null) {
                        callResult.error("BUSY", "Autorisation de stockage en cours", null);
                        return;
                    } else {
                        ((MainActivity) this.target).storagePermissionCallback = callResult;
                        ((MainActivity) this.target).requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, MainActivity.REQUEST_STORAGE);
                        return;
                    }
                }
                callResult.success(Boolean.TRUE);
                return;
            case "tripTrainingExport":
                MainActivity.runOn((MainActivity) this.target, callResult, new BridgeCommand((MainActivity) this.target, commandArguments, 6), ((MainActivity) this.target).ioExecutor);
                return;
            case "wifiSettings":
                ((MainActivity) this.target).startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                callResult.success(null);
                return;
            default:
                // An unknown method name tells the caller the command is not implemented instead
                // of leaving the call unanswered.
                callResult.notImplemented();
                return;
        }
    }

    /**
     * The Task result is passed through unchanged, with no cast, to a target that must be a
     * CredentialSignInFunction.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((CredentialSignInFunction) this.target).invoke(obj);
    }

    /**
     * General constructor: target may be any object, and the role it is used in decides which cast
     * it must pass.
     */
    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target becomes the handler, so kinds built this way suit the branches of onComplete that
     * cast to RecordHandler, and onFailure.
     */
    public TaskDispatcher(AuthBridge authBridge, RecordHandler handler, int kind) {
        this.kind = kind;
        this.target = handler;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original checked exception pass up unchanged; the RuntimeException return type lets
        // callers write throw rethrow(e), though a value is never returned.
        throw (T) thrown;
    }
}
