// Stand-in for the google_sign_in plugin's Pigeon AuthorizeFailure (renamed library internal); only what the bundled fragments call.
package unnamed;

public class AuthorizationError extends RuntimeException {
    public final AuthorizationErrorCode type;
    public final Object details;

    public AuthorizationError(AuthorizationErrorCode type, String message, Object details) {
        super(message);
        this.type = type;
        this.details = details;
    }
}
