/*
 * Stateless converter: instances differ only by kind, so one instance can serve any number of
 * calls.
 */
package unnamed;

/**
 * Function object chosen by kind: 2 and 4 turn a column value into one CSV cell (the encoding
 * CsvWriter writes), every other kind turns a Byte into two lowercase hex digits.
 */
public final class RecordVisitor implements RecordHandler {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    public final int kind;

    public RecordVisitor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 2:
            case 4: {
                // null is an empty cell; text with a separator, quote or line break is quoted and
                // its quotes doubled.
                if (value == null) {
                    return "";
                }
                String text = String.valueOf(value);
                // Example: 12.5 is returned as is, while 1,5 becomes "1,5" and He said "hi"
                // becomes "He said ""hi""", so each cell reads back as one field.
                if (text.indexOf(',') < 0 && text.indexOf('"') < 0 && text.indexOf('\r') < 0 && text.indexOf('\n') < 0) {
                    return text;
                }
                return "\"" + text.replace("\"", "\"\"") + "\"";
            }
            default: {
                // Masking with 0xff maps a negative byte into 0..255: byte -1 gives 255, written
                // "ff", and byte 10 gives "0a".
                int b = ((Byte) value).byteValue() & 0xff;
                return new String(new char[]{HEX[b >>> 4], HEX[b & 0x0f]});
            }
        }
    }
}
