// Stand-in for androidx.credentials.playservices.controllers.identityauth.HiddenActivity (not on Maven Central here); only what the fragments use.
package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;

/**
 * Empty here, unlike the library, whose HiddenActivity handles the Play services request in
 * onCreate and then finishes.
 */
public class HiddenActivity extends Activity {
}
