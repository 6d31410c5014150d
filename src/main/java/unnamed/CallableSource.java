/*
 * Wraps a CallableWork as a single-value source. call() returns its result directly, while
 * subscribeActual delivers it to a Downstream through a SingleItemQueue. A null result becomes an
 * error on both paths.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSource extends SourceBase implements Callable {
    public final CallableWork callable;
    public CallableSource(CallableWork callable) {
        this.callable = callable;
    }
    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object call = this.callable.call();
        ExceptionUtil.requireNonNull(call, "The callable returned a null value");
        return call;
    }
    @Override // unnamed.SourceBase
    public final void subscribeActual(Downstream observer) {
        SingleItemQueue disposableResult = new SingleItemQueue(observer);
        // The queue is handed over before the work runs so the subscriber can cancel first; if it
        // already has, the callable never runs.
        observer.onSubscribe(disposableResult);
        if (disposableResult.isCancelled()) {
            return;
        }
        Object call;
        try {
            call = this.callable.call();
            ExceptionUtil.requireNonNull(call, "Callable returned null");
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // After cancellation the error has no subscriber to reach, so it goes to the
            // unhandled-error path instead of onError.
            if (disposableResult.isCancelled()) {
                ExceptionUtil.reportUnhandled(th);
            } else {
                observer.onError(th);
            }
            return;
        }
        disposableResult.complete(call);
    }
}
