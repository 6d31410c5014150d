// Stand-in for RxRelay's BehaviorRelay.BehaviorDisposable (renamed library internal); only what LatestValueSubject uses.
package unnamed;

public final class Subscription implements Disposable {
    public final Downstream downstream;
    public final LatestValueSubject subject;
    public volatile boolean done;
    public boolean emitting;
    public boolean fastPath;
    public boolean started;
    public long startSequence;
    public ObjectQueue queue;

    public Subscription(Downstream downstream, LatestValueSubject subject) {
        this.downstream = downstream;
        this.subject = subject;
    }

    public boolean test(Object value) {
        if (!this.done) {
            this.downstream.onNext(value);
        }
        return false;
    }

    @Override
    public void dispose() {
        if (!this.done) {
            this.done = true;
            this.subject.remove(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return this.done;
    }
}
