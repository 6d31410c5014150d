// Stand-in for the executor-posted callback lambda of an unidentified bundled library (renamed library internal); only what ActionDispatcher calls.
package unnamed;

public final class SchedulerTask implements Runnable {
    public final CallbackScheduler scheduler;
    public final EventCallback callback;
    public final int kind;

    public SchedulerTask(CallbackScheduler scheduler, EventCallback callback, int kind) {
        this.scheduler = scheduler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callback.onEvent(this.scheduler);
    }
}
