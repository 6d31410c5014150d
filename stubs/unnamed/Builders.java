// Stand-in for an R8 StringBuilder outline; only the members this code calls.
package unnamed;

public final class Builders {
    private Builders() {
    }

    public static StringBuilder concat(Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) out.append(part);
        return out;
    }
}
