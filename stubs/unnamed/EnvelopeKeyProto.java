// Stand-in for a renamed Tink internal (proto.KmsEnvelopeAeadKey); only what the bundled fragments call.
package unnamed;

public final class EnvelopeKeyProto {
    public int version;
    public EnvelopeParamsProto params;

    public static EnvelopeKeyProto parseFrom(ProtoBytes value, ParseRegistry registry) throws ProtoParseException {
        // Always throws; generated protobuf parseFrom decodes the bytes.
        throw new ProtoParseException("Protocol message parsing is not available");
    }

    public int getVersion() {
        return this.version;
    }

    public EnvelopeParamsProto getParams() {
        return this.params;
    }
}
