// Stand-in for a renamed Tink internal (proto.KmsEnvelopeAeadKeyFormat); only what the bundled fragments call.
package unnamed;

public final class EnvelopeParamsProto {
    public ProtoBytes toByteString() {
        // This stub always returns empty bytes, unlike protobuf, which serializes the message's
        // fields.
        return new ProtoBytes(new byte[0]);
    }
}
