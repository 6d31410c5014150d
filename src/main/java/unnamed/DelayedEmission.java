/*
 * One value waiting to be emitted to an EmissionSource, run later as a Runnable. It emits only if
 * its token still equals the source's currentToken, so a newer token silences older pending
 * emissions. The AtomicReference base holds the disposed state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedEmission extends AtomicReference implements Runnable, Disposable {
    public final EmissionSource observer;
    public final AtomicBoolean fired = new AtomicBoolean();
    public final Object value;
    public final long token;
    public DelayedEmission(Object value, long token, EmissionSource source) {
        this.value = value;
        this.token = token;
        this.observer = source;
    }
    @Override // unnamed.Disposable
    public final void dispose() {
        Rx.dispose(this);
    }
    @Override // unnamed.Disposable
    public final boolean isDisposed() {
        return get() == Rx.DISPOSED;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // The fired flag lets run act at most once, even if it is scheduled or called twice.
        if (this.fired.compareAndSet(false, true)) {
            EmissionSource source = this.observer;
            long token = this.token;
            Object value = this.value;
            if (token == source.currentToken) {
                source.downstream.onNext(value);
                Rx.dispose(this);
            }
        }
    }
}
