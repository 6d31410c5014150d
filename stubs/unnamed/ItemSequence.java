// Stand-in for kotlin.sequences.Sequence; only the members this code calls.
package unnamed;

import java.util.Iterator;

public interface ItemSequence {
    Iterator iterator();
}
