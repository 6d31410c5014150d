// Stand-in for an unidentified bundled-library internal (an output-creating callback); only what the bundled fragments call.
package unnamed;

public interface Tag {
    OutputFrame createNullOutput(StateSource source, OutputFrame output, boolean flag);
}
