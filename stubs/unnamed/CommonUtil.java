// Stand-in for RxJava's RxJavaPlugins.onError (renamed library helper); only the members this code calls.
package unnamed;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static void reportError(Throwable error) {
        Thread thread = Thread.currentThread();
        // Hands the error straight to the thread's handler; RxJavaPlugins.onError first wraps
        // non-bug errors and prints the trace.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
