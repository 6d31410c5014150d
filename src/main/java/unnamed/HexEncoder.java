package unnamed;

import java.io.IOException;

public final class HexEncoder extends BaseEncoder {
    public final char[] hexChars;

    public HexEncoder(EncodingConfig encodingConfig) {
        super(encodingConfig, null);
        // 512 entries: index b holds b's high-nibble digit and b|256 its low one. With digits
        // "0123456789abcdef", byte 0xAB gives 'a' then 'b'.
        char[] table = new char[512];
        this.hexChars = table;
        char[] digits = encodingConfig.digits;
        if (digits.length != 16) {
            Failures.fail();
            throw null;
        } else {
            // high nibble in the first half, low nibble in the second
            for (int i = 0; i < 256; i++) {
                table[i] = digits[i >>> 4];
                table[i | 256] = digits[i & 15];
            }
        }
    }

    @Override
    public final void encode(StringBuilder sb, byte[] bytes, int length) throws IOException {
        // Only the first length bytes are encoded; a length outside 0..bytes.length is rejected.
        IndexChecks.checkPositionIndexes(0, length, bytes.length);
        for (int i = 0; i < length; i++) {
            int unsigned = bytes[i] & 255;
            char[] table = this.hexChars;
            sb.append(table[unsigned]);
            sb.append(table[unsigned | 256]);
        }
    }
}
