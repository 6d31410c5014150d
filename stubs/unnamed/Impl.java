// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (renamed library internal); only what the insets fragments call.
package unnamed;

import android.view.View;

public class Impl {
    public static final WindowInsetsCompat ROOT_INSETS = new WindowInsetsCompat();
    public final WindowInsetsCompat host;

    public Impl(WindowInsetsCompat host) {
        this.host = host;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
    }

    public void setRootView(View rootView) {
    }

    public void setRootViewForWindow(View rootView) {
    }

    public void computeInsets() {
    }

    public void setSystemUiVisibility(int visibility) {
    }

    public WindowInsetsCompat consumeDisplayCutout() {
        return this.host;
    }

    public CutoutWrapper getDisplayCutout() {
        return null;
    }
}
