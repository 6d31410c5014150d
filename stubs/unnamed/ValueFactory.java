// Stand-in for Dagger's InstanceFactory (renamed library internal); only what SessionState names.
package unnamed;

public final class ValueFactory implements ValueSupplier {
    public final Object instance;

    public ValueFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return this.instance;
    }
}
