/*
 * Orders Item values by building a SortKey from each item's key and meta.order and deferring to
 * the delegate's KeyComparator.
 */
package unnamed;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public final AuthApi delegate;
    public ValueComparator(AuthApi delegate) {
        this.delegate = delegate;
    }
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Item left = (Item) first;
        Item right = (Item) second;
        // Both keys must be non-null before they are compared.
        ObjectsUtil.checkArgument(left.key != null && right.key != null);
        return ((KeyComparator) this.delegate.comparator).compare(new SortKey(left.key, left.meta.order), new SortKey(right.key, right.meta.order));
    }
}
