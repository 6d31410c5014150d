// Stand-in for a renamed Tink internal (Aead); only what the bundled fragments call.
package unnamed;

public interface CipherPrimitive {
}
