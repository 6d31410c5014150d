/*
 * Turns parsed JSON into the plain maps and lists the channel carries, recursing through nested
 * objects and arrays.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Conversions between JSON and the plain maps and lists the method channel carries, and stream reading. */
public final class Conversions {
    private Conversions() {
    }

    public static Map<String, Object> jsonToMap(JSONObject object) throws JSONException {
        // Keys keep the order the JSONObject's iterator gives them.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plain(object.get(key)));
        }
        return map;
    }

    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) return jsonToMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
            return list;
        }
        // JSONObject.NULL becomes Java null; other values pass unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    public static byte[] readAllBytes(InputStream input) throws IOException {
        // Reads to end of stream and leaves the stream open.
        return input.readAllBytes();
    }
}
