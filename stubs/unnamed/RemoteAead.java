// Stand-in for a renamed Tink internal (a KMS-backed Aead); only what the bundled fragments call.
package unnamed;

public interface RemoteAead extends AeadPrimitive {
}
