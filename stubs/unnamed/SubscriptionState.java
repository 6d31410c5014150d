// Stand-in for RxJava's SubscriptionHelper (renamed library internal); only what ValueSubscriber calls.
package unnamed;

public enum SubscriptionState implements UpstreamSubscription {
    CANCELLED;

    public static boolean validate(UpstreamSubscription current, UpstreamSubscription next) {
        if (next == null) {
            CommonUtil.reportError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.cancel();
            // This is a plain IllegalStateException; RxJava reports a ProtocolViolationException,
            // its subclass.
            CommonUtil.reportError(new IllegalStateException("Subscription already set!"));
            return false;
        }
        return true;
    }

    @Override
    public void request(long count) {
    }

    @Override
    public void cancel() {
    }
}
