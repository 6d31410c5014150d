// Stand-in for RxJava's DisposableContainer (renamed library interface); only what CancellableFutureTask calls.
package unnamed;

public interface Completion {
    boolean delete(Object disposable);
}
