/*
 * Static table of BLE adapter layouts, built once at class load and wrapped read-only, so callers
 * can neither add profiles nor change the UUID lists.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Known ELM327 BLE adapter layouts by name, each [service, write characteristic, notify
 * characteristic]. "auto" tries them in this order.
 */
public final class ProfileRegistry {
    public static final Map<String, List<UUID>> PROFILES;

    static {
        // LinkedHashMap keeps insertion order, which is the order auto follows; reordering these
        // lines changes which profile is tried first.
        LinkedHashMap<String, List<UUID>> profiles = new LinkedHashMap<>();
        profiles.put("FFF0", layout("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb"));
        // In this layout, as in E7810A71, the write and notify characteristics are the same UUID.
        profiles.put("FFE0", layout("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb"));
        profiles.put("18F0", layout("000018f0-0000-1000-8000-00805f9b34fb", "00002af1-0000-1000-8000-00805f9b34fb", "00002af0-0000-1000-8000-00805f9b34fb"));
        profiles.put("E7810A71", layout("e7810a71-73ae-499d-8c15-faa9aef0c3f2", "bef8d6c9-9c21-4c9e-b632-bd58c1009f9f", "bef8d6c9-9c21-4c9e-b632-bd58c1009f9f"));
        PROFILES = Collections.unmodifiableMap(profiles);
    }

    private ProfileRegistry() {
    }

    private static List<UUID> layout(String service, String write, String notify) {
        // Index 0 is the service, 1 the write and 2 the notify characteristic; UUID.fromString
        // throws at class load on a malformed string.
        return Collections.unmodifiableList(Arrays.asList(UUID.fromString(service), UUID.fromString(write), UUID.fromString(notify)));
    }
}
