// Stand-in for a renamed Tink internal (subtle.Base64); only what the bundled fragments call.
package unnamed;

import java.util.Base64;

public final class Base64Codec {
    private Base64Codec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
