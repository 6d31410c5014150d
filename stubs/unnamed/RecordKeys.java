// Stand-in for an unidentified bundled-library internal (preferences record keys); only what the bundled fragments call.
package unnamed;

public final class RecordKeys {
    public static final String KEY = "key";

    private RecordKeys() {
    }
}
