// Stand-in for a renamed Tink internal (LegacyKmsEnvelopeAeadKey); only what the bundled fragments call.
package unnamed;

public final class EnvelopeKey extends CoroutineBase {
    public final EnvelopeParameters parameters;
    public final Integer idRequirement;

    public EnvelopeKey(EnvelopeParameters parameters, Integer idRequirement) {
        this.parameters = parameters;
        this.idRequirement = idRequirement;
    }

    public static EnvelopeKey create(EnvelopeParameters parameters, Integer idRequirement) {
        return new EnvelopeKey(parameters, idRequirement);
    }
}
