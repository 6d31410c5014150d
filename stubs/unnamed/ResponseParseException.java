// Stand-in for Firebase Auth's internal response parse exception (renamed library internal); only what the bundled fragments call.
package unnamed;

public class ResponseParseException extends Exception {
    public ResponseParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
