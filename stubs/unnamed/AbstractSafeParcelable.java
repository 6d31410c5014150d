// Stand-in for Play services' AbstractSafeParcelable (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
