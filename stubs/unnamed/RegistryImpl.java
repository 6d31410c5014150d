// Stand-in for an unidentified bundled-library internal (a registry implementation); only what the bundled fragments call.
package unnamed;

public final class RegistryImpl {
}
