// Stand-in for a renamed Tink internal (HmacParameters.Variant); only what the bundled fragments call.
package unnamed;

public enum MacVariant {
    NO_PREFIX
}
