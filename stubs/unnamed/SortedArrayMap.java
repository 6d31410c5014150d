// Stand-in for Firebase Database collection's ArraySortedMap (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class SortedArrayMap {
    public final Object[] keys;
    public final Object[] values;

    public SortedArrayMap(Object[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }
}
