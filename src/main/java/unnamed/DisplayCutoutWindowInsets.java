/*
 * Insets implementation that adds display-cutout support, reading and consuming the cutout through
 * the wrapped platform WindowInsets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends InsetsImplBase {

    public DisplayCutoutWindowInsets(WindowInsetsCompat owner, WindowInsets windowInsets) {
        super(owner, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        // Builds a fresh compat object with no view from the platform insets minus the cutout;
        // this instance is left unchanged.
        return WindowInsetsCompat.copyWindowInsets(null, platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof  DisplayCutoutWindowInsets))
            return false;
        
        DisplayCutoutWindowInsets that = ( DisplayCutoutWindowInsets) obj;
        // hashCode uses only platformInsets, which stays consistent with this test because equal
        // objects always have equal platform insets.
        return  Objects.equals(platformInsets, that.platformInsets)
                &&  Objects.equals(visibleInsets, that.visibleInsets)
                && PlatformInsetsImpl.visibilityEquals(visibilityFlags, that.visibilityFlags);
    }

    @Override
    public CutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // Returns null when the display has no cutout, instead of wrapping null.
        return displayCutout == null ? null : new CutoutWrapper(displayCutout);
    }

    @Override
    public int hashCode() {
        return platformInsets.hashCode();
    }
}
