// Stand-in for Firebase Realtime Database's DatabaseException (renamed library internal); only what the bundled fragments call.
package unnamed;

public class EncodingException extends RuntimeException {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
