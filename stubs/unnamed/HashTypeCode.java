// Stand-in for a renamed Tink internal (proto.HashType); only what the bundled fragments call.
package unnamed;

public enum HashTypeCode {
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512
}
