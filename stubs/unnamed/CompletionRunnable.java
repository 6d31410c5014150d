// Stand-in for androidx.credentials-play-services' failure-report lambda (renamed library internal); only what the fragments call.
package unnamed;

public final class CompletionRunnable implements Runnable {
    public final Object callback;
    public final int code;

    public CompletionRunnable(Object callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
