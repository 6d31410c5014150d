/*
 * Derives a single byte array from two byte-array inputs, and may throw key or algorithm errors.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public interface KeyDeriver {
    byte[] derive(byte[] first, byte[] second) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException;
}
