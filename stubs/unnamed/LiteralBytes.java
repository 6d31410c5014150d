// Stand-in for a renamed protobuf-lite internal (ByteString.LiteralByteString); only what the bundled fragments call.
package unnamed;

public class LiteralBytes {
    public final byte[] bytes;

    /**
     * A null array is kept here as given, unlike protobuf's LiteralByteString, whose constructor
     * throws NullPointerException.
     */
    public LiteralBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static int checkRange(int startIndex, int endIndex, int size) {
        int length = endIndex - startIndex;
        if ((startIndex | endIndex | length | (size - endIndex)) < 0) {
            throw new IndexOutOfBoundsException("Invalid range: " + startIndex + ", " + endIndex + ", " + size);
        }
        return length;
    }

    public byte byteAt(int index) {
        return this.bytes[index];
    }

    public int size() {
        return this.bytes.length;
    }

    public void copyTo(byte[] target, int count) {
        System.arraycopy(this.bytes, 0, target, 0, count);
    }

    public int getOffset() {
        return 0;
    }

    public byte unsafeByteAt(int index) {
        return this.bytes[index];
    }
}
