// Stand-in for Kotlin's array helpers filterNotNull/joinToString (kotlin.collections.ArraysKt); only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static <T> List<T> filterNotNull(T[] values) {
        ArrayList<T> list = new ArrayList<>();
        for (T value : values) if (value != null) list.add(value);
        return list;
    }

    /** byte[].joinToString(separator, transform); the last argument is Kotlin's default-argument mask. */
    public static String join(byte[] values, CharSequence separator, RecordHandler transform, int mask) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // The mask is ignored, so a null separator appends "null", where Kotlin's defaulted
            // separator is ", ".
            if (i > 0) out.append(separator);
            out.append(transform == null ? String.valueOf(values[i]) : String.valueOf(transform.invoke(Byte.valueOf(values[i]))));
        }
        return out.toString();
    }
}
