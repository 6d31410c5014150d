// Stand-in for Firebase's FirebaseApp as Firebase Auth holds it (renamed library internal); only what the bundled fragments call.
package unnamed;

public class AppInstance {
    /** The app's FirebaseAuth instance, created on first use. */
    public com.google.firebase.auth.FirebaseAuth auth;
}
