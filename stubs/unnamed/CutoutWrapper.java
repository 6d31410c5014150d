// Stand-in for androidx.core.view.DisplayCutoutCompat (renamed library internal); only the constructor the fragments call.
package unnamed;

import android.view.DisplayCutout;

public final class CutoutWrapper {
    public final DisplayCutout cutout;

    public CutoutWrapper(DisplayCutout cutout) {
        this.cutout = cutout;
    }
}
