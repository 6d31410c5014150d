// Stand-in for org.reactivestreams.Subscription (renamed library interface); only what ValueSubscriber calls.
package unnamed;

public interface UpstreamSubscription {
    void request(long count);

    void cancel();
}
