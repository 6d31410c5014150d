// Stand-in for kotlinx.coroutines AwaitAll.DisposeHandlersOnCancel (renamed library internal); only what AwaitAllNode calls.
package unnamed;

public final class DisposerNode {
    public final AwaitAllNode[] nodes;

    public DisposerNode(AwaitAllNode[] nodes) {
        this.nodes = nodes;
    }

    public void disposeAll() {
        for (AwaitAllNode node : this.nodes) {
            if (node.handle != null) {
                node.handle.dispose();
            }
        }
    }
}
