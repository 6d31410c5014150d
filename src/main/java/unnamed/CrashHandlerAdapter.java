/*
 * Installed as a thread's uncaught-exception handler, it forwards each uncaught throwable to the
 * crash reporter's handler and ignores the thread argument.
 */
package unnamed;

public final class CrashHandlerAdapter implements Thread.UncaughtExceptionHandler {
    public final CrashReporter crashReporter;

    public CrashHandlerAdapter(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        // The handler must be an IndexedCallback, or this cast throws ClassCastException inside
        // the uncaught-exception path.
        IndexedCallback crashHandler = (IndexedCallback) this.crashReporter.handler;
        crashHandler.onException(exception);
    }
}
