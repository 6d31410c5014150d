// Stand-in for a renamed Tink internal (HmacParameters.HashType); only what the bundled fragments call.
package unnamed;

public enum HashAlgorithm {
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512
}
