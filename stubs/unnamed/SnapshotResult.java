// Stand-in for Firebase Realtime Database's DataSnapshot (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class SnapshotResult {
    public final ReferenceKey reference;
    public final IndexedTreeNode node;

    public SnapshotResult(ReferenceKey reference, IndexedTreeNode node) {
        this.reference = reference;
        this.node = node;
    }
}
