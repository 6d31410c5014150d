// Stand-in for an Rx collector accumulator (renamed library internal); only what MappingFunction calls.
package unnamed;

import java.util.ArrayList;

public final class Accumulator {
    public final ArrayList items;

    public Accumulator(int capacity) {
        this.items = new ArrayList(capacity);
    }
}
