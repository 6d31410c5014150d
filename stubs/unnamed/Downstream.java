// Stand-in for io.reactivex.Observer (renamed library interface); only what the fragments call.
package unnamed;

public interface Downstream {
    void onSubscribe(Disposable disposable);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
