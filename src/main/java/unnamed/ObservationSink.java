/*
 * Record handler that forwards each value to CsvExport.writeRow; kind only decides whether the
 * value must first be wrapped from a Map into a JSONObject.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * Writes what it is given as one row of a CSV export, chosen by kind: 0 a training frame (a Map
 * from ObservationBuilder), 1 a trip record for the rebuilt trip CSV, 2 a trip record for the
 * diagnostic CSV (the diagnostic column set keeps only sanitised values).
 */
public final class ObservationSink implements RecordHandler {
    public final CsvExport export;
    public final int kind;

    public ObservationSink(CsvExport export, int kind) {
        this.export = export;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Map and copies its entries into a new JSONObject.
                this.export.writeRow(new JSONObject((Map) value));
                return Unit.INSTANCE;
            default:
                // Kinds 1, 2 and any other expect a JSONObject; another type throws
                // ClassCastException.
                this.export.writeRow((JSONObject) value);
                return Unit.INSTANCE;
        }
    }
}
