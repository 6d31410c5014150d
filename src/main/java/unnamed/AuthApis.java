/*
 * Builds one shared AuthApi, named for Google sign-in, from a timeout and scope option when the
 * class loads.
 */
package unnamed;

public abstract class AuthApis {
    public static final AuthApi googleSignInApi;

    static {
        ApiTimeoutOption timeout = new ApiTimeoutOption(10);
        ApiScopeOption scope = new ApiScopeOption(7);
        googleSignInApi = new AuthApi("Auth.GOOGLE_SIGN_IN_API", scope, timeout);
    }
}
