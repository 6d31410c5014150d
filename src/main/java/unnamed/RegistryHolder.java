/*
 * Holds the single shared RegistryImpl instance, created when the class loads.
 */
package unnamed;

public abstract class RegistryHolder {
    public static final RegistryImpl registry = new RegistryImpl();
}
