// Stand-in for Firebase Realtime Database's core.Repo (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.List;

public class SyncRepository {
    public Object url;
    public final DebugLogger dataLogger = new DebugLogger("DataOperation");
    public final DebugLogger operationLogger = new DebugLogger("RepoOperation");
    public Object serverClock;
    public final SyncState syncState = new SyncState();
    public long nextWriteId;
    public ConnectionHandler connection;
    public final RepoContext context = new RepoContext();

    public void schedule(Runnable runnable) {
        this.context.scheduler.executor.execute(runnable);
    }

    public void notifyCompletion(CompletionCallback callback, Object error, DataPath path) {
        if (callback != null) {
            callback.complete(error == null ? null : String.valueOf(error), null);
        }
    }

    /**
     * Drops the events; Repo hands them to its event raiser for listener callbacks.
     */
    public void postEvents(List events) {
    }

    public DataPath abortTransactions(DataPath path, int reason) {
        return path;
    }

    public void rerunTransactions(DataPath path) {
    }
}
