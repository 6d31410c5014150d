/*
 * Implements one function object that chooses its behaviour from the integer kind and reads its
 * fixed argument from action. That argument must have the type the matching case casts to, or a
 * ClassCastException follows. Depending on kind, the cases format a collection element, forward to
 * BLE status, connection and client helpers, or post callbacks to a scheduler's executor. Others
 * start profile-update or credential auth operations that return a Task, read a JSON array item,
 * write or append JSON records, complete a pending request with null, or run a producer. Case 8
 * feeds decoded JSON events into an ObservationBuilder, whose vehicle, session, segment,
 * per-second bin and pending signal state carry over between calls, so events must be passed in
 * arrival order.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.signify.hue.flutterreactiveble.ble.ConnectionUpdate;
import com.signify.hue.flutterreactiveble.ble.EstablishedConnection;
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;
import com.signify.hue.flutterreactiveble.channelhandlers.BleStatusHandler;
import com.signify.hue.flutterreactiveble.channelhandlers.DeviceConnectionHandler;

import java.io.BufferedWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One function object whose behaviour is chosen by kind. The action field holds a
 * different type per case, so the case and the action type must match.
 */
public final class ActionDispatcher implements RecordHandler {

    /**
     * Selects the branch in invoke; 0 to 12 each have a case, and any other value runs the default
     * producer case.
     */
    public final int kind;
    /**
     * Argument fixed at construction; its runtime type must match the cast done by the case for
     * kind.
     */
    public final Object action;

    /**
     * Builds the kind-11 dispatcher, whose invoke completes the stored request with null.
     */
    public ActionDispatcher( PendingRequest handler, RequestCallback function) {
        this.kind = 11;
        this.action = handler;
    }

