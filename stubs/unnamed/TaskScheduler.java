// Stand-in for an Rx Scheduler as RxAndroidBle injects it (renamed library class); only what DisconnectOperation passes on.
package unnamed;

import java.util.concurrent.Executor;

public class TaskScheduler {
    public final Executor executor;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }
}
