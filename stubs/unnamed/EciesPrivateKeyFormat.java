// Stand-in for a renamed Tink internal (proto.EciesAeadHkdfKeyFormat); only what the bundled fragments call.
package unnamed;

public abstract class EciesPrivateKeyFormat {
    public static int initMarker;
}
