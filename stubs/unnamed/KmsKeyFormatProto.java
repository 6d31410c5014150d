// Stand-in for a renamed Tink internal (proto.KmsAeadKeyFormat); only what the bundled fragments call.
package unnamed;

public final class KmsKeyFormatProto {
    public String keyUri = "";

    /**
     * Always throws, unlike protobuf's generated parseFrom, which parses.
     */
    public static KmsKeyFormatProto parseFrom(ProtoBytes value, ParseRegistry registry) throws ProtoParseException {
        throw new ProtoParseException("Protocol message parsing is not available");
    }

    public String getKeyUri() {
        return this.keyUri;
    }
}
