/*
 * Keeps the session number that was current when the watchdog was armed; when run, it asks
 * ElmCommandExecutor to close that session, and both kinds take this same path.
 */
package unnamed;

/**
 * The connection watchdog: kind 0 guards one command (ElmCommandExecutor.sendCommand), kind 1 an
 * RFCOMM connect. When it fires it closes its session, unless a newer session has started.
 */
public final class TimeoutTask implements Runnable {
    public final int kind;
    public final long session;

    public TimeoutTask(int kind, long session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        ElmCommandExecutor.INSTANCE.closeSession(this.session);
    }
}
