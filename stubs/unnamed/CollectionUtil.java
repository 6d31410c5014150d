// Stand-in for Kotlin's collectionSizeOrDefault, joinToString, toList, take, toFloatArray, addAll, first, listOf, zip and
// plus (kotlin.collections.CollectionsKt); only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static int sizeOrDefault(Iterable values) {
        return values instanceof Collection ? ((Collection) values).size() : 10;
    }

    /** joinToString(separator, prefix, postfix, transform); the last argument is Kotlin's default-argument mask. */
    public static String join(Iterable values, CharSequence separator, CharSequence prefix, CharSequence postfix, RecordHandler transform, int mask) {
        StringBuilder out = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object value : values) {
            if (count++ > 0) out.append(separator == null ? ", " : separator);
            Object shown = transform == null ? value : transform.invoke(value);
            out.append(shown instanceof CharSequence ? (CharSequence) shown : String.valueOf(shown));
        }
        return out.append(postfix == null ? "" : postfix).toString();
    }

    public static List toList(Iterable values) {
        ArrayList list = new ArrayList();
        for (Object value : values) list.add(value);
        return list;
    }

    /**
     * A negative n gives an empty list here, while Kotlin's take throws IllegalArgumentException.
     */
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

    public static Object first(Iterable values) {
        Iterator iterator = values.iterator();
        if (!iterator.hasNext()) throw new NoSuchElementException("Collection is empty.");
        return iterator.next();
    }

    public static <T> List<T> listOf(T value) {
        return Collections.singletonList(value);
    }

    public static List zip(Iterable left, Iterable right) {
        ArrayList pairs = new ArrayList();
        Iterator a = left.iterator();
        Iterator b = right.iterator();
        while (a.hasNext() && b.hasNext()) pairs.add(new FieldPair(a.next(), b.next()));
        return pairs;
    }

    public static List plus(Collection left, Iterable right) {
        ArrayList list = new ArrayList(left);
        for (Object value : right) list.add(value);
        return list;
    }
}
