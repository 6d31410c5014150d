// Stand-in for kotlin.coroutines.CoroutineContext (renamed library interface); only what the fragments name.
package unnamed;

public interface ExecutionContext {
}
