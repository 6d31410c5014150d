// Stand-in for an Rx Single as RxAndroidBle's DisconnectOperation builds it (renamed library class); only what it calls.
package unnamed;

import java.util.concurrent.TimeUnit;

public class AsyncResult {
    public final Object value;
    public TaskScheduler scheduler;
    public long timeout;
    public TimeUnit timeoutUnit;
    public AsyncResult fallback;
    public Object observer;

    public AsyncResult(Object value) {
        this.value = value;
    }

    public static AsyncResult of(Object value) {
        return new AsyncResult(value);
    }

    public AsyncResult withTimeout(long timeout, TimeUnit unit, AsyncResult fallback) {
        this.timeout = timeout;
        this.timeoutUnit = unit;
        this.fallback = fallback;
        return this;
    }

    public AsyncResult runOn(TaskScheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    /**
     * This only stores the observer and never emits the value, unlike an Rx Single.
     */
    public void subscribe(Object observer) {
        this.observer = observer;
    }
}
