// Stand-in for Kotlin's toList/take/toFloatArray/addAll (kotlin.collections.CollectionsKt); only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtil2 {
    private CollectionUtil2() {
    }

    public static List toList(Iterable values) {
        ArrayList list = new ArrayList();
        for (Object value : values) list.add(value);
        return list;
    }

    public static List take(int n, Iterable values) {
        ArrayList list = new ArrayList();
        for (Object value : values) {
            if (list.size() >= n) break;
            list.add(value);
        }
        return list;
    }

    public static float[] toFloatArray(Collection values) {
        float[] out = new float[values.size()];
        int i = 0;
        for (Object value : values) out[i++] = ((Number) value).floatValue();
        return out;
    }

    public static boolean addAll(Collection target, Iterable values) {
        boolean changed = false;
        for (Object value : values) changed |= target.add(value);
        return changed;
    }
}
