// Stand-in for a renamed Tink internal (proto.EciesAeadHkdfPrivateKey); only what the bundled fragments call.
package unnamed;

public abstract class EciesPrivateKeyProto {
}
