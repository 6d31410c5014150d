// Stand-in for RxJava's CompositeDisposable as LoadCoordinator uses it (renamed library class); only what it calls.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CompositeDisposable implements Disposable {
    public final AtomicReference resources = new AtomicReference();

    @Override
    public void dispose() {
        Rx.dispose(this.resources);
    }

    @Override
    public boolean isDisposed() {
        return this.resources.get() == Rx.DISPOSED;
    }
}
