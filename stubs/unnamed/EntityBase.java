// Stand-in for an unidentified bundled-library internal (an abstract entity base); only what the bundled fragments call.
package unnamed;

public abstract class EntityBase {
}
