// Stand-in for kotlinx.coroutines JobNode (renamed library internal); only what AwaitAllNode overrides.
package unnamed;

public abstract class CompletionNode {
    public abstract boolean isCancellable();

    public abstract void onChildCompleted(Throwable failure);
}
