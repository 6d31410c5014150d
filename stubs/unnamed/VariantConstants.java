// Stand-in for a renamed Tink internal (LegacyKmsAeadParameters.Variant); only what the bundled fragments call.
package unnamed;

public enum VariantConstants {
    TINK,
    NO_PREFIX
}
