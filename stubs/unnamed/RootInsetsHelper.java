// Stand-in for androidx.core.view.ViewCompat's root-insets helper (renamed library internal); only what WindowInsetsCompat calls.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class RootInsetsHelper {
    private RootInsetsHelper() {
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsCompat(insets);
    }
}
