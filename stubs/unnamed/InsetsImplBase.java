// Stand-in for androidx.core.view.WindowInsetsCompat.Impl20 (the platform-insets base, renamed library internal); only what the fragments use.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public class InsetsImplBase extends Impl {
    public final WindowInsets platformInsets;
    public WindowInsetsCompat rootWindowInsets;
    public View rootView;
    public Rect visibleInsets;
    public int visibilityFlags;

    public InsetsImplBase(WindowInsetsCompat owner, WindowInsets windowInsets) {
        super(owner);
        this.platformInsets = windowInsets;
    }

    @Override
    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        this.rootWindowInsets = rootWindowInsets;
    }

    @Override
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void computeInsets() {
        if (this.rootView != null) {
            Rect frame = new Rect();
            this.rootView.getWindowVisibleDisplayFrame(frame);
            this.visibleInsets = frame;
        }
    }

    @Override
    public void setSystemUiVisibility(int visibility) {
        this.visibilityFlags = visibility;
    }
}
