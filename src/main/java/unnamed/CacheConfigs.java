/*
 * Builds, once during class initialisation, the MAC parameter sets used elsewhere. One HMAC set
 * uses SHA-256 with key size 32 and tag size 16, another uses SHA-512 with key and tag size 64,
 * and a CMAC set uses key size 32 and tag size 16, all with the no-prefix variant. Any builder
 * failure is wrapped in CodedRuntimeException with code 9, so initialisation of the class fails
 * and no configuration is published.
 */
package unnamed;

public abstract class CacheConfigs {
    public static final HmacConfig primaryConfig;
    public static final HmacConfig secondaryConfig;
    public static final CmacConfig cacheSpec;

    static {
        HashAlgorithm sha512 = HashAlgorithm.SHA512;
        Integer size64 = 64;
        HashAlgorithm sha256 = HashAlgorithm.SHA256;
        MacVariant noPrefix = MacVariant.NO_PREFIX;
        Integer size32 = 32;
        HmacConfig primary;
        try {
            HmacConfigBuilder builder = HmacConfig.builder();
            builder.keySize = size32;
            builder.tagSize = 16;
            builder.variant = noPrefix;
            builder.hashAlgorithm = sha256;
            // build() checks the combination; an invalid one throws and is rethrown as code 9.
            primary = builder.build();
        } catch ( Exception e) {
            throw new CodedRuntimeException( 9, e);
        }
        primaryConfig = primary;
        // These two configurations are built but not stored.
        try {
            HmacConfigBuilder builder = HmacConfig.builder();
            builder.keySize = size32;
            builder.tagSize = size32;
            builder.variant = noPrefix;
            builder.hashAlgorithm = sha256;
            builder.build();
        } catch ( Exception e) {
            throw new CodedRuntimeException( 9, e);
        }
        try {
            HmacConfigBuilder builder = HmacConfig.builder();
            builder.keySize = size64;
            builder.tagSize = size32;
            builder.variant = noPrefix;
            builder.hashAlgorithm = sha512;
            builder.build();
        } catch ( Exception e) {
            throw new CodedRuntimeException( 9, e);
        }
        HmacConfig secondary;
        try {
            HmacConfigBuilder builder = HmacConfig.builder();
            builder.keySize = size64;
            builder.tagSize = size64;
            builder.variant = noPrefix;
            builder.hashAlgorithm = sha512;
            secondary = builder.build();
        } catch ( Exception e) {
            throw new CodedRuntimeException( 9, e);
        }
        secondaryConfig = secondary;
        CmacConfig spec;
        try {
            CmacConfigBuilder builder = CmacConfig.builder();
            builder.setKeySize(32);
            builder.setTagSize(16);
            builder.variant = CmacVariant.NO_PREFIX;
            // The CMAC builder sets sizes through setters but sets the variant field directly.
            spec = builder.build();
        } catch ( Exception e) {
            throw new CodedRuntimeException( 9, e);
        }
        cacheSpec = spec;
    }
}
