// Stand-in for a renamed Tink internal (LegacyKmsEnvelopeAeadProtoSerialization helpers); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public final class EnvelopeProtoConverter {
    private EnvelopeProtoConverter() {
    }

    public static EnvelopeParameters fromProto(EnvelopeParamsProto proto, OutputPrefix prefix) throws GeneralSecurityException {
        // This stub always throws, whatever the input, whereas Tink parses a valid key format.
        throw new GeneralSecurityException("Unable to parse KmsEnvelopeAeadKeyFormat");
    }

    public static EnvelopeParamsProto toProto(EnvelopeParameters parameters) {
        return new EnvelopeParamsProto();
    }
}
