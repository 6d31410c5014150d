// Stand-in for androidx.collection.ArrayMap's values view (renamed library internal); only what ArrayMap uses.
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class ValuesView extends AbstractCollection {
    public final ArrayMap map;

    public ValuesView(ArrayMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return EntrySetView.indexed(map, 2);
    }

    @Override
    public int size() {
        return this.map.size;
    }
}
