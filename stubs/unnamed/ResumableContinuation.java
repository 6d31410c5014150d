// Stand-in for kotlinx.coroutines CancellableContinuation (renamed library interface); only what AwaitAllNode calls.
package unnamed;

public interface ResumableContinuation {
    Token tryResume(Object value, Object idempotent);

    void completeResume(Token token);

    void resumeWith(Object result);
}
