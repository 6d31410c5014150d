// Stand-in for androidx.core.view.WindowInsetsCompat.Impl31 (renamed library internal); only the constructor WindowInsetsCompat calls.
package unnamed;

import android.view.WindowInsets;

public class Impl31 extends Impl30 {
    public Impl31(WindowInsetsCompat owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }
}
