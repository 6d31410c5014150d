// Stand-in for Kotlin's listOf(vararg)/asList (kotlin.collections.ArraysKt); only the members this code calls.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... values) {
        return Arrays.asList(values);
    }
}
