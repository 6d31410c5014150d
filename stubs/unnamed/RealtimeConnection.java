// Stand-in for Firebase Realtime Database's PersistentConnectionImpl as the put listener uses it (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;

public class RealtimeConnection {
    public final HashMap<Long, OutstandingPut> outstandingPuts = new HashMap<>();
    public final ConnectionLogger logger = new ConnectionLogger();
    public int pendingRequests;

    public void onRequestFinished() {
        if (this.pendingRequests > 0) {
            this.pendingRequests--;
        }
    }
}
