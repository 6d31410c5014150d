// Stand-in for androidx.core.view.WindowInsetsCompat.Impl30 (renamed library internal); only what WindowInsetsCompat uses.
package unnamed;

import android.view.WindowInsets;

public class Impl30 extends Impl29 {
    public static final WindowInsetsCompat ROOT_INSETS = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public Impl30(WindowInsetsCompat owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }
}
