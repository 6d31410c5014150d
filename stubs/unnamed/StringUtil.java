// Stand-in for Kotlin's take/isBlank/split/padEnd (kotlin.text.StringsKt); only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringUtil {
    private StringUtil() {
    }

    public static String take(int n, String value) {
        // A negative n throws StringIndexOutOfBoundsException, not Kotlin's
        // IllegalArgumentException.
        return value.substring(0, Math.min(n, value.length()));
    }

    public static boolean isBlank(CharSequence value) {
        // No-break spaces count as non-blank here, unlike Kotlin's isBlank.
        return value.chars().allMatch(Character::isWhitespace);
    }

    public static List<String> split(CharSequence value, char[] delimiters) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            for (char delimiter : delimiters) {
                if (value.charAt(i) == delimiter) {
                    parts.add(value.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(value.subSequence(start, value.length()).toString());
        return parts;
    }

    public static String padEnd(String value, int length, char padding) {
        StringBuilder out = new StringBuilder(value);
        while (out.length() < length) out.append(padding);
        return out.toString();
    }
}
