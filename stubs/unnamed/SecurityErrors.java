// Stand-in for a renamed Tink internal (a GeneralSecurityException helper); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public final class SecurityErrors {
    private SecurityErrors() {
    }

    public static void parseFailure(String message, Throwable cause) throws GeneralSecurityException {
        throw new GeneralSecurityException(message, cause);
    }
}
