// Stand-in for a renamed Tink internal (proto.HpkePublicKey); only what the bundled fragments call.
package unnamed;

public abstract class HpkePublicKeyFields {
    public static int id;
}
