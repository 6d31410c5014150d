// Stand-in for a renamed protobuf-lite internal (Internal.checkArgument failure); only what the bundled fragments call.
package unnamed;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
