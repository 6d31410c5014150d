// Stand-in for kotlin.Pair (renamed Kotlin standard library class); only the members this code calls.
package unnamed;

public final class FieldPair {
    public final Object first;
    public final Object second;

    public FieldPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
