/*
 * Delivers at most one value to a Downstream and tracks progress in its atomic int state. The
 * states are 2 for delivered directly, 4 for cancelled, 8 for fusion granted, 16 for a value
 * waiting for poll, and 32 for consumed or cleared.
 */
package unnamed;

public class SingleItemQueue extends AtomicState {
    public final Downstream downstream;
    public Object item;
    public SingleItemQueue(Downstream downstream) {
        this.downstream = downstream;
    }
    public final void complete(Object value) {
        int state = get();
        // Emit only when no value has been delivered, fused, consumed or disposed yet.
        if ((state & 0x36) == 0) {
            Downstream downstream = this.downstream;
            // In fused mode the value is parked for poll, and onNext(null) only signals that it is
            // ready. State 8 becomes 16, and a later poll returns the value and moves the state to
            // 32.
            if (state == 8) {
                this.item = value;
                lazySet(16);
                downstream.onNext(null);
            } else {
                lazySet(2);
                downstream.onNext(value);
            }
            // onComplete is skipped when the downstream cancelled during onNext.
            if (get() != 4) {
                downstream.onComplete();
            }
        }
    }
    public void onSuccess(Object obj) {
        complete(obj);
    }
    @Override
    public final int requestFusion(int i) {
        // Only asynchronous fusion (2) is offered; any other request gets none (0).
        if ((i & 2) == 0) {
            return 0;
        }
        lazySet(8);
        return 2;
    }
    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }
    @Override
    public final Object poll() {
        if (get() != 16) {
            return null;
        }
        Object obj = this.item;
        this.item = null;
        lazySet(32);
        return obj;
    }
    @Override
    public void reset() {
        set(4);
        this.item = null;
    }
    @Override
    public final boolean isCancelled() {
        return get() == 4;
    }
    @Override
    public final void clear() {
        lazySet(32);
        this.item = null;
    }
}
