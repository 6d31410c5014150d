// Stand-in for a renamed Tink internal (internal.ProtoKeySerialization); only what the bundled fragments call.
package unnamed;

public final class KeyData {
    public Object typeUrl;
    public Object value;
    public Object keyMaterialType;
    public Object outputPrefixType;
    public Object idRequirement;
}
