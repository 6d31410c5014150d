// Stand-in for an Rx retry/repeat count (renamed library internal); only the constructor LoadCoordinator calls.
package unnamed;

public final class RetryPolicy {
    public final int times;

    public RetryPolicy(int times) {
        this.times = times;
    }
}
