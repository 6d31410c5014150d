// Stand-in for Firebase Realtime Database's on-disconnect request callback (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.Map;

public final class TaskCallback implements CompletionCallback {
    public final SyncRepository repository;
    public final DataPath path;
    public final Map data;
    public final CompletionCallback callback;
    public final int kind;
    public final boolean flag;

    public TaskCallback(SyncRepository repository, DataPath path, Map data, CompletionCallback callback, int kind, boolean flag) {
        this.repository = repository;
        this.path = path;
        this.data = data;
        this.callback = callback;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void complete(String errorCode, String errorMessage) {
        // Only reports back; the library also stores the on-disconnect data when the request
        // succeeds.
        this.repository.notifyCompletion(this.callback, errorCode, this.path);
    }
}
