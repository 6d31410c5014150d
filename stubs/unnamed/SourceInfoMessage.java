// Stand-in for a renamed protobuf-lite internal (a generated message field type); only what the bundled fragments call.
package unnamed;

public final class SourceInfoMessage {
    private static final SourceInfoMessage DEFAULT_INSTANCE = new SourceInfoMessage();

    public static SourceInfoMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
