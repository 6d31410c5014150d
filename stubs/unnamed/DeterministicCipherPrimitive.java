// Stand-in for a renamed Tink internal (DeterministicAead); only what the bundled fragments call.
package unnamed;

public interface DeterministicCipherPrimitive {
}
