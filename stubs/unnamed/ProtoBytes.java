// Stand-in for a renamed Tink internal (protobuf ByteString as Tink passes it); only what the bundled fragments call.
package unnamed;

public final class ProtoBytes {
    public final byte[] bytes;

    public ProtoBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
