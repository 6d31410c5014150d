// Stand-in for Firebase Realtime Database's SyncTree applyUserMerge callable (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserMergeOperation implements Callable {
    public final SyncState syncState;
    public final boolean persist;
    public final DataPath path;
    public final PendingWrite unresolved;
    public final long writeId;
    public final PendingWrite resolved;

    public UserMergeOperation(SyncState syncState, boolean persist, DataPath path, PendingWrite unresolved, long writeId, PendingWrite resolved) {
        this.syncState = syncState;
        this.persist = persist;
        this.path = path;
        this.unresolved = unresolved;
        this.writeId = writeId;
        this.resolved = resolved;
    }

    /** Returns the events the merge raises; no views are registered here, so there are none. */
    @Override
    public Object call() {
        // Records nothing; the library's applyUserMerge first saves the merge and adds it to
        // pending writes.
        return new ArrayList();
    }
}
