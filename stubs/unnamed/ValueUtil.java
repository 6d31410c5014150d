// Stand-in for Firebase Realtime Database's CustomClassMapper.convertToPlainJavaTypes (renamed library helper); only what the bundled fragments call.
package unnamed;

public final class ValueUtil {
    private ValueUtil() {
    }

    public static Object normalize(Object value) {
        // Returned unchanged; the library converts custom objects into maps and lists.
        return value;
    }
}
