// Stand-in for a renamed Firebase/Play services result (AuthResult); only what the bundled fragments call.
package unnamed;

public final class AuthResult {
    public final int code;

    public AuthResult(int code) {
        this.code = code;
    }
}
