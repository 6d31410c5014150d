// Stand-in for an unidentified bundled-library internal (a preferences record editor); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RecordBuilder {
    public final Map<String, Object> values = new HashMap<>();

    public void put(String key, long value) {
        this.values.put(key, value);
    }
}
