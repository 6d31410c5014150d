// Stand-in for Firebase Realtime Database's task/listener pair from Utilities.wrapOnComplete (renamed library internal); only what the bundled fragments call.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultTaskSource {
    public final TaskCompletionSource source;
    public final Object task;

    public ResultTaskSource(TaskCompletionSource source) {
        this.source = source;
        this.task = source.getTask();
    }
}
