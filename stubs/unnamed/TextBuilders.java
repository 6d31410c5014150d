// Stand-in for a renamed protobuf-lite internal (string-builder outlines); only what the bundled fragments call.
package unnamed;

public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder indexMessage(int index, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index);
        sb.append(suffix);
        return sb;
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
