// Stand-in for an Rx collector (renamed library internal); only what MappingFunction calls.
package unnamed;

public final class Collector {
    public final Accumulator accumulator;

    public Collector(Accumulator accumulator) {
        this.accumulator = accumulator;
    }
}
