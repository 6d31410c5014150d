// Stand-in for kotlinx.coroutines CompletedExceptionally (renamed library internal); only the constructor AwaitAllNode calls.
package unnamed;

public final class FailureState {
    public final Throwable cause;
    public final boolean handled;

    public FailureState(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
