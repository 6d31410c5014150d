// Stand-in for a renamed Tink internal (AesCmacParameters.Builder); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public final class CmacConfigBuilder {
    public int keySize;
    public int tagSize;
    public CmacVariant variant;

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public void setTagSize(int tagSize) {
        this.tagSize = tagSize;
    }

    /**
     * Only the variant is checked, while Tink also rejects unset key and tag sizes.
     */
    public CmacConfig build() throws GeneralSecurityException {
        if (this.variant == null) {
            throw new GeneralSecurityException("Variant must be set");
        }
        return new CmacConfig(this.keySize, this.tagSize, this.variant);
    }
}
