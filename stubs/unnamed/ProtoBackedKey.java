// Stand-in for a renamed Tink internal (internal.LegacyProtoKey); only what the bundled fragments call.
package unnamed;

public final class ProtoBackedKey extends CoroutineBase {
    public final KeyData serialization;

    public ProtoBackedKey(KeyData serialization) {
        this.serialization = serialization;
    }
}
