// Stand-in for Firebase Realtime Database's get-request response callback (renamed library internal); only what the bundled fragments call.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetResultCallback {
    public final TaskCompletionSource source;

    public GetResultCallback(TaskCompletionSource source) {
        this.source = source;
    }
}
