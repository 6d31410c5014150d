// Stand-in for an unidentified bundled-library internal (a registrar interface); only what the bundled fragments call.
package unnamed;

public interface Registrar {
}
