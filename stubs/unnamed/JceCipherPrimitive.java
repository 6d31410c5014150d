// Stand-in for a renamed Tink internal (a JCE-backed Aead primitive); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

public final class JceCipherPrimitive {
    public final byte[] key;
    public final byte[] outputPrefix;
    public final Provider provider;

    public JceCipherPrimitive(byte[] key, byte[] outputPrefix, Provider provider) {
        this.key = key;
        this.outputPrefix = outputPrefix;
        this.provider = provider;
    }

    public static Cipher newCipher() throws GeneralSecurityException {
        return Cipher.getInstance("AES/GCM/NoPadding");
    }
}
