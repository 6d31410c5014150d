// Stand-in for RxJava's SimpleQueue offer side (renamed library interface); only what UnsupportedOfferQueue implements.
package unnamed;

public interface OfferableQueue {
    boolean offer(Object value);
}
