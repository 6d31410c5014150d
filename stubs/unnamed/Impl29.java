// Stand-in for androidx.core.view.WindowInsetsCompat.Impl29 (renamed library internal); only the constructor WindowInsetsCompat calls.
package unnamed;

import android.view.WindowInsets;

public class Impl29 extends DisplayCutoutWindowInsets {
    public Impl29(WindowInsetsCompat owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }
}
