/*
 * Exposes DefaultProvider.DEFAULT as a constant of the interface.
 */
package unnamed;

public interface Defaults {
    DefaultProvider DEFAULT = DefaultProvider.DEFAULT;
}
