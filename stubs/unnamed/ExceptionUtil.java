// Stand-in for Kotlin's lateinit check and RxJava's ObjectHelper/RxJavaPlugins (renamed library helpers); only the members this code calls.
package unnamed;

public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static void throwUninitialized(String name) {
        // This stub throws IllegalStateException, whereas Kotlin throws
        // UninitializedPropertyAccessException.
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static Object requireNonNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void reportUnhandled(Throwable error) {
        CommonUtil.reportError(error);
    }
}
