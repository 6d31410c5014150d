/*
 * When the class loads, wraps a Handler for the main looper in a LooperDispatcher, catching any
 * failure into a Result so initialization does not throw. createHandler uses Handler.createAsync
 * through reflection on API 28 and up. Older versions use the three-argument constructor with
 * async set to true, or a plain Handler when that constructor is absent.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

import kotlin.Result;

public abstract class MainThreadHandlers {
    private static volatile Choreographer choreographer;

    static {
        Object result;
        try {
            Handler mainHandler = createHandler(Looper.getMainLooper());
            result = Result.constructor_impl(new LooperDispatcher(mainHandler, false));
        } catch (Throwable e) {
            result = Result.constructor_impl(new Result.Failure(e));
        }

        LooperDispatcher handler = (LooperDispatcher) (Result.isFailure_impl(result) ? null : result);
    }

    public static final Handler createHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Class[] parameterTypes = {Looper.class};
                // A static method is invoked, so the receiver passed to invoke is null.
                Object createdHandler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
                return (Handler) createdHandler;
            }
            Constructor<Handler> constructor;
            try {
                constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
            } catch (NoSuchMethodException e) {
                // Plain handler without the async flag, used only when the constructor lookup
                // fails.
                return new Handler(looper);
            }

            return constructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable thrown) {
            // Reflection exceptions escape unwrapped; the static block catches them into a failure
            // Result.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
