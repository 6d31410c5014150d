// Stand-in for a renamed Tink internal (legacy key serialization); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public final class LegacyKeys {
    private LegacyKeys() {
    }

    /**
     * Always throws, unlike Tink, which serializes registered key types.
     */
    public static KeyData serialize(KeyRequest key) throws GeneralSecurityException {
        throw new GeneralSecurityException("Unable to serialize key of class " + key.getClass());
    }
}
