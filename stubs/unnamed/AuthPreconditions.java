// Stand-in for a Firebase Auth precondition check (renamed library helper); only what the bundled fragments call.
package unnamed;

public final class AuthPreconditions {
    private AuthPreconditions() {
    }

    public static void check() {
    }
}
