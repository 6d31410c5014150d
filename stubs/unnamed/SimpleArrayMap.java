// Stand-in for androidx.collection.SimpleArrayMap (hashes, interleaved keys and values, size); only what ArrayMap uses.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public class SimpleArrayMap {
    public int[] hashes;
    public Object[] array;
    public int size;

    public SimpleArrayMap(int capacity) {
        this.hashes = new int[capacity];
        this.array = new Object[capacity * 2];
    }

    public final int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        // Unlike androidx SimpleArrayMap, which keeps hashes sorted and binary-searches them,
        // entries stay in insertion order and are scanned one by one, so keyAt(i) follows
        // insertion order.
        for (int i = 0; i < this.size; i++) {
            if (this.hashes[i] == hash && Objects.equals(this.array[i * 2], key)) {
                return i;
            }
        }
        return -1;
    }

    public final Object keyAt(int index) {
        return this.array[index * 2];
    }

    public final Object valueAt(int index) {
        return this.array[index * 2 + 1];
    }

    public final Object setValueAt(int index, Object value) {
        Object old = this.array[index * 2 + 1];
        this.array[index * 2 + 1] = value;
        return old;
    }

    public final Object removeAt(int index) {
        Object old = this.array[index * 2 + 1];
        int moved = this.size - index - 1;
        System.arraycopy(this.hashes, index + 1, this.hashes, index, moved);
        System.arraycopy(this.array, (index + 1) * 2, this.array, index * 2, moved * 2);
        this.size--;
        this.array[this.size * 2] = null;
        this.array[this.size * 2 + 1] = null;
        return old;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(valueAt(i), value)) {
                return true;
            }
        }
        return false;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : null;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (this.size == this.hashes.length) {
            // androidx grows by half once past eight entries (8, 12, 18), while this doubles (4,
            // 8, 16).
            int capacity = Math.max(4, this.size * 2);
            this.hashes = Arrays.copyOf(this.hashes, capacity);
            this.array = Arrays.copyOf(this.array, capacity * 2);
        }
        this.hashes[this.size] = key == null ? 0 : key.hashCode();
        this.array[this.size * 2] = key;
        this.array[this.size * 2 + 1] = value;
        this.size++;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public int size() {
        return this.size;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public void clear() {
        Arrays.fill(this.array, null);
        this.size = 0;
    }
}
