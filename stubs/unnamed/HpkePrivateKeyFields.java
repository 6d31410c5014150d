// Stand-in for a renamed Tink internal (proto.HpkePrivateKey); only what the bundled fragments call.
package unnamed;

public abstract class HpkePrivateKeyFields {
    public static int id;
}
