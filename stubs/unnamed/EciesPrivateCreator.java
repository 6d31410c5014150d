// Stand-in for a renamed Tink internal (a private-key serialization function, kind-switched); only what the bundled fragments call.
package unnamed;

public final class EciesPrivateCreator implements KeySerializer {
    public final int kind;

    public EciesPrivateCreator(int kind) {
        this.kind = kind;
    }
}
