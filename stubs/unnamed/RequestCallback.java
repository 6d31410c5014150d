// Stand-in for an unidentified bundled-library request callback (renamed library internal); only what ActionDispatcher names.
package unnamed;

public interface RequestCallback {
}
