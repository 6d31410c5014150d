// Stand-in for Dagger's Provider (javax.inject.Provider / dagger.internal.Factory) as the library fragments name it; only the members they call.
package unnamed;

public interface ValueSupplier {
    Object get();
}
