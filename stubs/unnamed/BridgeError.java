// Stand-in for the Pigeon FlutterError of the Firebase Auth plugin (renamed library internal); only what the bundled fragments call.
package unnamed;

public class BridgeError extends RuntimeException {
    public final String code;
    public final Object details;

    public BridgeError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
