// Stand-in for an unidentified bundled-library internal (a lock and pending-consumer table); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;

public final class KnownLocale {
    public static final Object lock = new Object();
    public static final HashMap pending = new HashMap();

    private KnownLocale() {
    }
}
