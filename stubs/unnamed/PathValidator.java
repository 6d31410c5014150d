// Stand-in for Firebase Realtime Database's core.ValidationPath (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.Map;

public final class PathValidator {
    public final DataPath path;

    public PathValidator(DataPath path) {
        this.path = path;
    }

    /**
     * Checks key characters only; Firebase's ValidationPath also enforces path depth and
     * byte-length limits.
     */
    public void validate(Object value) {
        if (value instanceof Map) {
            for (Object entry : ((Map) value).entrySet()) {
                String key = String.valueOf(((Map.Entry) entry).getKey());
                if (!key.startsWith(".") && (key.contains(".") || key.contains("#") || key.contains("$") || key.contains("[") || key.contains("]") || key.contains("/"))) {
                    throw new EncodingException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'", null);
                }
                validate(((Map.Entry) entry).getValue());
            }
        }
    }
}
