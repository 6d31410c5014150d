/*
 * Base queue whose offer always throws UnsupportedOperationException, leaving other operations to
 * subclasses.
 */
package unnamed;

public abstract class UnsupportedOfferQueue implements OfferableQueue {
    @Override
    public final boolean offer(Object element) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
