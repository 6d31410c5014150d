// Stand-in for kotlin.collections.ArrayDeque (renamed), only the members AuditVault calls; size is the public field it reads.
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;

public final class BoundedDeque extends AbstractCollection<Object> {
    private final ArrayDeque<Object> items = new ArrayDeque<>();
    public int size;

    public void addLast(Object element) {
        items.addLast(element);
        size = items.size();
    }

    public Object removeFirst() {
        Object element = items.removeFirst();
        size = items.size();
        return element;
    }

    @Override
    public void clear() {
        items.clear();
        size = 0;
    }

    @Override
    public Iterator<Object> iterator() {
        // The iterator is read-only, so remove throws, unlike Kotlin's ArrayDeque, whose iterator
        // can remove.
        return Collections.unmodifiableCollection(items).iterator();
    }

    @Override
    public int size() {
        return size;
    }
}
