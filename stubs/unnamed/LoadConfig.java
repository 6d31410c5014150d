// Stand-in for an RxAndroidBle connection-scoped source provider (renamed library internal); only what LoadCoordinator reads.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public abstract class LoadConfig {
    public Object key;
    public ScheduledExecutorService scheduler;

    public abstract SourceBase source(Object key);
}
