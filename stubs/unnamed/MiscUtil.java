// Stand-in for FirebaseAuth.getInstance(FirebaseApp) (renamed library helper); only what the bundled fragments call.
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

public final class MiscUtil {
    private MiscUtil() {
    }

    public static FirebaseAuth authFor(AppInstance app) {
        synchronized (app) {
            if (app.auth == null) {
                app.auth = new FirebaseAuth(app, new AuthApi("FirebaseAuth", null, null));
            }
            return app.auth;
        }
    }
}