    public ActionDispatcher( Object action, int kind ) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke( Object obj) {
        // Declared outside the switch for case 8, where it holds a stored value for comparison; it
        // stays null unless a stored pair is found.
        Double previous = null;
        // Stays null, so in case 5 a missing photo URI yields a null photo URL.
        String missingPhotoUrl = null;
        switch (this.kind) {
            case 0:
                {
                    BaseCollection collection = (BaseCollection) action;
                    // An element that is the collection itself is shown as a placeholder, so a
                    // collection containing itself is not formatted again through its own string
                    // form.
                    return obj == collection ? "(this Collection)" : String.valueOf(obj);
                }
            case 1:
                return BleStatusHandler.a((BleStatusHandler) action, (Long) obj);
            case 2:
                {
                    CallbackScheduler dispatcher = (CallbackScheduler) action;
                    EventCallback callback = (EventCallback) obj;
                    // getClass() only forces a NullPointerException on a null callback before
                    // anything is queued.
                    callback.getClass();
                    dispatcher.executor().execute(new SchedulerTask(dispatcher, callback, 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    CallbackScheduler scheduler = (CallbackScheduler) action;
                    EventCallback callback = (EventCallback) obj;
                    callback.getClass();
                    // Same as case 2 except that the queued task is created with mode 2 instead of
                    // 1.
                    scheduler.executor().execute(new SchedulerTask(scheduler, callback, 2));
                    return Unit.INSTANCE;
                }
            case 4:
                return DeviceConnectionHandler.b((DeviceConnectionHandler) action, (ConnectionUpdate) obj);
            case 5:
                {
                    ProfileUpdate update = (ProfileUpdate) action;
                    AuthUser user = (AuthUser) obj;
                    user.getClass();
                    String displayName = (String) update.displayName;
                    Uri photoUri = (Uri) update.photoUri;
                    String photoUrl = photoUri != null ? photoUri.toString() : missingPhotoUrl;
                    boolean displayNameCleared = update.displayNameCleared;
                    boolean photoUriCleared = update.photoUriCleared;
                    // Copies the update's name, photo URL and both cleared flags into one
                    // ProfileChangeRequest.
                    ProfileChangeRequest request = new ProfileChangeRequest(displayName, photoUrl, displayNameCleared, photoUriCleared);
                    FirebaseAuth auth = MiscUtil.authFor(user.app);
                    AuthResultCallback callback = new AuthResultCallback(auth);
                    AuthApi api = auth.e;
                    AppInstance app = auth.a;
                    api.getClass();
                    // The operation is bound to the user's app and to the user, and the same
                    // callback object receives both success and failure.
                    AuthOperation operation = new ProfileOperation(request, 7);
                    operation.setApp(app);
                    operation.user = user;
                    operation.resultCallback = callback;
                    operation.failureCallback = callback;
                    Task task = api.execute(operation);
                    task.getClass();
                    return task;
                }
            case 6:
                {
                    EmailPasswordCredential credential = (EmailPasswordCredential) action;
                    AuthUser user = (AuthUser) obj;
                    user.getClass();
                    FirebaseAuth auth = MiscUtil.authFor(user.app);
                    String email = credential.email;
                    String password = credential.password;
                    String signInLink = credential.signInLink;
                    boolean forLinking = credential.forLinking;
                    String tenantId = credential.tenantId;
                    // The credential is rebuilt from its fields, so the operation gets a new
                    // instance and not the one held in action.
                    EmailPasswordCredential copy = new EmailPasswordCredential(email, password, signInLink, tenantId, forLinking);
                    AuthResultCallback callback = new AuthResultCallback(auth);
                    AuthApi api = auth.e;
                    AppInstance app = auth.a;
                    api.getClass();
                    AuthPreconditions.check();
                    AuthOperation operation = new CredentialOperation(copy, 1);
                    operation.setApp(app);
                    operation.user = user;
                    operation.resultCallback = callback;
                    operation.failureCallback = callback;
                    Task task = api.execute(operation);
                    task.getClass();
                    return task;
                }
            case 7:
                {
                    // org.json's optString returns an empty string, not null, for a missing index
                    // or a null value, so the item is never null.
                    String item = ((JSONArray) action).optString(((Integer) obj).intValue());
                    item.getClass();
                    return item;
                }
            case 8:
                {
                    ObservationBuilder builder = (ObservationBuilder) action;
                    JSONObject event = (JSONObject) obj;
                    event.getClass();
                    Iterator<String> keys = event.keys();
                    keys.getClass();
                    ItemSequence keySequence = Sequences.asSequence(keys);
                    LinkedHashMap fields = new LinkedHashMap<>();
                    for (Iterator iterator = ((OnceSequence) keySequence).iterator(); iterator.hasNext();) {
                        Object key = iterator.next();
                        Object fieldValue = event.opt((String) key);
                        // JSONObject.NULL markers become real nulls, so the instanceof checks
                        // below treat them as absent.
                        if (Checks.areEqual(fieldValue, JSONObject.NULL)) {
                            fieldValue = null;
                        }
                        fields.put(key, fieldValue);
                    }
                    // pending maps a signal to its accepted value and PID receive time; requestIds
                    // maps a signal to the request key that produced it. Both persist on the
                    // builder between calls.
                    LinkedHashMap pending = builder.pendingSignals;
                    LinkedHashMap requestIds = builder.requestIds;
                    if (Checks.areEqual(fields.get("event_type"), "TRANSPORT_EVENT")
                            && Checks.areEqual(fields.get("kind"), "VEHICLE_VIN")) {
                        // A new vehicle starts a new segment.
                        Object vinValue = fields.get("vin");
                        String vin;
                        if (vinValue instanceof String) {
                            vin = (String) vinValue;
                        } else {
                            vin = null;
                        }
                        if (vin != null) {
                            // Accepts exactly 17 characters of digits and capital letters other
                            // than I, O and Q; any other VIN leaves all state unchanged.
                            Pattern pattern = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
                            pattern.getClass();
                            if (pattern.matcher(vin).matches()) {
                                byte[] bytes = vin.getBytes(TextEncodings.UTF_8);
                                bytes.getClass();
                                // Only a hash of the VIN is kept and compared, so repeating the
                                // same VIN does not start a new segment.
                                String vinHash = Hashes.hash(bytes);
                                if (!Checks.areEqual(builder.vehicleId, vinHash)) {
                                    // The open row is flushed before the vehicle changes; then the
                                    // second bin is reset and all request keys are forgotten.
                                    builder.flushRow();
                                    builder.vehicleId = vinHash;
                                    builder.segmentIndex++;
                                    builder.elapsedBinS = null;
                                    requestIds.clear();
                                }
                            }
                        }
                    } else if (Checks.areEqual(fields.get("event_type"), "OBD_SAMPLE")
                            && Checks.areEqual(fields.get("source_mode"), "REAL")
                            && !Checks.areEqual(fields.get("test_only"), Boolean.TRUE)) {
                        // A sample missing elapsed_ns, a known signal, a non-blank session or a
                        // parsable received_at_utc is skipped without touching any builder state.
                        Object elapsedValue = fields.get("elapsed_ns");
                        Number elapsed;
                        if (elapsedValue instanceof Number) {
                            elapsed = (Number) elapsedValue;
                        } else {
                            elapsed = null;
                        }
                        if (elapsed != null) {
                            long elapsedNs = elapsed.longValue();
                            Object signalValue = fields.get("signal");
                            String signal;
                            if (signalValue instanceof String) {
                                signal = (String) signalValue;
                            } else {
                                signal = null;
                            }
                            // Negative elapsed times and signals not listed in SIGNAL_NAMES are
                            // skipped.
                            if (signal != null && elapsedNs >= 0L && ObservationBuilder.SIGNAL_NAMES.contains(signal)) {
                                Object sessionValue = fields.get("obd_session_id");
                                String session;
                                if (sessionValue instanceof String) {
                                    session = (String) sessionValue;
                                } else {
                                    session = null;
                                }
                                if (session != null && !StringUtil.isBlank(session)) {
                                    Object receivedValue = fields.get("received_at_utc");
                                    String receivedAt;
                                    if (receivedValue instanceof String) {
                                        receivedAt = (String) receivedValue;
                                    } else {
                                        receivedAt = null;
                                    }
                                    if (receivedAt != null) {
                                        Long receivedMs = builder.parseUtcMillis(receivedAt);
                                        if (receivedMs != null) {
                                            long receivedMillis = receivedMs;
                                            // Whole seconds of elapsed time pick the bin:
                                            // 5,300,000,000 ns gives second 5.
                                            long second = elapsedNs / 1000000000L;
                                            // Wall clock and elapsed time disagree by more than two seconds.
                                            boolean clockJumped = false;
                                            if (builder.lastElapsedNs != null) {
                                                Long lastReceived = builder.lastReceivedMs;
                                                if (lastReceived != null) {
                                                    long wallDelta = receivedMillis - lastReceived;
                                                    Long lastElapsed = builder.lastElapsedNs;
                                                    lastElapsed.getClass();
                                                    // Compares wall-clock and elapsed progress in
                                                    // milliseconds: last received 10,000 and now 13,500
                                                    // gives 3,500; an elapsed step of 1,000,000,000 ns
                                                    // gives 1,000; the difference is 2,500, which is
                                                    // over 2,000, so a jump is flagged.
                                                    clockJumped = Math.abs(wallDelta - (elapsedNs - lastElapsed.longValue()) / 1000000L) > 2000L;
                                                }
                                            }
                                            // The block is left early when the sample continues
                                            // the segment, which needs the same session, no
                                            // backwards elapsed time, no clock jump and a second
                                            // at most one past the current bin. For example, bin 5
                                            // followed by 6 continues, but 5 followed by 7 falls
                                            // through and opens a new segment.
                                            sameSegment: {
                                                if (builder.sessionId.equals(session)) {
                                                    Long previousElapsed = builder.lastElapsedNs;
                                                    if ((previousElapsed == null || elapsedNs >= previousElapsed.longValue()) && !clockJumped) {
                                                        Long previousSecond = builder.elapsedBinS;
                                                        if (previousSecond == null || second <= previousSecond.longValue() + 1L) {
                                                            break sameSegment;
                                                        }
                                                    }
                                                }
                                                builder.flushRow();
                                                // On a session change the vehicle is also cleared,
                                                // so a VIN from the earlier session is not carried
                                                // into the new one.
                                                if (!builder.sessionId.equals(session)) {
                                                    builder.vehicleId = null;
                                                }
                                                builder.segmentIndex++;
                                                builder.elapsedBinS = null;
                                                requestIds.clear();
                                            }
                                            Long currentSecond = builder.elapsedBinS;
                                            // Moving to another second within the same segment
                                            // flushes the finished bin's row first.
                                            if (currentSecond != null && second != currentSecond.longValue()) {
                                                builder.flushRow();
                                            }
                                            // These last-seen values feed the continuity and
                                            // clock-jump checks of the next sample.
                                            builder.sessionId = session;
                                            builder.elapsedBinS = second;
                                            builder.lastElapsedNs = elapsedNs;
                                            builder.lastReceivedMs = receivedMs;
                                            DateFormat format = builder.utcFormat;
                                            // Adds the time left to the next whole second: elapsed
                                            // 5,300,000,000 ns leaves 700,000,000 ns, so the frame
                                            // ends 700 ms after receivedMillis.
                                            long frameEndMillis = (1000000000L - elapsedNs % 1000000000L) / 1000000L + receivedMillis;
                                            builder.frameEndUtc = format.format(new Date(frameEndMillis));
                                            Object rawValue = fields.get("value");
                                            Number number;
                                            if (rawValue instanceof Number) {
                                                number = (Number) rawValue;
                                            } else {
                                                number = null;
                                            }
                                            Double value;
                                            if (number != null) {
                                                value = number.doubleValue();
                                            } else {
                                                value = null;
                                            }
                                            Object pidValue = fields.get("pid_received_at_utc");
                                            String pidReceivedAt;
                                            if (pidValue instanceof String) {
                                                pidReceivedAt = (String) pidValue;
                                            } else {
                                                pidReceivedAt = null;
                                            }
                                            String requestKey;
                                            // The PID receive time serves as the request key, and
                                            // request_id is read only when that time is absent.
                                            if (pidReceivedAt == null) {
                                                Object requestId = fields.get("request_id");
                                                if (requestId != null) {
                                                    requestKey = requestId.toString();
                                                } else {
                                                    requestKey = null;
                                                }
                                            } else {
                                                requestKey = pidReceivedAt;
                                            }
                                            Long pidReceivedMs;
                                            if (pidReceivedAt != null) {
                                                pidReceivedMs = builder.parseUtcMillis(pidReceivedAt);
                                            } else {
                                                pidReceivedMs = null;
                                            }
                                            // Math.abs(v) <= Double.MAX_VALUE is false for NaN and
                                            // infinities, so those values are rejected; the unit
                                            // must also equal the expected unit for the signal.
                                            if (value != null && Math.abs(value.doubleValue()) <= Double.MAX_VALUE
                                                    && Checks.areEqual(fields.get("quality"), "GOOD") && requestKey != null
                                                    && Checks.areEqual(fields.get("unit"), ObservationBuilder.SIGNAL_UNITS.get(signal))
                                                    && pidReceivedMs != null) {
                                                // Latency is wall time minus PID time, e.g. received
                                                // 2,000,500 and PID 2,000,000 gives 500 ms, which
                                                // passes the 0 to 1000 range.
                                                long latency = receivedMillis - pidReceivedMs;
                                                if (0L <= latency && latency < 1001L) {
                                                    if (Checks.areEqual(requestIds.get(signal), requestKey)) {
                                                        // Same request seen again: keep the value only if it did not change.
                                                        FieldPair stored = (FieldPair) pending.get(signal);
                                                        if (stored != null) {
                                                            previous = (Double) stored.first;
                                                        }
                                                        if (previous == null || previous.doubleValue() != value.doubleValue()) {
                                                            pending.remove(signal);
                                                        }
                                                    } else {
                                                        // A request key not seen before for this signal
                                                        // replaces the stored key and the pending value.
                                                        requestIds.put(signal, requestKey);
                                                        pending.put(signal, new FieldPair(value, pidReceivedAt));
                                                    }
                                                } else {
                                                    // Latency outside 0 to 1000 ms discards any pending
                                                    // value for the signal, as does any failed check in
                                                    // the branch below.
                                                    pending.remove(signal);
                                                }
                                            } else {
                                                pending.remove(signal);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    BufferedWriter writer = (BufferedWriter) action;
                    JSONObject record = (JSONObject) obj;
                    record.getClass();
                    // Writes only the record fields named in Hashes.FIELDS as one row.
                    Hashes.writeRow(writer, CsvStorage.extractJsonFields(record, Hashes.FIELDS));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    AuditVault vault = (AuditVault) action;
                    JSONObject record = (JSONObject) obj;
                    record.getClass();
                    vault.appendRecord(record);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    PendingRequest request = (PendingRequest) action;
                    Throwable error = (Throwable) obj;
                    // Whatever error arrives, the request is completed with null.
                    request.complete( null);
                    return Unit.INSTANCE;
                }
            case 12:
                // Forwards the connection and characteristic to the BLE client's helper and
                // returns its result.
                return ReactiveBleClient.D((EstablishedConnection) action, (BluetoothGattCharacteristic) obj);
            default:
                {
                    TaskBody producer = (TaskBody) action;
                    // obj is only null-checked; the result comes from the producer alone.
                    obj.getClass();
                    return producer.invoke();
                }
        }
    }
}
