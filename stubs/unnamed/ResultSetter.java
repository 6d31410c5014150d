// Stand-in for a Runnable that completes a Play services TaskCompletionSource (renamed library internal); only what the bundled fragments call.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultSetter implements Runnable {
    public final int kind;
    public final TaskCompletionSource source;
    public final Object result;

    public ResultSetter(int kind, TaskCompletionSource source, Object result) {
        this.kind = kind;
        this.source = source;
        this.result = result;
    }

    @Override
    public void run() {
        this.source.trySetResult(this.result);
    }
}
