// Stand-in for androidx.collection.SimpleArrayMap (renamed internals: a = hashes, b = keys/values, c = size); only what ArrayMap uses.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public class SimpleArrayMap {
    public int[] a;
    public Object[] b;
    public int c;

    public SimpleArrayMap(int capacity) {
        this.a = new int[capacity];
        this.b = new Object[capacity * 2];
    }

    public final int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        for (int i = 0; i < this.c; i++) {
            if (this.a[i] == hash && Objects.equals(this.b[i * 2], key)) {
                return i;
            }
        }
        return -1;
    }

    public final Object keyAt(int index) {
        return this.b[index * 2];
    }

    public final Object valueAt(int index) {
        return this.b[index * 2 + 1];
    }

    public final Object setValueAt(int index, Object value) {
        Object old = this.b[index * 2 + 1];
        this.b[index * 2 + 1] = value;
        return old;
    }

    public final Object removeAt(int index) {
        Object old = this.b[index * 2 + 1];
        int moved = this.c - index - 1;
        System.arraycopy(this.a, index + 1, this.a, index, moved);
        System.arraycopy(this.b, (index + 1) * 2, this.b, index * 2, moved * 2);
        this.c--;
        this.b[this.c * 2] = null;
        this.b[this.c * 2 + 1] = null;
        return old;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < this.c; i++) {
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
        if (this.c == this.a.length) {
            int capacity = Math.max(4, this.c * 2);
            this.a = Arrays.copyOf(this.a, capacity);
            this.b = Arrays.copyOf(this.b, capacity * 2);
        }
        this.a[this.c] = key == null ? 0 : key.hashCode();
        this.b[this.c * 2] = key;
        this.b[this.c * 2 + 1] = value;
        this.c++;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public int size() {
        return this.c;
    }

    public boolean isEmpty() {
        return this.c == 0;
    }

    public void clear() {
        Arrays.fill(this.b, null);
        this.c = 0;
    }
}
