/*
 * Iterator over a SortedArrayMap's parallel key and value arrays. It yields immutable entries from
 * a starting index, upward or, when reverse, downward to index 0, and refuses removal.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;

public final class ImmutableSortedMapIterator implements Iterator {
    public final SortedArrayMap map;
    public final boolean reverse;
    public int index;

    public ImmutableSortedMapIterator(SortedArrayMap map, int index, boolean reverse) {
        this.map = map;
        this.reverse = reverse;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        // Reverse iteration started at index 2 yields indices 2, 1, 0 and stops once index reaches
        // -1.
        return this.reverse ? this.index >= 0 : this.index < this.map.keys.length;
    }

    @Override
    public final Object next() {
        // No bounds check here, so calling next after hasNext is false throws
        // ArrayIndexOutOfBoundsException.
        Object key = this.map.keys[this.index];
        Object value = this.map.values[this.index];
        this.index += this.reverse ? -1 : 1;
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Can't remove elements from ImmutableSortedMap");
    }
}
