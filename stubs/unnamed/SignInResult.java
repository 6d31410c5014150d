// Stand-in for Play services' BeginSignInResult / Firebase AuthResult as the fragments read it (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.app.PendingIntent;

public class SignInResult {
    public PendingIntent pendingIntent;
}
