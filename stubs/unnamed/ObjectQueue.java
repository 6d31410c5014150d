// Stand-in for RxRelay's AppendOnlyLinkedArrayList (renamed library internal): chunks of four values plus a link; only what LatestValueSubject uses.
package unnamed;

public final class ObjectQueue {
    public final Object[] head;
    public Object[] tail;
    public int offset;

    /**
     * Ignores kind; RxRelay sizes its chunks from this argument.
     */
    public ObjectQueue(int kind) {
        this.head = new Object[5];
        this.tail = this.head;
    }

    public void add(Object value) {
        if (this.offset == 4) {
            Object[] next = new Object[5];
            this.tail[4] = next;
            this.tail = next;
            this.offset = 0;
        }
        this.tail[this.offset++] = value;
    }
}
