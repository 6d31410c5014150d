// Stand-in for Firebase Realtime Database's OutstandingDisconnect (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.List;
import java.util.Map;

public final class DisconnectRequest {
    public final String action;
    public final List path;
    public final Map data;
    public final CompletionCallback onComplete;

    public DisconnectRequest(String action, List path, Map data, CompletionCallback onComplete) {
        this.action = action;
        this.path = path;
        this.data = data;
        this.onComplete = onComplete;
    }
}
