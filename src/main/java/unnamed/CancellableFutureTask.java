/*
 * Cancellable task whose state lives in three slots of an AtomicReferenceArray: the completion
 * container or a marker, the future or a cancel marker, and the running thread. run executes the
 * task, reports its errors, then marks both slots finished and removes itself from the container.
 * dispose cancels the future, interrupting unless called from the running thread, and removes the
 * task from the container. setFuture may arrive before or after dispose; if a cancel marker is
 * already present the future is cancelled as soon as it is set.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class CancellableFutureTask extends AtomicReferenceArray implements Runnable, Callable, Disposable {
    private static final int WAITINGS = 0;
    private static final int CANCEL = 1;
    private static final int THREAD = 2;
    public static final Object COMPLETED;
    public static final Object CANCELLED;
    public static final Object INTERRUPTED;
    public static final Object FINISHED;
    public final Runnable task;

    public CancellableFutureTask(Runnable task, Completion onComplete) {
        super(3);
        this.task = task;
        this.lazySet(WAITINGS, onComplete);
    }

    /**
     * Retries its compare-and-set until it either installs the future or finds a marker: a cancel
     * marker cancels the incoming future with the matching interrupt flag, and FINISHED leaves it
     * alone because the task has already run.
     */
    public final void setFuture(Future future) {
        while (true) {
            Object value = this.get(CANCEL);
            if (value == FINISHED) {
                return;
            }
            if (value == CANCELLED) {
                future.cancel(false);
                return;
            }
            if (value == INTERRUPTED) {
                future.cancel(true);
                return;
            }
            if (this.compareAndSet(CANCEL, value, future)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        Object state;
        while (true) {
            state = this.get(CANCEL);
            if (state == FINISHED) {
                break;
            }
            if (state == CANCELLED) {
                break;
            }
            if (state == INTERRUPTED) {
                break;
            }
            // When dispose runs on the thread executing the task it does not interrupt itself;
            // from any other thread the future is cancelled with interruption and INTERRUPTED is
            // recorded.
            boolean interruptIfRunning = this.get(THREAD) != Thread.currentThread();
            Object newState = interruptIfRunning ? INTERRUPTED : CANCELLED;

            if (this.compareAndSet(CANCEL, state, newState)) {
                // state is null when no future has been set yet; setFuture later sees the marker
                // and cancels the future then.
                if (state != null) {
                    ((Future) state).cancel(interruptIfRunning);
                }

                break;
            }
        }

        // Removes the task from its container once; COMPLETED in the slot makes later dispose and
        // run calls skip the removal.
        while (true) {
            Object callback = this.get(WAITINGS);
            if (callback == FINISHED) {
                return;
            }
            if (callback == COMPLETED) {
                return;
            }
            if (callback == null) {
                return;
            }
            if (this.compareAndSet(WAITINGS, callback, COMPLETED)) {
                ((Completion) callback).delete(this);
                return;
            }
        }
    }

    @Override
    public final Object call() {
        this.run();
        return null;
    }

    @Override
    public final boolean isDisposed() {
        Object value = this.get(WAITINGS);
        return value == COMPLETED || value == FINISHED;
    }

    @Override
    public final void run() {
        // Recorded so dispose can tell whether it is being called from inside the task.
        this.lazySet(THREAD, Thread.currentThread());
        try {
            try {
                this.task.run();
            } catch (Throwable e) {
                // Task errors are reported rather than thrown, so neither run nor call propagates
                // them.
                CommonUtil.reportError(e);
            }
        } finally {
            this.lazySet(THREAD, null);

            Object callback = this.get(WAITINGS);
            // After the task ends the slot becomes FINISHED unless dispose already set COMPLETED,
            // so isDisposed reports true after a run and the container is asked to delete this at
            // most once.
            if (callback != COMPLETED && this.compareAndSet(WAITINGS, callback, FINISHED) && callback != null) {
                ((Completion) callback).delete(this);
            }

            // Marks the cancel slot FINISHED unless a cancel marker is there, so a later setFuture
            // ignores its future and a later dispose leaves it alone.
            Object state;
            do {
                state = this.get(CANCEL);
            } while (state != CANCELLED && state != INTERRUPTED && !this.compareAndSet(CANCEL, state, FINISHED));
        }
    }

    static {
        COMPLETED = new Object();
        CANCELLED = new Object();
        INTERRUPTED = new Object();
        FINISHED = new Object();
    }
}
