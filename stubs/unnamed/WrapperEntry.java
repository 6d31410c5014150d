// Stand-in for a renamed Tink internal (PrimitiveWrapper, kind-switched); only what the bundled fragments call.
package unnamed;

public class WrapperEntry {
    public final int kind;

    public WrapperEntry(int kind) {
        this.kind = kind;
    }
}
