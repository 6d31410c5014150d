/*
 * At class load, checks AeadFactory.INSTANCE through ParcelWriter.checkArity(3, ...) and publishes
 * it as defaultAead.
 */
package unnamed;

public abstract class CryptoDefaults {
    public static final GattContext defaultAead;

    static {
        AeadFactory aeadFactory = AeadFactory.INSTANCE;
        ParcelWriter.checkArity(3, aeadFactory);
        defaultAead = aeadFactory;
    }

}
