// Stand-in for androidx.window.layout.WindowLayoutInfo (renamed library class); only what the fragments use.
package unnamed;

import java.util.List;

public final class WindowLayoutState {
    public final List displayFeatures;

    public WindowLayoutState(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
