// Stand-in for a renamed Tink internal (HpkePrivateKey); only what the bundled fragments call.
package unnamed;

public abstract class HpkePrivateKey {
}
