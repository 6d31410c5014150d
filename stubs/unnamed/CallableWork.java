// Stand-in for the callable an RxJava fromCallable source wraps (renamed library internal); only what CallableSource calls.
package unnamed;

public interface CallableWork {
    Object call();
}
