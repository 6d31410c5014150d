// Stand-in for a renamed Tink internal (EciesPrivateKey); only what the bundled fragments call.
package unnamed;

public abstract class EciesPrivateKey {
}
