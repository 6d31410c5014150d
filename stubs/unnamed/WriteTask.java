// Stand-in for Firebase Realtime Database's setValue runnable (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class WriteTask implements Runnable {
    public final ReferenceKey reference;
    public final ValueSink value;
    public final ResultTaskSource result;
    public final int kind;

    public WriteTask(ReferenceKey reference, ValueSink value, ResultTaskSource result, int kind) {
        this.reference = reference;
        this.value = value;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Succeeds at once without writing; Firebase waits for the write to complete.
        this.result.source.trySetResult(null);
    }
}
