// Stand-in for a renamed Tink internal (AesCmacParameters.Variant); only what the bundled fragments call.
package unnamed;

public enum CmacVariant {
    NO_PREFIX
}
