// Stand-in for RxAndroidBle's ConnectionSubscriptionWatcher (renamed library interface); only what LoadCoordinator implements.
package unnamed;

public interface Lifecycle {
    void subscribe();

    void dispose();
}
