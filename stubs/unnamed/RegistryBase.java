// Stand-in for an unidentified bundled-library internal (a base class holding a Registry); only what the bundled fragments call.
package unnamed;

public abstract class RegistryBase {
    public final Registry handler;

    public RegistryBase(Registry handler) {
        this.handler = handler;
    }
}
