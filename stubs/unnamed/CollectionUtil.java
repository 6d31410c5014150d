// Stand-in for Kotlin's collectionSizeOrDefault and joinToString (kotlin.collections.CollectionsKt); only the members this code calls.
package unnamed;

import java.util.Collection;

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
}
