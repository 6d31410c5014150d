// Stand-in for Firebase Realtime Database's SyncTree persistence-read callable (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.concurrent.Callable;

public final class PersistenceTask implements Callable {
    public final int kind;
    public final SyncState syncState;
    public final QuerySpecification spec;

    public PersistenceTask(int kind, SyncState syncState, QuerySpecification spec) {
        this.kind = kind;
        this.syncState = syncState;
        this.spec = spec;
    }

    /** Returns the complete persisted node for the query; nothing is persisted here. */
    @Override
    public Object call() {
        return null;
    }
}
