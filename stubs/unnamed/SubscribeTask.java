// Stand-in for RxJava's LambdaObserver (renamed library internal); only what LoadCoordinator uses.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeTask extends AtomicReference implements Downstream, Disposable {
    public final int kind;
    public final ValueConsumer consumer;
    public final Object scheduler;

    public SubscribeTask(int kind, ValueConsumer consumer, Object scheduler) {
        this.kind = kind;
        this.consumer = consumer;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Rx.setOnce(this, disposable);
    }

    @Override
    public void onNext(Object value) {
        if (!isDisposed()) {
            this.consumer.accept(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Reports the error without disposing; LambdaObserver marks itself disposed before it
        // passes the error on.
        CommonUtil.reportError(error);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        Rx.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == Rx.DISPOSED;
    }
}
