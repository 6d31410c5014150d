// Stand-in for org.reactivestreams.Subscriber (renamed library interface); only what ValueSubscriber implements.
package unnamed;

public interface UpstreamSubscriber {
    void onSubscribe(UpstreamSubscription subscription);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
