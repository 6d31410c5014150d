// Stand-in for Firebase Realtime Database's SyncTree cache-tracking callable (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.concurrent.Callable;

public final class CacheTask implements Callable {
    public final int kind;
    public final SyncState syncState;
    public final QuerySpecification spec;

    public CacheTask(int kind, SyncState syncState, QuerySpecification spec) {
        this.kind = kind;
        this.syncState = syncState;
        this.spec = spec;
    }

    @Override
    public Object call() {
        this.syncState.storage.serverCache(this.spec);
        return null;
    }
}
