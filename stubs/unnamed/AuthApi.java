// Stand-in for a renamed Play services internal (common.api.Api); only what the bundled fragments call.
package unnamed;

import com.google.android.gms.tasks.Task;

public class AuthApi implements ValueSupplier {
    public final String name;
    public final Object comparator;
    public final ApiTimeoutOption timeout;

    public AuthApi(String name, Object comparator, ApiTimeoutOption timeout) {
        this.name = name;
        this.comparator = comparator;
        this.timeout = timeout;
    }

    /**
     * This returns null instead of a Task, unlike Play services.
     */
    public Task execute(Object operation) {
        return null;
    }

    @Override
    public Object get() {
        return this;
    }
}
