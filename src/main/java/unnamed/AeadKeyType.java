/*
 * Defines three fixed AEAD key-type constants with the values 1, 2 and 3; the public constructor
 * still allows further instances.
 */
package unnamed;

public final class AeadKeyType extends EnumBase {
    public static final AeadKeyType AES_128_GCM = new AeadKeyType("AES_128_GCM", 1);
    public static final AeadKeyType AES_256_GCM = new AeadKeyType("AES_256_GCM", 2);
    public static final AeadKeyType CHACHA20_POLY1305 = new AeadKeyType("CHACHA20_POLY1305", 3);

    public AeadKeyType(String name, int value) {
        super(name, value);
    }
}
