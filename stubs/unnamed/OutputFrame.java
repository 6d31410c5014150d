// Stand-in for an unidentified bundled-library internal (an output frame); only what the bundled fragments call.
package unnamed;

public class OutputFrame {
}
