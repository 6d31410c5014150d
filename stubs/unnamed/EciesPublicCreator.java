// Stand-in for a renamed Tink internal (a public-key serialization function, kind-switched); only what the bundled fragments call.
package unnamed;

public final class EciesPublicCreator implements KeySerializer {
    public final int kind;

    public EciesPublicCreator(int kind) {
        this.kind = kind;
    }
}
