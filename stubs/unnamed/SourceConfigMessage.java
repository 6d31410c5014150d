// Stand-in for a renamed protobuf-lite internal (a generated message field type); only what the bundled fragments call.
package unnamed;

public final class SourceConfigMessage {
    private static final SourceConfigMessage DEFAULT_INSTANCE = new SourceConfigMessage();

    public static SourceConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
