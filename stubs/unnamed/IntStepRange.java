// Stand-in for kotlin.ranges.IntProgression; only the members this code calls.
package unnamed;

import java.util.Iterator;

public class IntStepRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    /**
     * Unlike Kotlin, this stub accepts step 0 and keeps last as given instead of trimming it.
     */
    public IntStepRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntSpanIterator(first, last, step);
    }
}
