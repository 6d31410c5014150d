/*
 * Static setup of HPKE key serialization. It pairs the HpkePrivateKey and HpkePublicKey classes
 * with their proto classes through creator objects, then registers each key's field class before
 * building its proto key type from a type URL. Finally it creates the key format registry.
 * Everything runs once, when the class first loads.
 */
package unnamed;

public abstract class HpkeProtoSerialization {
    public static final KeyTypeEntry PRIVATE_KEY_SERIALIZER;
    public static final KeyTypeEntry PUBLIC_KEY_SERIALIZER;
    public static final ProtoKeyType PRIVATE_KEY_PARAMETERS;
    public static final ProtoKeyTypeRegistration PUBLIC_KEY_PARAMETERS;
    public static final KeyFormatRegistry KEY_TEMPLATES;

    static {
        EciesPrivateCreator eciesPrivateCreator = new EciesPrivateCreator(16);
        PRIVATE_KEY_SERIALIZER = new KeyTypeEntry(HpkePrivateKey.class, EciesPrivateKeyProto.class, eciesPrivateCreator);
        EciesPublicCreator eciesPublicCreator = new EciesPublicCreator(17);
        PUBLIC_KEY_SERIALIZER = new KeyTypeEntry(HpkePublicKey.class, EciesPublicKeyProto.class, eciesPublicCreator);
        // reading the static field forces class initialization
        int privateKeyId = HpkePrivateKeyFields.id;
        // Registration of the private-key field class comes before PRIVATE_KEY_PARAMETERS is
        // built; the public-key steps below follow the same order.
        Registry.register(HpkePrivateKeyFields.class);
        PRIVATE_KEY_PARAMETERS = new ProtoKeyType(4, EciesPrivateKeyProto.class, "type.googleapis.com/google.crypto.tink.HpkePrivateKey");
        int publicKeyId = HpkePublicKeyFields.id;
        Registry.register(HpkePublicKeyFields.class);
        PUBLIC_KEY_PARAMETERS = new ProtoKeyTypeRegistration(5, EciesPublicKeyProto.class, "type.googleapis.com/google.crypto.tink.HpkePublicKey");
        KEY_TEMPLATES = new KeyFormatRegistry(20);
    }
}
