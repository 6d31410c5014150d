// Stand-in for Kotlin's first(Iterable) (kotlin.collections.CollectionsKt); only the members this code calls.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CollectionHead {
    private CollectionHead() {
    }

    public static Object first(Iterable values) {
        Iterator iterator = values.iterator();
        if (!iterator.hasNext()) throw new NoSuchElementException("Collection is empty.");
        return iterator.next();
    }
}
