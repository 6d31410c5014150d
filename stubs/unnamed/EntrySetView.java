// Stand-in for androidx.collection.ArrayMap's entry-set view (renamed library internal); only what ArrayMap uses.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
    public final ArrayMap map;
    public final int kind;

    public EntrySetView(ArrayMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return indexed(map, kind);
    }

    /** Walks the map by index: kind 0 gives entries, 1 keys, 2 values; remove() removes the current index. */
    static Iterator indexed(final ArrayMap map, final int kind) {
        return new Iterator() {
            int index = 0;

            @Override
            public boolean hasNext() {
                return index < map.size;
            }

            @Override
            public Object next() {
                // No end check here; androidx's index iterators throw NoSuchElementException past
                // the last index.
                final int at = index++;
                if (kind == 1) return map.keyAt(at);
                if (kind == 2) return map.valueAt(at);
                return new AbstractMap.SimpleEntry(map.keyAt(at), map.valueAt(at)) {
                    @Override
                    public Object setValue(Object value) {
                        super.setValue(value);
                        return map.setValueAt(at, value);
                    }
                };
            }

            @Override
            public void remove() {
                // remove() before next() reaches removeAt(-1); androidx throws
                // IllegalStateException.
                map.removeAt(--index);
            }
        };
    }

    @Override
    public int size() {
        return this.map.size;
    }
}
