// Stand-in for a renamed Tink internal (AesCmacParameters); only what the bundled fragments call.
package unnamed;

public final class CmacConfig {
    public final int keySize;
    public final int tagSize;
    public final CmacVariant variant;

    public CmacConfig(int keySize, int tagSize, CmacVariant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    public static CmacConfigBuilder builder() {
        return new CmacConfigBuilder();
    }
}
