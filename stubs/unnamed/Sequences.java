// Stand-in for Kotlin's Iterator.asSequence (kotlin.sequences.SequencesKt); only the members this code calls.
package unnamed;

import java.util.Iterator;

public final class Sequences {
    private Sequences() {
    }

    public static ItemSequence asSequence(final Iterator iterator) {
        return new OnceSequence(new ItemSequence() {
            @Override
            public Iterator iterator() {
                return iterator;
            }
        });
    }
}
