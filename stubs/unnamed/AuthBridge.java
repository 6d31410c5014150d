// Stand-in for the Firebase Auth plugin's task-to-callback helpers (renamed library internal); only what the bundled fragments call.
package unnamed;

import com.google.android.gms.tasks.Task;

import kotlin.Result;
import kotlin.Unit;

public class AuthBridge {
    public static void handleTaskCompletion(Task task, AuthResultCallback callback) {
        if (task.isSuccessful()) {
            callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
        } else {
            callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
        }
    }

    public static void handleTaskResult(Task task, AuthResultCallback callback) {
        if (task.isSuccessful()) {
            callback.invoke(Result.box_impl(Result.constructor_impl(AuthConverters.toAuthResult((SignInResult) task.getResult()))));
        } else {
            callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(AuthConverters.toBridgeError(task.getException())))));
        }
    }
}
