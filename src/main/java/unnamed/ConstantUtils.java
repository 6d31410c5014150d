/*
 * Static helpers used across the program. Two FIPS checks are chosen by a mode number. Three
 * parsers turn a prefixed label such as "Brightness.dark" back into its ordinal, trying each
 * ordinal in turn and comparing labels. The rest are string-building helpers and a version label.
 * The parsers turn every failure into an unchecked rethrow through sneakyThrow, so callers see
 * NoSuchFieldException without it being declared.
 */
package unnamed;

import com.google.android.recaptcha.internal.zzln;

import java.lang.reflect.Method;

public abstract class ConstantUtils {

    /**
     * Mode 1 holds only outside FIPS mode; any other mode holds outside FIPS mode
     * or on a Conscrypt FIPS build.
     */
    public static boolean isFipsCompliant(int mode) {
        switch (mode) {
            case 1:
                return isNonFipsPlatform(mode);
            default:
                return isConscryptFipsBuild(mode);
        }
    }

    public static int parseBrightness(String name) {
        try {
            // The switch below expects the ordinals to be 1 and 2; for example, "Brightness.dark"
            // matches on ordinal 2 and returns 2.
            for (int brightness : Ordinals.values(2)) {
                String label;
                if (brightness != 1) {
                    if (brightness != 2) {
                        // Any other ordinal throws a NullPointerException, which the catch below
                        // rethrows unchanged.
                        throw null;
                    }
                    label = "Brightness.dark";
                } else {
                    label = "Brightness.light";
                }
                if (label.equals(name)) {
                    return brightness;
                }
            }
            // Reached when no label matches, including when name is null.
            throw new NoSuchFieldException(concat("No such Brightness: ", name));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int parseHapticFeedbackType(String paramString) {
        try {
            for (int type : Ordinals.values(8)) {
                String str;
                switch (type) {
                    case 1:
                        // Ordinal 1 has no label, so a null paramString returns 1 instead of
                        // failing.
                        str = null;
                        break;
                    case 2:
                        str = "HapticFeedbackType.lightImpact";
                        break;
                    case 3:
                        str = "HapticFeedbackType.mediumImpact";
                        break;
                    case 4:
                        str = "HapticFeedbackType.heavyImpact";
                        break;
                    case 5:
                        str = "HapticFeedbackType.selectionClick";
                        break;
                    case 6:
                        str = "HapticFeedbackType.successNotification";
                        break;
                    case 7:
                        str = "HapticFeedbackType.warningNotification";
                        break;
                    case 8:
                        str = "HapticFeedbackType.errorNotification";
                        break;

                    default:
                        throw null;
                }

                // This comparison handles null on both sides: null matches only ordinal 1, and a
                // non-null string is compared against the labels of ordinals 2 to 8.
                if (               (str == null &&  
                        paramString == null) || (str != null && str.equals(paramString))) {
                    return type;
                }
            }
            throw new NoSuchFieldException(concat("No such HapticFeedbackType: ", paramString));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int parseSystemSoundType(String paramString) {
        try {
            for (int type : Ordinals.values(3)) {
                String str;
                switch (type) {
                    case 1:
                        str = "SystemSoundType.click";
                        break;
                    case 2:
                        str = "SystemSoundType.tick";
                        break;
                    case 3:
                        str = "SystemSoundType.alert";
                        break;
                    default:
                        throw null;
                }

                // Every label here is non-null, so a null paramString matches nothing and ends in
                // the NoSuchFieldException.
                if (str.equals(
                        paramString)) {
                    return type;
                }
            }
            throw new NoSuchFieldException(
                    concat("No such SoundType: ", paramString));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The argument is ignored; the result depends only on whether FIPS mode is on.
     */
    public static final boolean isNonFipsPlatform(int required) {
        return !FipsMode.isEnabled();
    }

    /**
     * Outside FIPS mode this returns true. Inside it, it returns true only when Conscrypt reports
     * a FIPS build.
     */
    public static final boolean isConscryptFipsBuild(int required) {
        if (FipsMode.isEnabled()) {
            Boolean fipsBuild;
            try {
                Method method = Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild");
                fipsBuild = (Boolean) method.invoke(null);
            } catch (Exception e) {
                FipsMode.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }

            if (!fipsBuild.booleanValue()) {
                return false;
            }
        }

        return true;
    }

    public static int sumOffsets(int v, int offsetA, int offsetB) {
        // Adds both offsets to whatever zzln.zzA returns for v.
        return zzln.zzA(v) + offsetA + offsetB;
    }

    public static int scaleWithMin(int v, int width, int padding, int horizontal0, int min) {
        // Uses integer division before adding, so for v=3, width=10, padding=4 the scaled part is
        // 30/4=7; adding horizontal0=2 gives 9, and min=12 lifts the result to 12. A zero padding
        // throws ArithmeticException.
        return Math.max((v * width / padding) + horizontal0, min);
    }

    /**
     * The number goes after the text, so (5, "x") gives "x5".
     */
    public static String concatIntString(int number, String text) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(number);
        return sb.toString();
    }

    public static String concat(String first, String second) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        return sb.toString();
    }

    public static String concat3(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Returns everything in the builder, including any text it held before this call.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string so callers can keep appending.
     */
    public static StringBuilder buildWithInt(int value, String pre, String post) {
        StringBuilder sb = new StringBuilder(pre);
        sb.append(value);
        sb.append(post);
        return sb;
    }

    public static StringBuilder buildStringBuilder(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Any value other than 1 or 2 yields the four-letter text "null", not a null reference.
     */
    public static String versionName(int v) {
        switch (v)
        {
            case 1:
                return "V1";
            case 2:
                return "V2";
            default:
                return "null";
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked throwables pass through unchanged. The return
        // type lets callers write "throw sneakyThrow(...)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
