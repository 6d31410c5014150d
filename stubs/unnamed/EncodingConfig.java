// Stand-in for Guava's BaseEncoding.Alphabet (renamed library internal); only what HexEncoder reads.
package unnamed;

public final class EncodingConfig {
    public final char[] digits;

    public EncodingConfig(char[] digits) {
        this.digits = digits;
    }
}
