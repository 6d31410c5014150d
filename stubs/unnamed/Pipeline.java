// Stand-in for the Rx chain LoadCoordinator subscribes to (renamed library internal); only what it calls.
package unnamed;

public final class Pipeline {
    public final SourceBase source;
    public final RetryPolicy retryPolicy;
    public final int kind;

    public Pipeline(SourceBase source, RetryPolicy retryPolicy, int kind) {
        this.source = source;
        this.retryPolicy = retryPolicy;
        this.kind = kind;
    }

    public void start(SubscribeTask task) {
        this.source.subscribeActual(task);
    }
}
