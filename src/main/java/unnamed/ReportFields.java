/*
 * Fixed table from telemetry key to French display label. It is built once in a LinkedHashMap so
 * iteration follows the listed order.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Telemetry keys listed in the observation report, in report order, with their labels. */
public final class ReportFields {
    public static final Map<String, String> TELEMETRY_LABELS;

    static {
        // The order of these puts is the order keys appear in the report; labels use Unicode
        // escapes for accented letters and typographic apostrophes.
        LinkedHashMap<String, String> labels = new LinkedHashMap<>();
        labels.put("calculated_engine_load", "Charge moteur calcul\u00e9e");
        labels.put("adapter_voltage_v", "Tension de l\u2019adaptateur");
        labels.put("intake_air_temperature", "Temp\u00e9rature d\u2019air d\u2019admission");
        labels.put("engine_coolant_temperature", "Temp\u00e9rature du liquide de refroidissement");
        labels.put("vehicle_speed", "Vitesse du v\u00e9hicule");
        labels.put("engine_rpm", "R\u00e9gime moteur");
        labels.put("intake_manifold_pressure", "Pression du collecteur d\u2019admission");
        labels.put("mass_air_flow", "D\u00e9bit d\u2019air massique");
        labels.put("absolute_throttle_position", "Position absolue du papillon");
        labels.put("control_module_voltage", "Tension du module de commande");
        labels.put("ambient_air_temperature", "Temp\u00e9rature de l\u2019air ambiant");
        labels.put("accelerator_pedal_position_d", "Position de la p\u00e9dale d\u2019acc\u00e9l\u00e9rateur D");
        labels.put("accelerator_pedal_position_e", "Position de la p\u00e9dale d\u2019acc\u00e9l\u00e9rateur E");
        // Wrapped unmodifiable so no caller can add, remove or reorder keys at run time.
        TELEMETRY_LABELS = Collections.unmodifiableMap(labels);
    }

    private ReportFields() {
    }
}
