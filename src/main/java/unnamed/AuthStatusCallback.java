/*
 * Status callback that calls k() on the FirebaseAuth instance when the status code is 17011, 17021
 * or 17005. Every other code is ignored, and the task field is not read here.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthStatusCallback implements StatusCallback {
    public final AuthTask task;
    public final FirebaseAuth auth;

    public AuthStatusCallback(FirebaseAuth firebaseAuth, AuthTask task) {
        this.task = task;
        this.auth = firebaseAuth;
    }

    @Override
    public final void onResult(Status status) {
        int code = status.a;
        if (code == 17011 || code == 17021 || code == 17005) {
            this.auth.k();
        }
    }
}
