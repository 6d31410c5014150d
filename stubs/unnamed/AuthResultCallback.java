// Stand-in for the Firebase Auth result callback / Pigeon Function1 reply (renamed library internal); only what the bundled fragments call.
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;

public class AuthResultCallback implements RecordHandler {
    public final FirebaseAuth auth;
    /** The last result passed to invoke. */
    public Object result;

    public AuthResultCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public Object invoke(Object value) {
        this.result = value;
        return Unit.INSTANCE;
    }
}
