// Stand-in for Kotlin's listOf(element) (kotlin.collections.CollectionsKt); only the members this code calls.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CollectionsHelper {
    private CollectionsHelper() {
    }

    public static <T> List<T> listOf(T value) {
        return Collections.singletonList(value);
    }
}
