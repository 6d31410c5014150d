// Stand-in for a renamed Tink internal (proto.OutputPrefixType); only what the bundled fragments call.
package unnamed;

public enum KeyPrefixType {
    RAW,
    TINK,
    LEGACY,
    CRUNCHY
}
