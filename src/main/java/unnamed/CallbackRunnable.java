/*
 * Runnable that calls callback.handle(0) when run; both switch branches make that same call, so
 * kind does not change what happens.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Callback callback;

    public CallbackRunnable(Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.handle(0);
                return;
            default:
                this.callback.handle(0);
                return;
        }
    }
}
