// Stand-in for kotlinx.coroutines AwaitAll (renamed library internal); only what AwaitAllNode reads.
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ChildCollector {
    public static final AtomicIntegerFieldUpdater pendingCount = AtomicIntegerFieldUpdater.newUpdater(ChildCollector.class, "notCompletedCount");
    public final DeferredValue[] deferreds;
    public volatile int notCompletedCount;

    public ChildCollector(DeferredValue[] deferreds) {
        this.deferreds = deferreds;
        this.notCompletedCount = deferreds.length;
    }
}
