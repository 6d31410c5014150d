/*
 * Shared function reference, CREATE_SEGMENT, whose invoke builds a PermitSegment from an id and
 * the previous segment.
 */
package unnamed;

public final class SegmentCreator extends FunctionRef implements TwoArgFunction {
    public static final SegmentCreator CREATE_SEGMENT = new SegmentCreator(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // The casts require id to be a Number and previous to be a PermitSegment or null. The
        // third argument is always 0.
        return new PermitSegment(((Number)id).longValue(), (PermitSegment)previous, 0);
    }
}
