// Stand-in for Firebase Realtime Database's LogWrapper (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.util.Log;

public class DebugLogger {
    public final String component;
    public boolean enabled;

    public DebugLogger(String component) {
        this.component = component;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void log(String message, Throwable error) {
        Log.d(this.component, message, error);
    }
}
