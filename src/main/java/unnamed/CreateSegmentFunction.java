/*
 * Singleton two-argument function reference, registered under the name createSegment with a
 * semaphore-segment signature. Its invoke turns a numeric id and the previous PermitSegment into a
 * new PermitSegment linked to that predecessor, always passing 0 as the third constructor
 * argument.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionRef implements TwoArgFunction {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreConfig.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        // The id may arrive as any boxed Number; only its long value is used.
        long longValue = ((Number) id).longValue();
        PermitSegment previous = (PermitSegment) prev;
        int segmentSize = SemaphoreConfig.segmentSize;
        return new PermitSegment(longValue, previous, 0);
    }
}
