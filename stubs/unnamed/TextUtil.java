// Stand-in for Play services' Strings.emptyToNull (renamed library helper); only what the bundled fragments call.
package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    public static String normalize(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
