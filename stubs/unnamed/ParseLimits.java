// Stand-in for a renamed Tink internal (protobuf recursion/size limits); only what the bundled fragments call.
package unnamed;

public final class ParseLimits {
    public static final int DEFAULT_LIMIT = 100;

    private ParseLimits() {
    }
}
