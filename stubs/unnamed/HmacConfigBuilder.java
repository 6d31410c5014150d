// Stand-in for a renamed Tink internal (HmacParameters.Builder); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public final class HmacConfigBuilder {
    public Integer keySize;
    public Integer tagSize;
    public MacVariant variant;
    public HashAlgorithm hashAlgorithm;

    public HmacConfig build() throws GeneralSecurityException {
        // This stub checks only for nulls, whereas Tink's builder also rejects out-of-range key
        // and tag sizes.
        if (this.keySize == null || this.tagSize == null || this.variant == null || this.hashAlgorithm == null) {
            throw new GeneralSecurityException("Key size, tag size, variant and hash type must be set");
        }
        return new HmacConfig(this.keySize, this.tagSize, this.variant, this.hashAlgorithm);
    }
}
