// Stand-in for a renamed Tink internal (KMS key URI validation); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public final class KmsUris {
    private KmsUris() {
    }

    public static void validate(String keyUri) throws GeneralSecurityException {
        if (keyUri == null || keyUri.isEmpty()) {
            throw new GeneralSecurityException("Invalid key URI: " + keyUri);
        }
    }
}
