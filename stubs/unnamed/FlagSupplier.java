// Stand-in for Dagger's dagger.internal.Provider (renamed library interface, a ValueSupplier); only what the fragments use.
package unnamed;

public interface FlagSupplier extends ValueSupplier {
}
