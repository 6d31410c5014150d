// Stand-in for kotlinx.coroutines.sync.SemaphoreSegment (renamed library internal); only the constructor the fragments call.
package unnamed;

public final class PermitSegment {
    public final long id;
    public final PermitSegment previous;
    public final int pointers;

    public PermitSegment(long id, PermitSegment previous, int pointers) {
        this.id = id;
        this.previous = previous;
        this.pointers = pointers;
    }
}
