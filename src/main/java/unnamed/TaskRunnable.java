/*
 * A single Runnable whose four untyped slots are cast according to kind. Kind 0 applies a
 * multi-path update: it logs the update, applies it locally in a storage transaction, sends it to
 * the server and reruns affected transactions. Kind 1 registers an on-disconnect merge, sending it
 * now or queuing it. Any other kind answers a one-time read: it first uses local storage, else the
 * server cache and a network get request.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object handle;
    public final Object extra;

    public TaskRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        owner = first;
        input = second;
        handle = third;
        extra = fourth;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ConnectionState connected = ConnectionState.Connected;
        Object extra = this.extra;
        Object input = this.input;
        Object owner = this.owner;
        Object handle = this.handle;
        switch (i) {
            case 0: {
                QueryBase query = (ReferenceKey) owner;
                SyncRepository repository = (SyncRepository) query.repo;
                DataPath path = (DataPath) query.path;
                PendingWrite write = (PendingWrite) input;
                SortedEntryTree entries = write.tree;
                // For kinds 0 and 1, handle is a Holder whose value is the completion callback.
                CompletionCallback callback = (CompletionCallback) ((Holder) handle).value;
                Map map = (Map) extra;
                DebugLogger dataLogger = repository.dataLogger;
                DebugLogger operationLogger = repository.operationLogger;
                if (operationLogger.isEnabled()) {
                    operationLogger.log("update: " + path, null);
                }
                if (dataLogger.isEnabled()) {
                    dataLogger.log("update: " + path + " " + map, null);
                }
                // An update with no entries only notifies the callback with a null error and sends
                // nothing.
                if (entries.isEmpty()) {
                    if (operationLogger.isEnabled()) {
                        operationLogger.log("update called with no changes. No-op", null);
                    }
                    repository.notifyCompletion(callback, null, path);
                    return;
                }
                // Server placeholder values are resolved against the repository's server clock
                // before the local apply.
                HashMap serverValues = ServerValueResolver.serverValues(repository.serverClock);
                PendingWrite resolved = ServerValueResolver.resolveDeferredValues(write, repository.syncState, path, serverValues);
                // The write id is taken and then the counter is increased, so with nextWriteId 7
                // this write uses 7 and the next one uses 8.
                long writeId = repository.nextWriteId++;
                SyncState syncState = repository.syncState;
                // The local merge and its events happen before the server send, so listeners see
                // the update before the server confirms it.
                repository.postEvents((List) syncState.storage.runInTransaction(new UserMergeOperation(syncState, true, path, write, writeId, resolved)));
                // The server receives the caller's original map under action "m", not the resolved
                // write.
                repository.connection.sendPut("m", path.toSegments(), map, null, new WriteCompletion(repository, path, writeId, callback, 0));
                // For each updated child path, transactions are aborted with code -9 and then
                // rerun.
                for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                    repository.rerunTransactions(repository.abortTransactions(path.child((DataPath) entry.getKey()), -9));
                }
                return;
            }
            case 1: {
                RepoLocation location = (RepoLocation) owner;
                SyncRepository repository = (SyncRepository) location.repo;
                DataPath path = (DataPath) location.path;
                TreeMap treeMap = (TreeMap) input;
                CompletionCallback callback = (CompletionCallback) ((Holder) handle).value;
                Map map = (Map) extra;
                ConnectionHandler connection = repository.connection;
                ArrayList segments = path.toSegments();
                TaskCallback taskCallback = new TaskCallback(repository, path, treeMap, callback, 16, false);
                // The pending-disconnect flag is set whether or not the connection is up. When it
                // is not connected, the request waits in pendingDisconnects.
                connection.hasPendingDisconnectOps = true;
                if (connection.state == connected) {
                    connection.sendDisconnect("om", segments, map, taskCallback);
                } else {
                    connection.pendingDisconnects.add(new DisconnectRequest("om", segments, map, taskCallback));
                }
                connection.scheduleIdleCheck();
                return;
            }
            default: {
                TaskCompletionSource source = (TaskCompletionSource) handle;
                SyncRepository repository = (SyncRepository) owner;
                SyncState syncState = repository.syncState;
                RepoContext context = repository.context;
                QueryBase query = (QueryBase) input;
                SyncRepository queryRepository = (SyncRepository) query.repo;
                DataPath path = (DataPath) query.path;
                QuerySpecification spec = query.getSpec();
                // A node found in local storage completes the task at once, without contacting the
                // server.
                TreeNode node = (TreeNode) syncState.storage.runInTransaction(new PersistenceTask(4, syncState, spec));
                if (node != null) {
                    ReferenceKey reference = new ReferenceKey(queryRepository, path);
                    IndexedTreeNode indexed = IndexedTreeNode.from(node);
                    source.setResult(new SnapshotResult(reference, indexed));
                    return;
                }
                SyncState cacheState = repository.syncState;
                QuerySpecification cacheSpec = query.getSpec();
                cacheState.storage.runInTransaction(new CacheTask(1, cacheState, cacheSpec));
                SyncState serverState = repository.syncState;
                serverState.getClass();
                ReferenceKey reference = new ReferenceKey(queryRepository, path);
                IndexedTreeNode cached = (IndexedTreeNode) serverState.storage.serverCache(query.getSpec()).cachedNode;
                SnapshotResult snapshot = new SnapshotResult(reference, cached);
                // If the server cache holds data, a ResultSetter holding source and the cached
                // snapshot is scheduled to run 3000 ms later.
                if (!cached.node.isEmpty()) {
                    ResultSetter setter = new ResultSetter(24, source, snapshot);
                    ((ScheduledRunner) context.scheduler.executor).schedule(setter, 3000L, TimeUnit.MILLISECONDS);
                }
                ConnectionHandler connection = repository.connection;
                ArrayList segments = path.toSegments();
                HashMap params = query.getSpec().params.toWireMap();
                connection.getClass();
                TaskCompletionSource getSource = new TaskCompletionSource();
                // Request ids are taken before the counter is increased, just like the write ids
                // above.
                long requestId = connection.nextRequestId;
                connection.nextRequestId = requestId + 1L;
                HashMap request = new HashMap();
                // The request map holds the joined path under "p" and the query parameters under
                // "q".
                request.put("p", PathUtils.joinSegments(segments));
                request.put("q", params);
                GetRequest getRequest = new GetRequest(request, new GetResultCallback(getSource));
                // The get is registered in outstandingGets before any send. It is sent now only
                // when the connection is connected.
                connection.outstandingGets.put(requestId, getRequest);
                if (connection.state == connected) {
                    connection.sendGet(requestId);
                }
                connection.scheduleIdleCheck();
                Task task = getSource.getTask();
                ScheduledRunner executor = (ScheduledRunner) context.scheduler.executor;
                SyncRepository callbackRepository = (SyncRepository) extra;
                // The server reply is handled on the scheduler's executor by a
                // CompletionListenerTask. That task receives the source, the cached snapshot, the
                // query and the repository from extra.
                task.addOnCompleteListener(executor, new CompletionListenerTask(this, source, snapshot, query, callbackRepository, 2));
                return;
            }
        }
    }
}
