/*
 * Returns one of four shared objects, chosen by the index fixed at construction: 0, 1 and 2 select
 * specific ones, and any other index returns the default.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class IndexedSingletonSupplier implements Callable {
    public final int index;

    public IndexedSingletonSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        switch (index) {
            case 0: return SingletonZero.INSTANCE;
            case 1: return RegistryHolder.registry;
            case 2: return SingletonTwo.INSTANCE;
            default: return SingletonDefault.INSTANCE;
        }
    }
}
