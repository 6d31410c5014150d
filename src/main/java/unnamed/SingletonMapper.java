/*
 * Stateless mapper that wraps each Emission in an EmissionWrapper with 1.
 */
package unnamed;

public enum SingletonMapper implements Mapper {
    INSTANCE;

    @Override
    public final Object apply(Object obj) {
        return new EmissionWrapper((Emission) obj, 1);
    }
}
