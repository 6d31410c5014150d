// Stand-in for a renamed Tink internal (LegacyKmsEnvelopeAeadParameters); only what the bundled fragments call.
package unnamed;

public abstract class EnvelopeParameters extends HashParams {
    public KeyConstants variant;
}
