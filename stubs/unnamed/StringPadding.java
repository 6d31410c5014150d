// Stand-in for Kotlin's StringsKt.indexOf$default (renamed library helper); only what the bundled fragments call.
package unnamed;

public final class StringPadding {
    private StringPadding() {
    }

    /** CharSequence.indexOf(string, startIndex); the last argument is Kotlin's default-argument mask (ignoreCase false). */
    public static int indexOf(CharSequence text, String string, int startIndex, int mask) {
        return text.toString().indexOf(string, startIndex);
    }
}
