// Stand-in for Play services' SafeParcelable interface as Firebase Auth's info classes implement it (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.os.Parcelable;

public interface CredentialParcelable extends Parcelable {
}
