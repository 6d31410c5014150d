/*
 * Map implementation layered on SimpleArrayMap, using its size, hashes and array fields directly.
 * The entry, key and value views are created on first request and then cached. The bulk key
 * operations call the inherited containsKey and remove. putAll grows the backing arrays once
 * before inserting entry by entry.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends SimpleArrayMap implements Map {
    /**
     * These three view fields start null and are filled lazily by entrySet, keySet and values.
     * Each view is constructed with this map.
     */
    public EntrySetView entrySetView;
    public KeySetView keySetView;
    public ValuesView valuesView;

    public ArrayMap(int capacity) {
        super(capacity);
    }

    @Override
    public final Set entrySet() {
        EntrySetView entries = this.entrySetView;
        if (entries == null) {
            entries = new EntrySetView(this, 0);
            this.entrySetView = entries;
        }
        return entries;
    }

    /**
     * Checks the collection's elements as keys only. An empty collection returns true.
     */
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only if at least one element removed a key, judged by comparing size before and
     * after. Elements that are not keys are ignored.
     */
    public final boolean removeAll(Collection collection) {
        int previousSize = this.size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return previousSize != this.size;
    }

    @Override
    public final Set keySet() {
        KeySetView keys = this.keySetView;
        if (keys == null) {
            keys = new KeySetView(this);
            this.keySetView = keys;
        }
        return keys;
    }

    @Override
    public final void putAll(Map map) {
        // Capacity is the current size plus the incoming size, counted before duplicates are
        // known, so it can overshoot. For example, 3 entries plus 5 gives 8 hash slots and 16
        // array slots.
        int currentSize = this.size;
        int size = map.size() + currentSize;
        int expectedSize = this.size;
        int[] hashes = this.hashes;
        if (hashes.length < size) {
            this.hashes = Arrays.copyOf(hashes, size);
            // array holds a key and a value per entry, so it is grown to twice the hash count.
            this.array = Arrays.copyOf(this.array, size * 2);
        }
        // Throws ConcurrentModificationException if size changed from the value read before the
        // arrays were grown.
        if (this.size != expectedSize) {
            throw new ConcurrentModificationException();
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValuesView vals = this.valuesView;
        if (vals == null) {
            vals = new ValuesView(this);
            this.valuesView = vals;
        }
        return vals;
    }
}
