// Stand-in for Firebase Auth's JSON-to-map helper for raw user info (renamed library helper); only what the bundled fragments call.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class MapParser {
    private MapParser() {
    }

    public static ArrayMap parse(String json) {
        ArrayMap map = new ArrayMap(0);
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
