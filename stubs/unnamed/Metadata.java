// Stand-in for a renamed protobuf-lite internal (a generated message field type); only what the bundled fragments call.
package unnamed;

public final class Metadata {
    private static final Metadata DEFAULT_INSTANCE = new Metadata();

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
