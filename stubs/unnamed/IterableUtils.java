// Stand-in for Kotlin's zip/plus (kotlin.collections.CollectionsKt); only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils {
    private IterableUtils() {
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
