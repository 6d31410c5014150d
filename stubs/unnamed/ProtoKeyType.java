// Stand-in for a renamed Tink internal (internal.KeyParser binding); only what the bundled fragments call.
package unnamed;

public final class ProtoKeyType {
    public final int kind;
    public final Class protoClass;
    public final String typeUrl;

    public ProtoKeyType(int kind, Class protoClass, String typeUrl) {
        this.kind = kind;
        this.protoClass = protoClass;
        this.typeUrl = typeUrl;
    }
}
