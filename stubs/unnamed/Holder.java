// Stand-in for a kind-switched holder of one or two values (Kotlin Ref / builder, renamed library internal); only what the bundled fragments call.
package unnamed;

public final class Holder {
    public final int kind;
    public Object first;
    public Object second;
    public Object value;

    public Holder(int kind) {
        this.kind = kind;
    }
}
