// Stand-in for Firebase Auth's FirebaseUser (renamed library internal); only what the bundled fragments call.
package unnamed;

public class AuthUser {
    public AppInstance app;
}
