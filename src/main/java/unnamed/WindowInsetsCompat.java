/*
 * Wraps platform WindowInsets in an Impl chosen by the running SDK level, and compares and hashes
 * by that Impl. copyWindowInsets builds the wrapper and, for a view attached to a window, fills in
 * root insets and root view state. ROOT_INSETS is a shared static taken from the Impl class
 * matching the SDK level when this class loads.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsCompat {
    public static WindowInsetsCompat ROOT_INSETS;
    public final Impl impl;
    public WindowInsetsCompat(WindowInsets windowInsets) {
        // Checks run from the newest level down, so each device gets the highest matching Impl.
        // For example, SDK 32 passes the 31 check and uses Impl31, and anything below 28 uses
        // Impl20.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new Impl35(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            this.impl = new Impl34(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            this.impl = new Impl31(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Impl30(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new Impl29(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new DisplayCutoutWindowInsets(this, windowInsets);
        } else {
            this.impl = new Impl20(this, windowInsets);
        }
    }
    /**
     * The no-argument form wraps a base Impl with no platform insets.
     */
    public WindowInsetsCompat() {
        this.impl = new Impl(this);
    }
    public static WindowInsetsCompat copyWindowInsets(View view, WindowInsets windowInsets) {
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // Only an attached view gets root data; a null or detached view returns the plain wrapper.
        // Root insets and root view are set before computeInsets runs, and system UI visibility is
        // applied last.
        if (view != null && view.isAttachedToWindow()) {
            int flag = ViewConstants.FLAG;
            WindowInsetsCompat rootWindowInsets = RootInsetsHelper.getRootWindowInsets(view);
            windowInsetsCompat.impl.setRootWindowInsets(rootWindowInsets);
            View rootView = view.getRootView();
            windowInsetsCompat.impl.setRootView(rootView);
            windowInsetsCompat.impl.setRootViewForWindow(rootView);
            windowInsetsCompat.impl.computeInsets();
            windowInsetsCompat.impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return windowInsetsCompat;
    }
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        return Objects.equals(this.impl, ((WindowInsetsCompat) obj).impl);
    }
    @Override // java.lang.Object
    public final int hashCode() {
        Impl impl = this.impl;
        if (impl == null) {
            return 0;
        }
        return impl.hashCode();
    }
    static {
        // Levels 31 to 33 take Impl30's value here, a coarser split than the constructor uses.
        if (Build.VERSION.SDK_INT >= 34) {
            ROOT_INSETS = Impl34.ROOT_INSETS;
        } else if (Build.VERSION.SDK_INT >= 30) {
            ROOT_INSETS = Impl30.ROOT_INSETS;
        } else {
            ROOT_INSETS = Impl.ROOT_INSETS;
        }
    }
}
