// Stand-in for Firebase Auth's UserProfileChangeRequest as the Flutter plugin reads it (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.net.Uri;

public class ProfileUpdate {
    public String displayName;
    public Uri photoUri;
    public boolean displayNameCleared;
    public boolean photoUriCleared;
}
