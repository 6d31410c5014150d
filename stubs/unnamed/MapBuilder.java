// Stand-in for Kotlin's mapOf/mapCapacity/putAll/toMap (renamed kotlin.collections.MapsKt); only the members this code calls.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
    private MapBuilder() {
    }

    /**
     * Zero pairs still give a new empty LinkedHashMap here, where Kotlin's mapOf returns its
     * shared emptyMap().
     */
    public static LinkedHashMap of(FieldPair... pairs) {
        LinkedHashMap map = new LinkedHashMap(capacity(pairs.length));
        putAll(map, pairs);
        return map;
    }

    public static int capacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    public static void putAll(Map map, FieldPair[] pairs) {
        for (FieldPair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }

    public static LinkedHashMap toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object pair : pairs) {
            map.put(((FieldPair) pair).first, ((FieldPair) pair).second);
        }
        return map;
    }

    public static LinkedHashMap copyOf(Map map) {
        return new LinkedHashMap(map);
    }
}
