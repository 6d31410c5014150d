// Stand-in for a renamed Tink internal (exception helpers); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public final class Failures {
    private Failures() {
    }

    public static void throwWithSubject(Object subject, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + subject);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
