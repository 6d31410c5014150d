/*
 * Lazily creates one CacheStore on the first call and returns that same store on every later call,
 * guarded by the holder's lock.
 */
package unnamed;

import android.content.Context;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public CacheStore cache = null;
    public static CacheStore getCache(Context context) {
        CacheStore cacheStore;
        InstanceHolder instanceHolder = INSTANCE;
        synchronized (instanceHolder) {
            cacheStore = instanceHolder.cache;
            if (cacheStore == null) {
                // The store keeps the application context when there is one, otherwise the context
                // passed in. The context given on later calls is ignored.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                cacheStore = new CacheStore(context, 1);
                instanceHolder.cache = cacheStore;
            }
        }
        return cacheStore;
    }
}
