// Stand-in for an unidentified bundled-library internal (a kind-switched callback (crash handler / Rx observer)); only what the bundled fragments call.
package unnamed;

public class IndexedCallback {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public IndexedCallback(Object owner, Object first, Object second, int kind, boolean flag) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    public void onException(Throwable exception) {
    }
}
