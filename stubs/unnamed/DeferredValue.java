// Stand-in for kotlinx.coroutines Deferred (renamed library interface); only what AwaitAllNode calls.
package unnamed;

public interface DeferredValue {
    Object getCompleted();
}
