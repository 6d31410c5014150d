// Stand-in for Firebase Realtime Database's path-list join (renamed library helper); only what the bundled fragments call.
package unnamed;

import java.util.List;

public final class PathUtils {
    private PathUtils() {
    }

    public static String joinSegments(List<String> segments) {
        return segments.isEmpty() ? "/" : String.join("/", segments);
    }
}
