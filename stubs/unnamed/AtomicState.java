// Stand-in for RxJava's BasicIntQueueDisposable/QueueDisposable (renamed library internal); only what SingleItemQueue overrides.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicState extends AtomicInteger implements Disposable {
    public abstract int requestFusion(int mode);

    public abstract boolean isEmpty();

    public abstract Object poll();

    public abstract void reset();

    public abstract boolean isCancelled();

    public abstract void clear();

    @Override
    public void dispose() {
        reset();
    }

    @Override
    public boolean isDisposed() {
        return isCancelled();
    }
}
