// Stand-in for Firebase Realtime Database's core.ServerValues (renamed library helper); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;

public final class ServerValueResolver {
    private ServerValueResolver() {
    }

    public static HashMap serverValues(Object clock) {
        HashMap values = new HashMap();
        values.put("timestamp", System.currentTimeMillis());
        return values;
    }

    public static PendingWrite resolveDeferredValues(PendingWrite write, SyncState syncState, DataPath path, HashMap serverValues) {
        // Unlike Firebase, server-value placeholders are left unresolved in the write.
        return write;
    }
}
