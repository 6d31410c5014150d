/*
 * Completion node that waits for a group of deferred values. Each successful child completion
 * decrements the pending count shared through the ChildCollector, and the call that brings it to
 * zero gathers every completed value and resumes the continuation with the list. A failure instead
 * tries to resume the continuation with that failure, and if a resume token comes back it disposes
 * the remaining handlers through the disposer kept in a volatile field read via Unsafe.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Result;

public final class AwaitAllNode extends CompletionNode {
    /**
     * Offset of _disposer$volatile, resolved once so the field can be read with volatile semantics
     * through Unsafe.
     */
    public static final long DISPOSER_OFFSET;
    private volatile Object _disposer$volatile;
    public DisposeHandle handle;
    public final ChildCollector state;
    public final ResumableContinuation continuation;

    static {
        try {
            DISPOSER_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(AwaitAllNode.class.getDeclaredField("_disposer$volatile"));
        } catch (Throwable thrown) {
            // Any failure of the field lookup propagates unwrapped from the static initializer.
            throw rethrow(thrown);
        }
    }

    public AwaitAllNode(ChildCollector state, ResumableContinuation continuation) {
        this.state = state;
        this.continuation = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onChildCompleted(Throwable failure) {
        ResumableContinuation continuation = this.continuation;
        if (failure != null) {
            Token raw = continuation.tryResume(new FailureState(failure, false), null);
            // A null token means no resume happens here, so the disposer is left untouched.
            if (raw != null) {
                continuation.completeResume(raw);
                DisposerNode disposer = (DisposerNode) UnsafeAccess.UNSAFE.getObjectVolatile(this, DISPOSER_OFFSET);
                if (disposer != null) {
                    disposer.disposeAll();
                    return;
                }
            }
        } else {
            AtomicIntegerFieldUpdater pendingCount = ChildCollector.pendingCount;
            ChildCollector state = this.state;
            // Only the decrement that reaches zero builds the result, so the list is built at most
            // once and only after the count has been fully consumed.
            if (pendingCount.decrementAndGet(state) == 0) {
                DeferredValue[] deferreds = state.deferreds;
                ArrayList result = new ArrayList<>(deferreds.length);
                // The list keeps the order of state.deferreds, not the order in which they
                // completed.
                for (int i = 0; i < deferreds.length; i++) {
                    result.add(deferreds[i].getCompleted());
                }

                continuation.resumeWith(Result.constructor_impl(result));
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
