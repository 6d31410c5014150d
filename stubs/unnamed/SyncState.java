// Stand-in for Firebase Realtime Database's core.SyncTree with its persistence manager (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class SyncState {
    public final Storage storage = new Storage();

    /** The persistence manager. */
    public static final class Storage {
        public final HashMap<Object, ServerCache> caches = new HashMap<>();

        public Object runInTransaction(Callable callable) {
            try {
                return callable.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public synchronized ServerCache serverCache(QuerySpecification spec) {
            // Gives an empty node per path, created once and never written; the library loads
            // cached server data from storage.
            ServerCache cache = this.caches.get(spec.path);
            if (cache == null) {
                cache = new ServerCache(IndexedTreeNode.from(new TreeNode()));
                this.caches.put(spec.path, cache);
            }
            return cache;
        }
    }

    /** A cached server node (CacheNode). */
    public static final class ServerCache {
        public final Object cachedNode;

        public ServerCache(Object cachedNode) {
            this.cachedNode = cachedNode;
        }
    }
}
