// Stand-in for io.reactivex.SingleObserver (renamed library interface); only what ValueSubscriber calls.
package unnamed;

public interface SingleResultObserver {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
