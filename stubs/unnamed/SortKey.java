// Stand-in for a renamed Play services internal (a key and order pair); only what the bundled fragments call.
package unnamed;

public final class SortKey {
    public final Object key;
    public final int order;

    public SortKey(Object key, int order) {
        this.key = key;
        this.order = order;
    }
}
