// Stand-in for a renamed Tink internal (LegacyKmsAeadParameters); only what the bundled fragments call.
package unnamed;

public final class KmsParameters extends HashParams {
    public final String keyUri;
    public final VariantConstants variant;

    public KmsParameters(String keyUri, VariantConstants variant) {
        this.keyUri = keyUri;
        this.variant = variant;
    }
}
