// Stand-in for the google_sign_in plugin's AuthorizationErrorCode (renamed library internal); only what the bundled fragments call.
package unnamed;

public enum AuthorizationErrorCode {
    AUTHORIZE_FAILURE
}
