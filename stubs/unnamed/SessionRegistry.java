// Stand-in for the Firebase Auth plugin's multi-factor session map (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;

public final class SessionRegistry {
    public static final HashMap<String, PendingSession> sessions = new HashMap<>();

    private SessionRegistry() {
    }
}
