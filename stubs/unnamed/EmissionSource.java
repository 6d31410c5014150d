// Stand-in for RxJava's ObservableDebounceTimed.DebounceTimedObserver (renamed library internal); only what DelayedEmission reads.
package unnamed;

public class EmissionSource {
    public final Downstream downstream;
    public volatile long currentToken;

    public EmissionSource(Downstream downstream) {
        this.downstream = downstream;
    }
}
