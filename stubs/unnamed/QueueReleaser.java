// Stand-in for RxAndroidBle's QueueReleaseInterface (renamed library interface); only what DisconnectOperation calls.
package unnamed;

public interface QueueReleaser {
    void release();
}
