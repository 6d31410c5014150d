// Stand-in for a renamed Tink internal (util.Bytes of a type URL); only what the bundled fragments call.
package unnamed;

public final class TypeUrlBytes {
    public final byte[] bytes;

    public TypeUrlBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
