// Stand-in for a renamed Tink internal (HpkePublicKey); only what the bundled fragments call.
package unnamed;

public abstract class HpkePublicKey {
}
