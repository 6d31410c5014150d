// Stand-in for a renamed Tink internal (proto.EcPointFormat); only what the bundled fragments call.
package unnamed;

public enum EncodingFormat {
    UNKNOWN_FORMAT(0),
    UNCOMPRESSED(1),
    COMPRESSED(2),
    DO_NOT_USE_CRUNCHY_UNCOMPRESSED(3),
    UNRECOGNIZED(-1);

    public final int value;

    EncodingFormat(int value) {
        this.value = value;
    }
}
