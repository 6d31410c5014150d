/*
 * Byte string view over a window of a shared array, where offset and length select the window.
 * byteAt checks the index against length, while unsafeByteAt and copyTo index the array without
 * checks.
 */
package unnamed;

public final class ByteStringSlice extends LiteralBytes {
    public final int length;
    public final int offset;

    public ByteStringSlice(byte[] bytes, int offset, int length) {
        super(bytes);
        LiteralBytes.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // One test covers both bounds: the OR is negative if index is negative or if index+1
        // exceeds length. For example, length 4 and index 4 gives -1 | 4 = -1, which falls through
        // to the throws.
        if ((length - (index + 1) | index) >= 0) {
            return this.bytes[this.offset + index];
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(ConstantUtils.concatIntString(index, "Index < 0: "));
        }
        throw new ArrayIndexOutOfBoundsException(MessageFormatter.join("Index > length: ", index, length, ", "));
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final void copyTo(byte[] target, int count) {
        // Copies count bytes from the slice start into target from index 0. count is not compared
        // with length here.
        System.arraycopy(this.bytes, this.offset, target, 0, count);
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final byte unsafeByteAt(int index) {
        return this.bytes[this.offset + index];
    }
}
