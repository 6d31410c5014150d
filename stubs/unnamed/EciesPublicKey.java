// Stand-in for a renamed Tink internal (EciesPublicKey); only what the bundled fragments call.
package unnamed;

public abstract class EciesPublicKey {
}
