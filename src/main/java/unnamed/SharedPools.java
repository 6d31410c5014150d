/*
 * Holds one process-wide ThreadPool, created with 10 when the class loads.
 */
package unnamed;

public abstract class SharedPools {
    public static final ThreadPool pool = new ThreadPool(10);
}
