// Stand-in for the window-extensions Consumer (androidx.window.extensions.core.util.function; not on Maven Central); only what the fragments use.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T value);
}
