// Stand-in for a renamed Tink internal (LegacyKmsAeadProtoSerialization); only what the bundled fragments call.
package unnamed;

public final class KmsKeySerialization {
    public static final KeySerializerEntry SERIALIZER = new KeySerializerEntry();

    private KmsKeySerialization() {
    }
}
