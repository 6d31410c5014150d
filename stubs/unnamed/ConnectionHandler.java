// Stand-in for Firebase Realtime Database's PersistentConnectionImpl as the repo runnables use it (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionHandler {
    public ConnectionState state;
    public boolean hasPendingDisconnectOps;
    public long nextRequestId;
    public final ArrayList<DisconnectRequest> pendingDisconnects = new ArrayList<>();
    public final HashMap<Long, GetRequest> outstandingGets = new HashMap<>();

    public void sendDisconnect(String action, List path, Map data, CompletionCallback onComplete) {
    }

    /**
     * Empty, so onComplete never runs; PersistentConnectionImpl sends the put and calls back.
     */
    public void sendPut(String action, List path, Map data, String hash, CompletionCallback onComplete) {
    }

    public void sendGet(long requestId) {
    }

    public void scheduleIdleCheck() {
    }
}
