// Stand-in for the Firebase Auth plugin's exception/result converters (renamed library helper); only what the bundled fragments call.
package unnamed;

public final class AuthConverters {
    private AuthConverters() {
    }

    public static BridgeError toBridgeError(Exception exception) {
        if (exception instanceof BridgeError) {
            return (BridgeError) exception;
        }
        return new BridgeError("unknown", exception == null ? null : exception.getMessage(), null);
    }

    public static Object toAuthResult(SignInResult result) {
        return result;
    }
}
