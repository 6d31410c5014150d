// Stand-in for a renamed Play services internal (an item with key and metadata order); only what the bundled fragments call.
package unnamed;

public class Item {
    public Object key;
    public Meta meta;

    public static class Meta {
        public int order;
    }
}
