// Stand-in for androidx.activity.OnBackPressedDispatcher (renamed library internal); only what LifecycleHelper calls.
package unnamed;

import java.util.ArrayList;

public final class BackDispatcher {
    public final ArrayList callbacks = new ArrayList();

    public void addCallback(BackCallback callback) {
        this.callbacks.add(callback);
    }
}
