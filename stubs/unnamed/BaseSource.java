// Stand-in for an unidentified bundled-library internal (a marker interface); only what the bundled fragments call.
package unnamed;

public interface BaseSource {
}
