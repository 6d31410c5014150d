// Stand-in for a renamed protobuf-lite internal (a string-concat outline); only what the bundled fragments call.
package unnamed;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String join(String prefix, int first, int second, String separator) {
        return prefix + first + separator + second;
    }
}
