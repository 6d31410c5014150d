// Stand-in for Firebase Realtime Database's core.view.QuerySpec (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;

public final class QuerySpecification {
    public final Object path;
    public final Params params = new Params();

    public QuerySpecification(Object path) {
        this.path = path;
    }

    /** QueryParams; the default parameters have an empty wire form. */
    public static final class Params {
        public HashMap<String, Object> toWireMap() {
            return new HashMap<>();
        }
    }
}
