// Stand-in for androidx.core.view.WindowInsetsCompat.Impl34 (renamed library internal); only what WindowInsetsCompat uses.
package unnamed;

import android.view.WindowInsets;

public class Impl34 extends Impl31 {
    public static final WindowInsetsCompat ROOT_INSETS = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public Impl34(WindowInsetsCompat owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }
}
