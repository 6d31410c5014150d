/*
 * Returns a new array of the requested length filled from the SecureRandom that SECURE_RANDOM
 * supplies; a length of 0 gives an empty array.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomUtil {
    public static final ThreadLocalValue SECURE_RANDOM = new ThreadLocalValue(18);

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        ((SecureRandom) SECURE_RANDOM.get()).nextBytes(bytes);
        return bytes;
    }
}
