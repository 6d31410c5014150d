/*
 * Coroutine task bound to an owner thread and an event loop handle. When signalled, it unparks the
 * owner, so a thread blocked in LockSupport.park can resume. The superclass is built with the
 * execution context and true.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkTask extends CoroutineBase {
    public final Thread owner;
    public final EventLoopHandle handler;

    public ThreadUnparkTask(ExecutionContext executionContext, Thread thread, EventLoopHandle eventLoop) {
        super(executionContext, true);
        this.owner = thread;
        this.handler = eventLoop;
    }

    // Wakes the owner thread unless it is the one delivering the signal.
    @Override
    public final void onSignal(Object obj) {
        Thread current = Thread.currentThread();
        Thread owner = this.owner;
        if (!Checks.areEqual(current, owner)) {
            LockSupport.unpark(owner);
        }
    }
}
