/*
 * Static holder that, when the class loads, builds serializer entries for ECIES private and public
 * keys, registers both proto format classes, then creates the proto key type descriptors bound to
 * their type URLs and a key format registry.
 */
package unnamed;

public abstract class EciesKeyFormats {
    public static final KeyTypeEntry eciesPrivateKeyEntry;
    public static final KeyTypeEntry eciesPublicKeyEntry;
    public static final ProtoKeyType eciesPrivateKeyType;
    public static final ProtoKeyTypeRegistration eciesPublicKeyType;
    public static final KeyFormatRegistry keyFormatRegistry;

    static {
        eciesPrivateKeyEntry = new KeyTypeEntry(EciesPrivateKey.class, EciesPrivateKeyProto.class, new EciesPrivateCreator(8));
        eciesPublicKeyEntry = new KeyTypeEntry(EciesPublicKey.class, EciesPublicKeyProto.class, new EciesPublicCreator(9));
        // Reading the static field makes sure the proto class is initialized.
        int privateKeyMarker = EciesPrivateKeyFormat.initMarker;
        ProtoClasses.register(EciesPrivateKeyFormat.class);
        // The private key type descriptor is created only after its proto format class has been
        // registered just above.
        eciesPrivateKeyType = new ProtoKeyType(4, EciesPrivateKeyProto.class, "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey");
        int publicKeyMarker = EciesPublicKeyFormat.initMarker;
        ProtoClasses.register(EciesPublicKeyFormat.class);
        eciesPublicKeyType = new ProtoKeyTypeRegistration(5, EciesPublicKeyProto.class, "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey");
        keyFormatRegistry = new KeyFormatRegistry(17);
    }
}
