package unnamed;

/**
 * Waiter list node. The no-argument form records the creating thread.
 */
public final class WaiterNode {

    // Shared instance created without recording a thread.
    public static final WaiterNode SENTINEL = new WaiterNode(0);

    /**
     * Volatile so another thread sees the thread and next links without extra locking.
     */
    public volatile Thread thread;

    public volatile WaiterNode next;

    public WaiterNode() {
        FutureState.helper.putThread(this, Thread.currentThread());
    }

    public WaiterNode(int i) {}
}
