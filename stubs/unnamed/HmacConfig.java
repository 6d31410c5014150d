// Stand-in for a renamed Tink internal (HmacParameters); only what the bundled fragments call.
package unnamed;

public final class HmacConfig {
    public final Integer keySize;
    public final Integer tagSize;
    public final MacVariant variant;
    public final HashAlgorithm hashAlgorithm;

    public HmacConfig(Integer keySize, Integer tagSize, MacVariant variant, HashAlgorithm hashAlgorithm) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashAlgorithm = hashAlgorithm;
    }

    public static HmacConfigBuilder builder() {
        return new HmacConfigBuilder();
    }
}
