/*
 * Adapts an upstream stream to a single-value observer: it requests everything and hands the first
 * element to downstream.onSuccess, then cancels upstream. Completion before any element ends in
 * onError with NoSuchElementException, and errors after the result are routed to
 * CommonUtil.reportError. The done flag keeps downstream to exactly one terminal call, and
 * upstream set to CANCELLED marks disposal.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ValueSubscriber
        implements UpstreamSubscriber, Disposable {
    public final SingleResultObserver downstream;

    public UpstreamSubscription upstream;

    public boolean done;

    public long requested;

    public ValueSubscriber(SingleResultObserver actual) {
        this.downstream = actual;
    }

    @Override
    public final void onSubscribe( UpstreamSubscription s) {
        // validate checks the new subscription against the current one; only an accepted one is
        // stored and passed on.
        if (SubscriptionState.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);

            // Requests after downstream.onSubscribe, so downstream can dispose first.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext( Object t) {
        // Elements after the result are ignored.
        if (this.done) {
            return;
        }
         long r = this.requested;
        // Only the first element is delivered; the subscription is cancelled after it.
        if (r == 0) {
            this.done = true;
            this.upstream.cancel();
            // Marks the subscriber disposed before delivering the value.
            this.upstream = SubscriptionState.CANCELLED;
            this.downstream.onSuccess( t);
        } else {
            this.requested = r + 1;
        }
    }

    @Override
    public final void onError( Throwable t) {
        if (this.done) {
            CommonUtil.reportError( t);
            return;
        }
        this.done = true;
        this.upstream = SubscriptionState.CANCELLED;
        this.downstream.onError( t);
    }

    @Override
    public final void onComplete() {
        // Set unconditionally, so isDisposed is true after completion even when a value was
        // already delivered.
        this.upstream = SubscriptionState.CANCELLED;
        if (!this.done) {
            this.done = true;
             Throwable nse = new NoSuchElementException();
            this.downstream.onError( nse);
        }
    }

    @Override
    public final void dispose() {
        this.upstream.cancel();
        this.upstream = SubscriptionState.CANCELLED;
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream == SubscriptionState.CANCELLED;
    }
}
