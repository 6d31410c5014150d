/*
 * Wraps a TaskBody so that whatever thread runs it, the reply is always delivered on the main
 * thread through the activity's mainHandler. Exactly one of success or error is posted per run.
 */
package unnamed;

import com.example.hccc.MainActivity;

/**
 * Runs a command body off the main thread and posts its one reply to the main thread: success with the
 * body's value, or error "error" with the failure's message (status codes travel in the messages).
 */
public final class BackgroundTask implements Runnable {
    public final TaskBody body;
    public final MainActivity activity;
    public final CallResultReply callback;
    public final int kind;

    public BackgroundTask(TaskBody body, MainActivity activity, CallResultReply callback, int kind) {
        this.body = body;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object value;
        try {
            value = body.invoke();
        } catch (final Throwable failure) {
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The message is the failure's own and may be null.
                    callback.error("error", failure.getMessage(), null);
                }
            });
            // Returning here keeps a failed body from also posting a success.
            return;
        }
        final Object result = value;
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.success(result);
            }
        });
    }
}
