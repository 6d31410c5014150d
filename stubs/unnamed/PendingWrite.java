// Stand-in for Firebase Realtime Database's core.CompoundWrite (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class PendingWrite {
    public final SortedEntryTree tree;

    public PendingWrite(SortedEntryTree tree) {
        this.tree = tree;
    }
}
