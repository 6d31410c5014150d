// Stand-in for a renamed Tink internal (proto.EciesAeadHkdfPublicKey); only what the bundled fragments call.
package unnamed;

public abstract class EciesPublicKeyProto {
}
