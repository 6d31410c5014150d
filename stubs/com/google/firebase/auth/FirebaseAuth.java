// Stand-in for Firebase Auth's FirebaseAuth (not served on Maven Central); only what the bundled fragments call.
package com.google.firebase.auth;

import unnamed.AppInstance;
import unnamed.AuthApi;
import unnamed.AuthUser;

public class FirebaseAuth {
    public final AppInstance a;
    public final AuthApi e;
    public AuthUser currentUser;

    public FirebaseAuth(AppInstance app, AuthApi api) {
        this.a = app;
        this.e = api;
    }

    /** signOut. */
    public void k() {
        // Only clears currentUser here, unlike Firebase's signOut, which also clears the stored
        // user and notifies auth-state listeners.
        this.currentUser = null;
    }
}
