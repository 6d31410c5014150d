// Stand-in for an unidentified bundled-library internal (an unsupported-operation callback); only what the bundled fragments call.
package unnamed;

public interface Resolver {
    Object unsupportedOperation(Registry registry, Class cls);
}
