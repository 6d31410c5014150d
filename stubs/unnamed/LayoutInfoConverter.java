// Stand-in for androidx.window's ExtensionsWindowLayoutInfoAdapter (renamed library internal); only what the fragments call.
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;

public final class LayoutInfoConverter {
    private LayoutInfoConverter() {
    }

    /**
     * Copies features unconverted, ignoring context; androidx.window translates them.
     */
    public static WindowLayoutState convert(Context context, WindowLayoutInfo info) {
        return new WindowLayoutState(new ArrayList(info.getDisplayFeatures()));
    }
}
