// Stand-in for Firebase Realtime Database's core.utilities.ImmutableTree of a CompoundWrite (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SortedEntryTree implements Iterable<Map.Entry> {
    /**
     * A flat mutable map here, unlike the library's immutable tree.
     */
    public final TreeMap<Object, Object> entries = new TreeMap<>();

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    @Override
    public Iterator<Map.Entry> iterator() {
        return (Iterator) this.entries.entrySet().iterator();
    }
}
