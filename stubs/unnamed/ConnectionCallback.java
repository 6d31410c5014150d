// Stand-in for an unidentified bundled-library internal (a connection callback); only what the bundled fragments call.
package unnamed;

public interface ConnectionCallback {
}
