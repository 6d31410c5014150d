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
        return new Iterator() {
            int index = 0;

            @Override
            public boolean hasNext() {
                return index < map.c;
            }

            @Override
            public Object next() {
                return map.valueAt(index++);
            }

            @Override
            public void remove() {
                map.removeAt(--index);
            }
        };
    }

    @Override
    public int size() {
        return this.map.c;
    }
}
