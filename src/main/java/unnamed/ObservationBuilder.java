/*
 * Builds flat rows of vehicle signal observations. SCHEMA_COLUMNS lists ten fixed columns followed
 * by value, mask and observed-at columns for each of the thirteen signals. pendingSignals and
 * elapsedBinS are filled outside this code. flushRow then sends one row to the sink with an entry
 * for every signal, counts it and resets that state. parseUtcMillis turns an ISO UTC timestamp
 * with up to nine fractional digits into epoch milliseconds, or null.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Result;

public final class ObservationBuilder {
    public static final List SIGNAL_NAMES = ListUtil.asList(new String[]{"calculated_engine_load", "adapter_voltage_v",
            "intake_air_temperature", "engine_coolant_temperature", "vehicle_speed", "engine_rpm",
            "intake_manifold_pressure", "mass_air_flow", "absolute_throttle_position", "control_module_voltage",
            "ambient_air_temperature", "accelerator_pedal_position_d", "accelerator_pedal_position_e"});
    /**
     * Zipped by position, so the units must keep the same order as SIGNAL_NAMES; for example
     * vehicle_speed, the fifth name, pairs with km/h.
     */
    public static final Map SIGNAL_UNITS = MapBuilder.toMap(CollectionUtil.zip(ObservationBuilder.SIGNAL_NAMES,
            ListUtil.asList(new String[]{"%", "V", "\u00b0C", "\u00b0C", "km/h", "rpm", "kPa", "g/s", "%", "V", "\u00b0C", "%",
            "%"})));
    public static final ArrayList SCHEMA_COLUMNS;
    public String vehicleId;
    /**
     * Appended to tripId to form segment_id; trip T with index 2 gives T:2.
     */
    public int segmentIndex;
    /**
     * Null means no row is open: flushRow does nothing until it is set and clears it after
     * emitting.
     */
    public Long elapsedBinS;
    public Long lastElapsedNs;
    public Long lastReceivedMs;
    public String frameEndUtc;
    /**
     * Incremented only after the sink call returns.
     */
    public long emittedCount;
    public final String tripId;
    public final ObservationSink sink;
    /**
     * Strict UTC formatter at millisecond precision; SimpleDateFormat is not thread-safe, so
     * parseUtcMillis should not run on several threads at once for one builder.
     */
    public final SimpleDateFormat utcFormat;
    /**
     * Starts empty and also feeds the fallback vehicle id in flushRow.
     */
    public String sessionId;
    /**
     * Keyed by signal name; flushRow casts each value to a FieldPair whose first is the Double
     * reading and second the observed-at UTC string.
     */
    public final LinkedHashMap pendingSignals;
    public final LinkedHashMap requestIds;

    static {
        List baseColumns = ListUtil.asList(new String[]{"schema", "trip_id", "obd_session_id", "vehicle_id", "segment_id",
                "elapsed_bin_s", "frame_end_utc", "source_mode", "human_label_verified", "fault_label"});
        ArrayList signalColumns = new ArrayList<>();
        Iterator iterator = SIGNAL_NAMES.iterator();
        while (iterator.hasNext()) {
            String signal = (String) iterator.next();
            // Three columns per signal in fixed order, such as vehicle_speed, vehicle_speed_mask,
            // vehicle_speed_observed_at_utc; 13 signals add 39 columns to the 10 base ones, 49 in
            // all.
            CollectionUtil.addAll(signalColumns, ListUtil.asList(new String[]{signal, signal + "_mask", signal + "_observed_at_utc"}));
        }
        SCHEMA_COLUMNS = (ArrayList) CollectionUtil.plus(baseColumns, signalColumns);
    }

    public ObservationBuilder(String tripId, ObservationSink sink) {
        this.tripId = tripId;
        this.sink = sink;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        this.utcFormat = format;
        this.sessionId = "";
        this.pendingSignals = new LinkedHashMap<>();
        this.requestIds = new LinkedHashMap<>();
    }

    public final void flushRow() {
        Long elapsedBin = this.elapsedBinS;
        if (elapsedBin != null) {
            String vehicleId = this.vehicleId;
            if (vehicleId == null) {
                // Without a vehicle id the row uses the digest of "session:" plus the session id,
                // and vehicleId itself stays null.
                byte[] bytes = "session:".concat(sessionId).getBytes(TextEncodings.UTF_8);
                vehicleId = Hashes.digest(bytes);
            }

            FieldPair[] pairs = new FieldPair[10];
            pairs[0] = new FieldPair("schema", "hcc.training.observations.v1");
            pairs[1] = new FieldPair("trip_id", tripId);
            pairs[2] = new FieldPair("obd_session_id", sessionId);
            pairs[3] = new FieldPair("vehicle_id", vehicleId);
            pairs[4] = new FieldPair("segment_id", new StringBuilder(tripId).append(":").append(this.segmentIndex).toString());
            pairs[5] = new FieldPair("elapsed_bin_s", elapsedBin);
            pairs[6] = new FieldPair("frame_end_utc", this.frameEndUtc);
            pairs[7] = new FieldPair("source_mode", "REAL");
            pairs[8] = new FieldPair("human_label_verified", Boolean.FALSE);
            pairs[9] = new FieldPair("fault_label", null);
            // Insertion order follows SCHEMA_COLUMNS: the ten base fields in schema order, then
            // each signal's three columns.
            LinkedHashMap row = new LinkedHashMap<>(MapBuilder.capacity(10));
            MapBuilder.putAll(row, pairs);

            Iterator iterator = SIGNAL_NAMES.iterator();
            while (iterator.hasNext()) {
                String signal = (String) iterator.next();
                FieldPair observation = (FieldPair) this.pendingSignals.get(signal);
                // A signal missing from pendingSignals still gets all three columns, with a null
                // value, mask 0 and null timestamp; a present one gets mask 1 even if its value is
                // null.
                row.put(signal, observation != null ? (Double) observation.first : null);
                row.put(signal + "_mask", observation == null ? 0 : 1);
                row.put(signal + "_observed_at_utc", observation != null ? (String) observation.second : null);
            }

            this.sink.invoke(row);
            this.emittedCount += 1L;
            // Reset only after the sink returns; if the sink throws, the pending signals stay and
            // elapsedBinS remains set.
            this.pendingSignals.clear();
            this.elapsedBinS = null;
        }
    }

    public final Long parseUtcMillis(String value) {
        // Only a whole-string match is accepted: date and time to the second, an optional fraction
        // of 1 to 9 digits and a literal Z, so an offset such as +02:00 yields null.
        Pattern pattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2})(?:\\.(\\d{1,9}))?Z");
        Matcher matcher = pattern.matcher(value);
        RegexMatch match = matcher.matches() ? new RegexMatch(matcher, value) : null;
        if (match == null) {
            return null;
        }
        // Group values are created lazily and cached on the match.
        GroupValueList groups = (GroupValueList) match.groupValues;
        if (groups == null) {
            groups = new GroupValueList(match);
            match.groupValues = groups;
        }
        Object datePart = groups.get(1);
        GroupValueList fractionGroups = (GroupValueList) match.groupValues;
        if (fractionGroups == null) {
            fractionGroups = new GroupValueList(match);
            match.groupValues = fractionGroups;
        }
        // Brings the fraction to exactly three digits: 5 becomes 500 and 123456789 becomes 123, so
        // sub-millisecond digits are dropped, not rounded.
        String millis = StringUtil.take(3, StringUtil.padEnd((String) fractionGroups.get(2), 3, '0'));
        String iso = datePart + "." + millis + "Z";

        Object parsed;
        try {
            // Errors from the strict parse, such as month 13, become null instead of propagating.
            Date date = this.utcFormat.parse(iso);
            parsed = Result.constructor_impl(date != null ? Long.valueOf(date.getTime()) : null);
        } catch (Throwable e) {
            parsed = Result.constructor_impl(new Result.Failure(e));
        }

        return (Long) (!Result.isFailure_impl(parsed) ? parsed : null);
    }
}
