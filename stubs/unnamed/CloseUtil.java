// Stand-in for Kotlin's closeFinally (the expansion of use {}, kotlin.io.CloseableKt / AutoCloseableKt); only the members this code calls.
package unnamed;

public final class CloseUtil {
    private CloseUtil() {
    }

    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) return;
        try {
            resource.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                if (closeError instanceof RuntimeException) throw (RuntimeException) closeError;
                if (closeError instanceof Error) throw (Error) closeError;
                // A checked close failure is wrapped in RuntimeException, where Kotlin rethrows it
                // unwrapped.
                throw new RuntimeException(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }
}
