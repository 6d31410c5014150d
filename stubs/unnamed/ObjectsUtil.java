// Stand-in for Play services' Objects/Preconditions helpers (renamed library internals); only the members this code calls.
package unnamed;

public final class ObjectsUtil {
    public static final java.util.concurrent.Executor scheduler = Runnable::run;

    private ObjectsUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Firebase Database's Utilities.wrapOnComplete(null): a fresh task source. */
    public static ResultTaskSource newTaskSource() {
        return new ResultTaskSource(new com.google.android.gms.tasks.TaskCompletionSource());
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
