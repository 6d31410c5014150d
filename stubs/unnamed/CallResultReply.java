// Stand-in for Flutter's MethodChannel.Result with its engine reply (one reply per method-channel call); the
// one reply type also named CallResult/ResultCallback/PendingResult in the code.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Delivers the first of success, error or notImplemented to the hooks; later replies are ignored. */
public class CallResultReply {
    /**
     * A second reply is dropped silently, where Flutter's engine reply throws
     * IllegalStateException.
     */
    private final AtomicBoolean replied = new AtomicBoolean(false);

    public final void success(Object result) {
        if (replied.compareAndSet(false, true)) onSuccess(result);
    }

    public final void error(String code, String message, Object details) {
        if (replied.compareAndSet(false, true)) onError(code, message, details);
    }

    public final void notImplemented() {
        if (replied.compareAndSet(false, true)) onNotImplemented();
    }

    public final boolean isReplied() {
        return replied.get();
    }

    protected void onSuccess(Object result) {
    }

    protected void onError(String code, String message, Object details) {
    }

    protected void onNotImplemented() {
    }
}
