// Stand-in for kotlin.Lazy; only the members this code calls.
package unnamed;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
