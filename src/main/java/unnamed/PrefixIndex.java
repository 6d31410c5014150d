package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Looks up values by the first five bytes of a text, falling back when no key matches or the
 * text is shorter than five bytes.
 */
public final class PrefixIndex {
    public static final ManagedStore EMPTY = ManagedStore.wrap(new byte[0]);

    public final long[] prefixKeys;
    public final List[] prefixValues;
    public final List fallback;

    public PrefixIndex(long[] prefixKeys, List[] prefixValues, List fallback) {
        this.prefixKeys = prefixKeys;
        this.prefixValues = prefixValues;
        this.fallback = fallback;
    }

    public static long packKey(byte[] bytes) {
        return ((bytes[0] & 255L) << 32)
                | ((bytes[1] & 255L) << 24)
                | ((bytes[2] & 255L) << 16)
                | ((bytes[3] & 255L) << 8)
                | (bytes[4] & 255L);
    }

    public final List lookup(byte[] text) {
        Objects.requireNonNull(text, "text must be non-null");
        if (prefixKeys.length == 0 || text.length < 5) {
            return fallback;
        }
        int index = Arrays.binarySearch(prefixKeys, packKey(text));
        return index >= 0 ? prefixValues[index] : fallback;
    }
}
