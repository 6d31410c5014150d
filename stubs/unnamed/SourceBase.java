// Stand-in for io.reactivex.Observable (renamed library class); only what the fragments call.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class SourceBase {
    public abstract void subscribeActual(Downstream observer);

    public final SourceBase delay(final long time, final TimeUnit unit, final ScheduledExecutorService scheduler) {
        final SourceBase upstream = this;
        return new SourceBase() {
            @Override
            public void subscribeActual(final Downstream observer) {
                upstream.subscribeActual(new Downstream() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        observer.onSubscribe(disposable);
                    }

                    @Override
                    public void onNext(final Object value) {
                        scheduler.schedule(() -> observer.onNext(value), time, unit);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Passed straight through on the caller's thread; RxJava's delay schedules
                        // the error on the scheduler with no delay.
                        observer.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        scheduler.schedule(observer::onComplete, time, unit);
                    }
                });
            }
        };
    }
}
