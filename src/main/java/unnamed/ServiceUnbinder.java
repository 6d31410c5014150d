/*
 * Holds a Context and an optional service connection; only the connection field is used here.
 */
package unnamed;

import android.content.Context;

import kotlin.Result;
import kotlin.Unit;

public final class ServiceUnbinder {
    public final Context context;
    public TeacherConnection connection;
    public long cooldownUntil;
    public int lastRequestId;

    public ServiceUnbinder(Context context) {
        this.context = context;
    }

    /**
     * The connection field is cleared before unbinding, under the lock, so concurrent or repeated
     * calls cannot unbind the same connection twice. Any Throwable from unbindService is caught
     * and wrapped in a Result that is discarded.
     */
    public final synchronized void unbind() {
        TeacherConnection current = this.connection;
        this.connection = null;
        if (current != null) {
            try {
                this.context.unbindService(current);
                Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable th) {
                Result.constructor_impl(new Result.Failure(th));
            }
        }
    }
}
