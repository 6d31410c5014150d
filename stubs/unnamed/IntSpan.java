// Stand-in for kotlin.ranges.IntRange; only the members this code calls.
package unnamed;

public final class IntSpan extends IntStepRange {
    public IntSpan(int first, int last) {
        super(first, last, 1);
    }
}
