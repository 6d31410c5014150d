// Stand-in for androidx.core.view.WindowInsetsCompat.Impl20 (renamed library internal); only the constructor WindowInsetsCompat calls.
package unnamed;

import android.view.WindowInsets;

public class Impl20 extends InsetsImplBase {
    public Impl20(WindowInsetsCompat owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }
}
