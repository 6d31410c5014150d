// Stand-in for Play services' Api.AbstractClientBuilder (R8-merged, chosen by kind; renamed library internal); only what the bundled fragments call.
package unnamed;

public final class ApiScopeOption {
    public final int kind;

    public ApiScopeOption(int kind) {
        this.kind = kind;
    }
}
