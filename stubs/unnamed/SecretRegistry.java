// Stand-in for the Firebase Auth plugin's TOTP secret map (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;

public final class SecretRegistry {
    public static final HashMap<String, SecretRecord> records = new HashMap<>();

    private SecretRegistry() {
    }
}
