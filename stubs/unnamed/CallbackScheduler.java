// Stand-in for an unidentified bundled-library callback holder with an executor (renamed library internal); only what ActionDispatcher calls.
package unnamed;

import java.util.concurrent.Executor;

public class CallbackScheduler {
    public final Executor executor;

    public CallbackScheduler(Executor executor) {
        this.executor = executor;
    }

    public Executor executor() {
        return this.executor;
    }
}
