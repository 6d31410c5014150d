// Stand-in for a renamed Tink internal (proto.EciesAeadHkdfParams); only what the bundled fragments call.
package unnamed;

public abstract class EciesPublicKeyFormat {
    public static int initMarker;
}
