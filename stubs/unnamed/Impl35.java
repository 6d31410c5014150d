// Stand-in for androidx.core.view.WindowInsetsCompat.Impl35 (renamed library internal); only the constructor WindowInsetsCompat calls.
package unnamed;

import android.view.WindowInsets;

public class Impl35 extends Impl34 {
    public Impl35(WindowInsetsCompat owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }
}
