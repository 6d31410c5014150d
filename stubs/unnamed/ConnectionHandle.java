// Stand-in for an unidentified bundled-library internal (a connection handle); only what the bundled fragments call.
package unnamed;

public interface ConnectionHandle {
}
