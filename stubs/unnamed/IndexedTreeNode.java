// Stand-in for Firebase Realtime Database's snapshot.IndexedNode (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class IndexedTreeNode {
    public final TreeNode node;

    public IndexedTreeNode(TreeNode node) {
        this.node = node;
    }

    public static IndexedTreeNode from(TreeNode node) {
        return new IndexedTreeNode(node);
    }
}
