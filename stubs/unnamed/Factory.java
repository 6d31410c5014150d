// Stand-in for a renamed Tink internal (a serialization function, kind-switched); only what the bundled fragments call.
package unnamed;

public final class Factory {
    public final int kind;

    public Factory(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
