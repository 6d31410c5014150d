// Stand-in for Firebase Realtime Database's put request callback (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class WriteCompletion implements CompletionCallback {
    public final SyncRepository repository;
    public final DataPath path;
    public final long writeId;
    public final CompletionCallback callback;
    public final int kind;

    public WriteCompletion(SyncRepository repository, DataPath path, long writeId, CompletionCallback callback, int kind) {
        this.repository = repository;
        this.path = path;
        this.writeId = writeId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void complete(String errorCode, String errorMessage) {
        // Only reports back; Repo also acknowledges the write and reruns transactions before
        // calling back.
        this.repository.notifyCompletion(this.callback, errorCode, this.path);
    }
}
