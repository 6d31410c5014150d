// Stand-in for Dagger's dagger.internal.Factory (renamed library interface, a ValueSupplier); only what ServiceFactory uses.
package unnamed;

public interface InstanceProvider extends ValueSupplier {
}
