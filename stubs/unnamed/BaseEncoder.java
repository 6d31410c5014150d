// Stand-in for Guava's BaseEncoding.StandardBaseEncoding (renamed library internal); only what HexEncoder uses.
package unnamed;

import java.io.IOException;

public abstract class BaseEncoder {
    public final EncodingConfig alphabet;
    public final Character paddingChar;

    public BaseEncoder(EncodingConfig alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    public abstract void encode(StringBuilder sb, byte[] bytes, int length) throws IOException;
}
