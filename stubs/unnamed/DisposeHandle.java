// Stand-in for kotlinx.coroutines DisposableHandle (renamed library interface); only what AwaitAllNode uses.
package unnamed;

public interface DisposeHandle {
    void dispose();
}
