// Stand-in for an unidentified bundled-library internal (a predicate (isEnabled)); only what the bundled fragments call.
package unnamed;

public interface KeyManager {
    boolean isEnabled(Object obj);
}
