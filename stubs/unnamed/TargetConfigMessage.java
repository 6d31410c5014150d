// Stand-in for a renamed protobuf-lite internal (a generated message field type); only what the bundled fragments call.
package unnamed;

public final class TargetConfigMessage {
    private static final TargetConfigMessage DEFAULT_INSTANCE = new TargetConfigMessage();

    public static TargetConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
