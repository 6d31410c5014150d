// Stand-in for an unidentified bundled-library internal (a state source); only what the bundled fragments call.
package unnamed;

public class StateSource {
}
