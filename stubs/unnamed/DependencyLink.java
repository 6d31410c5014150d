// Stand-in for Dagger's DelegateFactory (renamed library internal); only what SessionState names.
package unnamed;

public final class DependencyLink implements ValueSupplier {
    public ValueSupplier delegate;

    @Override
    public Object get() {
        // An unset delegate throws NullPointerException; Dagger's DelegateFactory throws
        // IllegalStateException.
        return this.delegate.get();
    }
}
