// Stand-in for a renamed Tink internal (internal.Util.toBytesFromPrintableAscii); only what the bundled fragments call.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class TypeUrlEncoder {
    private TypeUrlEncoder() {
    }

    public static TypeUrlBytes encode(String typeUrl) {
        // No printable-ASCII check, unlike Tink, which rejects other characters.
        return new TypeUrlBytes(typeUrl.getBytes(StandardCharsets.US_ASCII));
    }
}
