// Stand-in for a renamed Tink internal (internal.ProtoParametersSerialization); only what the bundled fragments call.
package unnamed;

public final class ParameterData {
    public Object objectIdentifier;
    public Object value;
    public Object outputPrefixType;

    public static ParameterData encode(String typeUrl, ProtoBytes value, OutputPrefix outputPrefixType) {
        ParameterData data = new ParameterData();
        data.objectIdentifier = typeUrl;
        data.value = value;
        data.outputPrefixType = outputPrefixType;
        return data;
    }
}
