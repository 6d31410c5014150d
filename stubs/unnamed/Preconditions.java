// Stand-in for Firebase Realtime Database's core.utilities.Validation (renamed library helper); only what the bundled fragments call.
package unnamed;

import java.util.List;
import java.util.Map;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Only a leading .info segment is refused here, whereas Firebase refuses any first segment
     * that begins with a dot.
     */
    public static void requireKey(DataPath path) {
        if (!path.isEmpty() && ".info".equals(path.segments.get(0))) {
            throw new EncodingException("Invalid write location: " + path, null);
        }
    }

    public static void requireValue(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return;
        }
        if (value instanceof Map) {
            for (Object child : ((Map) value).values()) requireValue(child);
            return;
        }
        if (value instanceof List) {
            for (Object child : (List) value) requireValue(child);
            return;
        }
        throw new EncodingException("Failed to parse node with class " + value.getClass(), null);
    }
}
