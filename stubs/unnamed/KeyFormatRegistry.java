// Stand-in for a renamed Tink internal (a key-template table, kind-switched); only what the bundled fragments call.
package unnamed;

public final class KeyFormatRegistry {
    public final int kind;

    public KeyFormatRegistry(int kind) {
        this.kind = kind;
    }
}
