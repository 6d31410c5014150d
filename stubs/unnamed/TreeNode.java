// Stand-in for Firebase Realtime Database's snapshot.Node (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.TreeMap;

public class TreeNode {
    public final TreeMap<String, Object> children = new TreeMap<>();
    public Object value;

    public boolean isEmpty() {
        return this.value == null && this.children.isEmpty();
    }
}
