package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends SimpleArrayMap implements Map {
    public EntrySetView d;
    public KeySetView e;
    public ValuesView f;

    public ArrayMap(int capacity) {
        super(capacity);
    }

    @Override
    public final Set entrySet() {
        EntrySetView entries = this.d;
        if (entries == null) {
            entries = new EntrySetView(this, 0);
            this.d = entries;
        }
        return entries;
    }

    public final boolean i(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean j(Collection collection) {
        int previousSize = this.c;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return previousSize != this.c;
    }

    @Override
    public final Set keySet() {
        KeySetView keys = this.e;
        if (keys == null) {
            keys = new KeySetView(this);
            this.e = keys;
        }
        return keys;
    }

    @Override
    public final void putAll(Map map) {
        int currentSize = this.c;
        int size = map.size() + currentSize;
        int expectedSize = this.c;
        int[] hashes = this.a;
        if (hashes.length < size) {
            this.a = Arrays.copyOf(hashes, size);
            this.b = Arrays.copyOf(this.b, size * 2);
        }
        if (this.c != expectedSize) {
            throw new ConcurrentModificationException();
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValuesView vals = this.f;
        if (vals == null) {
            vals = new ValuesView(this);
            this.f = vals;
        }
        return vals;
    }
}
