// Stand-in for Kotlin's Intrinsics.areEqual and null/empty checks (renamed library helpers); only the members this code calls.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String requireString(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
