/*
 * RegistryBase subclass that only passes its Registry to the superclass.
 */
package unnamed;

public final class ChildWrapper extends RegistryBase {
    public ChildWrapper(Registry handler) {
        super(handler);
    }
}
