// Stand-in for Firebase Realtime Database's get() completion listener (renamed library internal); only what the bundled fragments call.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionListenerTask implements OnCompleteListener {
    public final Object owner;
    public final TaskCompletionSource source;
    public final SnapshotResult cached;
    public final QueryBase query;
    public final SyncRepository repository;
    public final int kind;

    public CompletionListenerTask(Object owner, TaskCompletionSource source, SnapshotResult cached, QueryBase query, SyncRepository repository, int kind) {
        this.owner = owner;
        this.source = source;
        this.cached = cached;
        this.query = query;
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            this.source.trySetResult(task.getResult());
        } else if (!this.cached.node.node.isEmpty()) {
            this.source.trySetResult(this.cached);
        } else {
            this.source.trySetException(task.getException());
        }
    }
}
