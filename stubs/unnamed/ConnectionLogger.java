// Stand-in for Firebase Realtime Database's LogWrapper as PersistentConnectionImpl uses it (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.util.Log;

public class ConnectionLogger {
    public boolean debugEnabled;

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public void debug(String message, Throwable error) {
        Log.d("PersistentConnection", message, error);
    }
}
