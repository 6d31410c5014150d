// Stand-in for Kotlin's CharsKt.checkRadix; only the members this code calls.
package unnamed;

public final class TextChecks {
    private TextChecks() {
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) throw new IllegalArgumentException("radix " + radix + " was not in valid range");
        return radix;
    }
}
