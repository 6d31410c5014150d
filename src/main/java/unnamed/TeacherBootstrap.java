/*
 * Installs a CrashLogHandler as the default uncaught-exception handler, wrapping whichever handler
 * came before it.
 */
package unnamed;

import android.content.Context;

/**
 * Once-per-process setup of the teacher process: a crash is recorded by CrashLogHandler before it
 * reaches the handler that was installed before.
 */
public final class TeacherBootstrap {
    public static final TeacherBootstrap INSTANCE = new TeacherBootstrap();

    private TeacherBootstrap() {
    }

    public final synchronized void init(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Unwraps an earlier CrashLogHandler so repeated init calls do not stack handlers: on a
        // second call the new handler wraps the original handler, not the first CrashLogHandler,
        // so a crash is recorded once.
        if (previous instanceof CrashLogHandler) {
            previous = ((CrashLogHandler) previous).previousHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(context, previous));
    }
}
