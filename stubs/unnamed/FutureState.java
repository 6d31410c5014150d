// Stand-in for Guava's AbstractFuture atomic helper (renamed library internal); only what WaiterNode calls.
package unnamed;

public final class FutureState {
    public static final Helper helper = new Helper();

    private FutureState() {
    }

    public static class Helper {
        public void putThread(WaiterNode waiter, Thread thread) {
            waiter.thread = thread;
        }
    }
}
