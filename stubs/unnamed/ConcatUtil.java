// Stand-in for an R8 string-concatenation outline; only the members this code calls.
package unnamed;

public final class ConcatUtil {
    private ConcatUtil() {
    }

    public static String concat(Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) out.append(part);
        return out.toString();
    }
}
