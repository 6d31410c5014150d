// Stand-in for an unidentified bundled-library internal (an AutoValue key type); only what the bundled fragments call.
package unnamed;

public class KeyType {
}
